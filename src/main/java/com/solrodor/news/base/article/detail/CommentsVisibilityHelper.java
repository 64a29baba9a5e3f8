/*
 * Hides with GONE rather than INVISIBLE, so the hidden panel also gives up its layout space.
 */
package com.solrodor.news.base.article.detail;

import android.view.View;

/** Shows and hides the comments panel. */
public final class CommentsVisibilityHelper {
    private CommentsVisibilityHelper() {
    }

    public static void showComments(View commentsView) {
        commentsView.setVisibility(View.VISIBLE);
    }

    public static void hideComments(View commentsView) {
        commentsView.setVisibility(View.GONE);
    }
}
