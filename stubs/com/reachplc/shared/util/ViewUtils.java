/*
 * Stand-in for the maker's shared library (no registry serves it): runs an action once a view's
 * layout meets a condition.
 */
package com.reachplc.shared.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.function.Predicate;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Runs the action now if the view already meets the condition, else after the layout that does. */
    public static void whenMeasured(View view, Predicate<View> measured, Runnable action) {
        if (measured.test(view)) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        if (measured.test(view)) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            action.run();
                        }
                    }
                });
    }
}
