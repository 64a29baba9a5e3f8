/*
 * Adds nothing to NestedScrollViewBehavior beyond fixing its view type to View and passing the
 * listener through.
 */
package com.solrodor.news.ui.article.shared.bottom_toolbar;

import android.view.View;

import com.solrodor.news.utils.NestedScrollViewBehavior;

/** The bottom toolbar container's behavior: the article's scrolling reaches the listener. */
public class BottomToolbarBehavior extends NestedScrollViewBehavior<View> {
    public BottomToolbarBehavior(ScrollListener listener) {
        super(listener);
    }
}
