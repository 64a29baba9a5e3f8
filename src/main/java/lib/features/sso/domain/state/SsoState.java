/*
 * A closed set of sign-in states. The private constructor allows only the two nested subclasses,
 * and each of them has one INSTANCE, so callers compare states with ==.
 */
package lib.features.sso.domain.state;

/** Whether the reader is signed in; each state is one instance. */
public abstract class SsoState {
    private SsoState() {
    }

    public static final class SsoSignedIn extends SsoState {
        public static final SsoSignedIn INSTANCE = new SsoSignedIn();

        private SsoSignedIn() {
        }
    }

    public static final class SsoSignedOut extends SsoState {
        public static final SsoSignedOut INSTANCE = new SsoSignedOut();

        private SsoSignedOut() {
        }
    }
}
