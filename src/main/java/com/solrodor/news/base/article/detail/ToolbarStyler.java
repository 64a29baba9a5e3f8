/*
 * Sets the same dimension as the start and end padding and zero at top and bottom, replacing any
 * padding already set. Relative padding follows right-to-left layouts.
 */
package com.solrodor.news.base.article.detail;

import androidx.appcompat.widget.Toolbar;

import com.tmg.irishmirror.R;

/** Gives the article toolbar its padding. */
public final class ToolbarStyler {
    private ToolbarStyler() {
    }

    public static void applyStyle(Toolbar toolbar) {
        int padding = toolbar.getResources().getDimensionPixelSize(R.dimen.article_toolbar_padding);
        toolbar.setPaddingRelative(padding, 0, padding, 0);
    }
}
