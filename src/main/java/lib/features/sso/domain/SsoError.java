/*
 * Immutable: the message is fixed at construction and is only read back.
 */
package lib.features.sso.domain;

/** Why signing in failed, in words for the reader. */
public class SsoError {
    private final String message;

    public SsoError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
