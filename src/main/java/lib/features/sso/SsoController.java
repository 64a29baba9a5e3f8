/*
 * Works out the sign-in state by asking the sign-in fragment, and whether the current flavor
 * demands sign-in. showSignIn opens the sign-in dialog for any state other than signed in. Each
 * state is a single instance, so states are compared with ==.
 */
package lib.features.sso;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.reachplc.sso.ui.fragment.SsoFragment;
import com.solrodor.library.FlavorConfig;

import lib.features.sso.auth.AuthFlowHelper;
import lib.features.sso.domain.state.SsoState;

/** Whether the reader must sign in, for a flavor with sign-in, and the way to it. */
public class SsoController {
    private final Context context;
    private final FlavorConfig flavorConfig;

    public SsoController(Context context, FlavorConfig flavorConfig) {
        this.context = context;
        this.flavorConfig = flavorConfig;
    }

    public SsoState getState() {
        // Read fresh on every call; nothing is cached here.
        return SsoFragment.isSignedIn(context)
                ? SsoState.SsoSignedIn.INSTANCE : SsoState.SsoSignedOut.INSTANCE;
    }

    public boolean isSignInRequired() {
        // When the flavor has sign-in off, this returns false without reading the sign-in state.
        return flavorConfig.isSsoEnabled() && getState() != SsoState.SsoSignedIn.INSTANCE;
    }

    /** Opens sign-in unless the state is signed in. */
    public void showSignIn(SsoState state, FragmentManager fragmentManager) {
        // The caller supplies the state instead of this method reading getState, so a state read
        // earlier decides what happens.
        if (state != SsoState.SsoSignedIn.INSTANCE) {
            AuthFlowHelper.launchSignIn(fragmentManager);
        }
    }
}
