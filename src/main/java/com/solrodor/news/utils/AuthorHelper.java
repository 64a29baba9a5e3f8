/*
 * Opens a dialog listing an article's author names. When one is tapped, it logs an analytics event
 * and hands that author's name and link to the activity as an ArticleDetailCallbacks.Host.
 */
package com.solrodor.news.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.reachplc.model.Author;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.tmg.irishmirror.R;

import java.util.List;

/** The list of an article's authors; choosing one follows or unfollows that author. */
public final class AuthorHelper {
    private AuthorHelper() {
    }

    /** The activity is an ArticleDetailCallbacks.Host; it is told which author was chosen. */
    public static void showAuthors(Activity activity, List<Author> authors, Analytics analytics) {
        // Names are kept in list order, so the index the dialog reports on a tap maps straight
        // back into authors.
        String[] names = new String[authors.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = authors.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.article_authors_title)
                .setItems(names, (dialog, which) -> {
                    Author author = authors.get(which);
                    // The cast happens only on a tap, so an activity that isn't a Host fails with
                    // ClassCastException then, after the event has already been tracked.
                    analytics.track("author_chosen");
                    ((ArticleDetailCallbacks.Host) activity)
                            .onFollowAuthor(author.getName(), author.getLink());
                })
                .show();
    }
}
