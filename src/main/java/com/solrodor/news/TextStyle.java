/*
 * Ordinals are stored as the chosen size and read back by index, so reordering or inserting
 * constants changes what saved values mean.
 */
package com.solrodor.news;

import android.graphics.Typeface;

/**
 * The article text sizes that the text size item steps through, smallest first. The style id is
 * the typeface style that the paragraphs get.
 */
public enum TextStyle {
    SMALL(Typeface.NORMAL, 14f),
    NORMAL(Typeface.NORMAL, 17f),
    LARGE(Typeface.NORMAL, 20f),
    EXTRA_LARGE(Typeface.BOLD, 24f);

    private final int styleId;
    private final float textSize;

    TextStyle(int styleId, float textSize) {
        this.styleId = styleId;
        this.textSize = textSize;
    }

    public int getStyleId() {
        return styleId;
    }

    public float getTextSize() {
        return textSize;
    }

    /** The next larger style; the largest is followed by the smallest. */
    public TextStyle next() {
        // Wraps by modulo: EXTRA_LARGE, ordinal 3, gives (3 + 1) % 4 = 0, which is SMALL.
        return values()[(ordinal() + 1) % values().length];
    }
}
