/*
 * Stores each bookmarked article id as a key with the value true. Only the key's presence matters,
 * so toggling adds or removes the key.
 */
package com.solrodor.news.bookmarks.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The ids of the bookmarked articles, kept in SharedPreferences. */
public class BookmarkRepository {
    private final SharedPreferences preferences;

    public BookmarkRepository(Context context) {
        preferences = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
    }

    public boolean isBookmarked(String articleId) {
        return preferences.contains(articleId);
    }

    /** Bookmarks the article, or removes its bookmark; returns whether it is bookmarked now. */
    public boolean toggle(String articleId) {
        // Example: an id that is not bookmarked gives true, is stored, and true is returned; a
        // second toggle removes it and returns false.
        boolean bookmarked = !isBookmarked(articleId);
        if (bookmarked) {
            preferences.edit().putBoolean(articleId, true).apply();
        } else {
            preferences.edit().remove(articleId).apply();
        }
        return bookmarked;
    }
}
