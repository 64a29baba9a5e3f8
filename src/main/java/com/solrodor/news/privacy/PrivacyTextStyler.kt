/*
 * Static helpers for the privacy screen: a ripple foreground for the location entry, and three
 * texts whose links are restyled and tracked. All three text helpers share styleLinks, which keeps
 * each link's target and range but swaps its span.
 */
package com.solrodor.news.privacy

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.tmg.irishmirror.R

/** Styles the privacy screen: its texts with their links in a given colour, tracked when opened. */
internal object PrivacyTextStyler {

    /** Gives the location entry the touch ripple; a view's foreground needs API 23. */
    fun styleLocationButton(view: View) {
        // Resolves the theme's selectable background. The typed array must be recycled after index
        // 0 has been read.
        val attributes = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        view.foreground = attributes.getDrawable(0)
        attributes.recycle()
    }

    fun stylePersonalisedAdsText(view: TextView, tracker: PrivacyTracker, linkColor: Int) =
        styleLinks(view, R.string.privacy_personalised_ads_text, tracker, linkColor)

    fun styleVideoAdsText(view: TextView, tracker: PrivacyTracker, linkColor: Int) =
        styleLinks(view, R.string.privacy_video_ads_text, tracker, linkColor)

    fun styleFooterText(view: TextView, tracker: PrivacyTracker, linkColor: Int) =
        styleLinks(view, R.string.privacy_footer_text, tracker, linkColor)

    private fun styleLinks(view: TextView, text: Int, tracker: PrivacyTracker, linkColor: Int) {
        // getText keeps the string resource's link spans, which a plain string would drop.
        val styled = SpannableStringBuilder(view.context.getText(text))
        for (link in styled.getSpans(0, styled.length, URLSpan::class.java)) {
            // The range is read before removal, since a removed span no longer has a position.
            val start = styled.getSpanStart(link)
            val end = styled.getSpanEnd(link)
            styled.removeSpan(link)
            styled.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tracks the link, then lets the original span open it.
                    tracker.onLinkOpened(link.url)
                    link.onClick(widget)
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = linkColor
                    paint.isUnderlineText = true
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = styled
        // Without LinkMovementMethod the spans are drawn but do not respond to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
