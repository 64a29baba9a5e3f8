/*
 * Four boolean flags live in one preferences file, each under its own key and false until first
 * set. Setters write with apply, so a read right after a write sees the new value at once while
 * the disk write happens later.
 */
package com.solrodor.news.privacy

import android.content.Context

/** The reader's privacy consents and whether set-up was finished, kept in SharedPreferences. */
internal class PrivacyModule(context: Context) {

    private val preferences = context.getSharedPreferences("privacy", Context.MODE_PRIVATE)

    var personalisedAds: Boolean
        get() = preferences.getBoolean("personalised_ads", false)
        set(value) = preferences.edit().putBoolean("personalised_ads", value).apply()

    var notifications: Boolean
        get() = preferences.getBoolean("notifications", false)
        set(value) = preferences.edit().putBoolean("notifications", value).apply()

    var location: Boolean
        get() = preferences.getBoolean("location", false)
        set(value) = preferences.edit().putBoolean("location", value).apply()

    var setupDone: Boolean
        get() = preferences.getBoolean("setup_done", false)
        set(value) = preferences.edit().putBoolean("setup_done", value).apply()
}
