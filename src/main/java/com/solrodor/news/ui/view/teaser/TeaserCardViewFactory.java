/*
 * Builds an empty TeaserCardView for a context; filling it is left to the caller through bind.
 */
package com.solrodor.news.ui.view.teaser;

import android.content.Context;

import ui.teaser.card.TeaserCardView;

public final class TeaserCardViewFactory {
    private TeaserCardViewFactory() {
    }

    public static TeaserCardView create(Context context) {
        return new TeaserCardView(context);
    }
}
