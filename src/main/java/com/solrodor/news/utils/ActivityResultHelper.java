/*
 * Passes an activity result to every fragment the given manager holds at that moment, so each
 * fragment checks the request code to decide whether the result is meant for it.
 */
package com.solrodor.news.utils;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Hands an activity's result on to its fragments, such as sign-in. */
public final class ActivityResultHelper {
    private ActivityResultHelper() {
    }

    public static void handleResult(FragmentManager fragmentManager, int requestCode,
            int resultCode, Intent data) {
        // Only fragments added to this manager are reached; fragments nested in their child
        // managers are not.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
