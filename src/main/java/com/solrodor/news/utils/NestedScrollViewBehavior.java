/*
 * A CoordinatorLayout behavior that joins only vertical nested scrolls and reports each scroll
 * step that the content consumed, as up or down, to a listener fixed at construction.
 */
package com.solrodor.news.utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/** Tells its listener which way the content under the CoordinatorLayout scrolls. */
public class NestedScrollViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public interface ScrollListener {
        void onScrollUp();

        void onScrollDown();
    }

    private final ScrollListener listener;

    public NestedScrollViewBehavior(ScrollListener listener) {
        this.listener = listener;
    }

    @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View directTargetChild, View target, int axes, int type) {
        // Returning true is what makes the layout deliver onNestedScroll for this scroll; scrolls
        // with no vertical axis are refused.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // A positive dy means the content moved toward its end, so dyConsumed 12 calls
        // onScrollDown and -12 calls onScrollUp. A value of 0 calls nothing, and distance left
        // unconsumed at an edge is ignored.
        if (dyConsumed > 0) {
            listener.onScrollDown();
        } else if (dyConsumed < 0) {
            listener.onScrollUp();
        }
    }
}
