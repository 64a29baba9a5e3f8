/*
 * Parses HTML in compact mode and replaces each bullet span with an indented bullet that uses the
 * caller's spacing. It then trims trailing newlines and applies one typeface style across the
 * whole result.
 */
package com.solrodor.news.ui.article.fragment.paragraph;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import androidx.core.text.HtmlCompat;

/** Turns a paragraph's HTML into styled text, with list bullets indented. */
public final class ParagraphTextFormatter {
    private ParagraphTextFormatter() {
    }

    /**
     * @param textStyleId the typeface style of the whole text
     * @param bulletIndent the indent of each bullet, and the gap between it and its text, in px
     */
    public static CharSequence format(String html, int textStyleId, int bulletIndent) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Each new bullet keeps the range and flags of the parsed one. The added leading margin
        // moves the bullet and its text in by bulletIndent.
        for (BulletSpan bullet : text.getSpans(0, text.length(), BulletSpan.class)) {
            int start = text.getSpanStart(bullet);
            int end = text.getSpanEnd(bullet);
            int flags = text.getSpanFlags(bullet);
            text.removeSpan(bullet);
            text.setSpan(new LeadingMarginSpan.Standard(bulletIndent), start, end, flags);
            text.setSpan(new BulletSpan(bulletIndent), start, end, flags);
        }
        // Trailing newlines left by the parsed blocks are cut, so the paragraph ends at its last
        // character. Input made only of newlines ends up empty.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        // Inclusive at both ends, so the style also covers text inserted later at either edge.
        text.setSpan(new StyleSpan(textStyleId), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }
}
