/*
 * Writes each event name at info level through Timber, as the only format argument.
 */
package com.solrodor.news.analytics;

import timber.log.Timber;

/** Records the app's analytics events in the log; the app sends them to no analytics service. */
public class Analytics {
    public void track(String event) {
        Timber.i("Analytics event: %s", event);
    }
}
