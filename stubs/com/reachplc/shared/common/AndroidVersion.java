/*
 * Stand-in for the maker's shared library (no registry serves it): the running Android version.
 */
package com.reachplc.shared.common;

import android.os.Build;

public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
