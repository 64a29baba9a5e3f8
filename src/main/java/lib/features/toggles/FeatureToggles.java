/*
 * A process-wide flag kept in a static field. Because it is volatile, a write on one thread is
 * seen by reads on other threads.
 */
package lib.features.toggles;

/** The remote switch for sign-in and comments. It is on unless switched off at run time. */
public final class FeatureToggles {
    private static volatile boolean enabled = true;

    private FeatureToggles() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
