/*
 * Stand-in for the maker's sign-in service (sign-in is not rebuilt here): a dialog where a person
 * signs in under a name, or signs out. The name is kept on the device; there is no account
 * server. It reports the new state, or an error for an empty name, to its listener.
 */
package com.reachplc.sso.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.reachplc.sso.data.api.SsoApiResponse;

import lib.features.sso.domain.SsoError;
import lib.features.sso.domain.state.SsoState;
import lib.features.sso.model.SsoProfile;

public class SsoFragment extends DialogFragment {
    public static final String TAG = "SsoFragment";
    private static final String KEY_NAME = "profile_name";

    public interface Listener {
        void onSsoStateChanged(SsoApiResponse<SsoProfile> response, SsoState state);

        void onSsoError(SsoError error);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static boolean isSignedIn(Context context) {
        return preferences(context).contains(KEY_NAME);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sso", Context.MODE_PRIVATE);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText name = new EditText(requireContext());
        name.setId(android.R.id.edit);
        name.setHint("Your name");
        return new AlertDialog.Builder(requireContext())
                .setTitle("Sign in to comment")
                .setView(name)
                .setPositiveButton("Sign in", (dialog, which) -> signIn(name.getText().toString().trim()))
                .setNegativeButton("Sign out", (dialog, which) -> signOut())
                .create();
    }

    private void signIn(String name) {
        if (name.isEmpty()) {
            listener.onSsoError(new SsoError("enter a name"));
            return;
        }
        preferences(requireContext()).edit().putString(KEY_NAME, name).apply();
        listener.onSsoStateChanged(new SsoApiResponse<>(new SsoProfile(name)),
                SsoState.SsoSignedIn.INSTANCE);
    }

    private void signOut() {
        preferences(requireContext()).edit().remove(KEY_NAME).apply();
        listener.onSsoStateChanged(new SsoApiResponse<>(null), SsoState.SsoSignedOut.INSTANCE);
    }
}
