/*
 * Immutable value holding the reader's name, fixed at construction.
 */
package lib.features.sso.model;

/** The signed-in reader. */
public class SsoProfile {
    private final String name;

    public SsoProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
