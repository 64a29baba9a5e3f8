/*
 * Turns an article into an immutable Teaser that a card binds: a headline, how many lines it may
 * take, an optional label and an image resource. The Default implementation is configured once
 * with a line count, two label choices and an image config, and builds every teaser from those
 * settings plus the article.
 */
package com.solrodor.news.ui.view.teaser;

import com.reachplc.model.ArticleUi;
import com.solrodor.news.utils.image.ImageConfig;

/** Turns an article into what a teaser card shows. */
public interface TeaserCardFactory {

    Teaser createTeaser(ArticleUi article);

    /** A teaser card's content. The label is null when the card shows none. */
    final class Teaser {
        public final String headline;
        /**
         * Maximum number of lines for the headline; the card hands it to setMaxLines.
         */
        public final int headlineLines;
        public final String label;
        /**
         * A drawable resource id.
         */
        public final int image;

        Teaser(String headline, int headlineLines, String label, int image) {
            this.headline = headline;
            this.headlineLines = headlineLines;
            this.label = label;
            this.image = image;
        }
    }

    class Default implements TeaserCardFactory {
        private final int headlineLines;
        private final boolean showTopic;
        private final boolean showAuthor;
        private final ImageConfig imageConfig;

        public Default(int headlineLines, boolean showTopic, boolean showAuthor,
                ImageConfig imageConfig) {
            this.headlineLines = headlineLines;
            this.showTopic = showTopic;
            this.showAuthor = showAuthor;
            this.imageConfig = imageConfig;
        }

        @Override public Teaser createTeaser(ArticleUi article) {
            String label = null;
            // Topic wins when both flags are set. With neither flag set, or with only the author
            // flag and no authors, the label stays null and the card hides it.
            if (showTopic) {
                label = article.getTopic().getName();
            } else if (showAuthor && !article.getAuthors().isEmpty()) {
                label = article.getAuthors().get(0).getName();
            }
            // The image is always the config's placeholder, whatever the article holds.
            return new Teaser(article.getTitle(), headlineLines, label,
                    imageConfig.getPlaceholder());
        }
    }
}
