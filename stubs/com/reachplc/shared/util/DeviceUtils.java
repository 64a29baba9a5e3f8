/*
 * Stand-in for the maker's shared library (no registry serves it): device class checks.
 */
package com.reachplc.shared.util;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
