/*
 * Stand-in for the maker's shared library (no registry serves it): unit conversion.
 */
package com.reachplc.shared.util;

import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
