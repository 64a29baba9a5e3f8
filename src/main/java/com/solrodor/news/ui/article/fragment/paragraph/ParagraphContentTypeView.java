/*
 * Renders one article paragraph as styled HTML text. The constructors set padding, base text
 * appearance, line spacing and colors once. bindContent then applies a per-paragraph text size and
 * replaces the text with the formatted HTML. The two shorter constructors chain to the
 * three-argument one, so every instance gets the same defaults.
 */
package com.solrodor.news.ui.article.fragment.paragraph;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrodor.news.TextStyle;
import com.tmg.irishmirror.R;

public class ParagraphContentTypeView extends AppCompatTextView {
    public ParagraphContentTypeView(Context context) {
        this(context, null);
    }

    public ParagraphContentTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParagraphContentTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int paddingSize = getResources().getDimensionPixelSize(R.dimen.paragraph_text_margin);
        setPaddingRelative(paddingSize, paddingSize, paddingSize, paddingSize);
        setTextAppearance(getContext(), R.style.Paragraph_normal);
        // The extra spacing is a pixel amount and the multiplier is 1, so each line is the font's
        // normal height plus this dimension.
        setLineSpacing(getResources().getDimensionPixelSize(R.dimen.paragraph_text_spacing_size), 1f);

        // These run after setTextAppearance, so these colors replace any text or link color the
        // paragraph style defines.
        setTextColor(ContextCompat.getColor(getContext(), R.color.article_detail_paragraph_color));
        setLinkTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_color));
    }

    public void bindContent(String html, TextStyle textStyle) {
        int textStyleId = textStyle.getStyleId();
        int bulletIndent = getResources().getDimensionPixelSize(R.dimen.trinity_mirror_gap_small);
        // The size is in scaled pixels, so the user's font scale still applies. The style id and
        // bullet indent go to the formatter rather than the view.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.getTextSize());

        CharSequence text = ParagraphTextFormatter.format(html, textStyleId, bulletIndent);
        setText(text);
    }
}
