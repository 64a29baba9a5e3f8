/*
 * Stand-in for the maker's shared library (no registry serves it): finds the activity behind a
 * view's context.
 */
package com.reachplc.shared.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The activity that the view's context wraps, or null. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
