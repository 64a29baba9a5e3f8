/*
 * Writes one info-level Timber log entry for each consent toggle or opened link, and keeps no
 * state between calls.
 */
package com.solrodor.news.privacy

import timber.log.Timber

/** Records in the log what the reader does on the privacy screen. */
internal class PrivacyTracker {

    fun onConsentChanged(consent: String, granted: Boolean) {
        Timber.i("Privacy consent %s: %s", consent, granted)
    }

    fun onLinkOpened(url: String) {
        Timber.i("Privacy link opened: %s", url)
    }
}
