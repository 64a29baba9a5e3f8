/*
 * Logs a screen_start or screen_stop event followed by the activity's simple class name. It uses
 * the Analytics instance from the given graph, whose get throws if Analytics was never installed.
 */
package com.solrodor.news.base.article.detail;

import android.app.Activity;

import com.solrodor.library.ObjectGraph;
import com.solrodor.news.analytics.Analytics;

/** Starts and stops an article screen's analytics. */
public final class ArticleNavigator {
    private ArticleNavigator() {
    }

    public static void initAnalytics(Activity activity, ObjectGraph graph) {
        graph.get(Analytics.class).track("screen_start " + activity.getClass().getSimpleName());
    }

    public static void releaseAnalytics(Activity activity, ObjectGraph graph) {
        graph.get(Analytics.class).track("screen_stop " + activity.getClass().getSimpleName());
    }
}
