/*
 * Stand-in for the maker's sign-in service client (sign-in is not rebuilt here): shows a
 * sign-in error in a snackbar.
 */
package com.reachplc.sso.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import lib.features.sso.domain.SsoError;

public final class SsoErrorHandler {
    private SsoErrorHandler() {
    }

    public static void showError(SsoError error, View view, Context context) {
        // Shown over the whole window, above the screen's own bars.
        Snackbar.make(view.getRootView(), "Sign-in failed: " + error.getMessage(), Snackbar.LENGTH_LONG).show();
    }
}
