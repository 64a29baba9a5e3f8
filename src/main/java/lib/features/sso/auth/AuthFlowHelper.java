/*
 * Shows a new sign-in dialog fragment on the given manager under its own tag; every call adds
 * another instance.
 */
package lib.features.sso.auth;

import androidx.fragment.app.FragmentManager;

import com.reachplc.sso.ui.fragment.SsoFragment;

/** Starts signing in. */
public final class AuthFlowHelper {
    private AuthFlowHelper() {
    }

    public static void launchSignIn(FragmentManager fragmentManager) {
        new SsoFragment().show(fragmentManager, SsoFragment.TAG);
    }
}
