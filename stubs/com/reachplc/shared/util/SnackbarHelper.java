/*
 * Stand-in for the maker's shared library (no registry serves it): snackbars shown above the
 * bottom toolbar while it is on screen.
 */
package com.reachplc.shared.util;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static Snackbar show(CoordinatorLayout layout, View anchor, String text) {
        return make(layout, anchor, text, Snackbar.LENGTH_LONG);
    }

    public static Snackbar showPersistent(CoordinatorLayout layout, View anchor, String text) {
        return make(layout, anchor, text, Snackbar.LENGTH_INDEFINITE);
    }

    private static Snackbar make(CoordinatorLayout layout, View anchor, String text, int duration) {
        Snackbar snackbar = Snackbar.make(layout, text, duration);
        if (anchor.isShown()) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
        return snackbar;
    }
}
