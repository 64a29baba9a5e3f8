/*
 * Holds one drawable resource id, fixed at construction, which TeaserCardFactory.Default puts on
 * every teaser it builds.
 */
package com.solrodor.news.utils.image;

/** How teaser images show: the drawable that stands in while an article has no image. */
public class ImageConfig {
    private final int placeholder;

    public ImageConfig(int placeholder) {
        this.placeholder = placeholder;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
