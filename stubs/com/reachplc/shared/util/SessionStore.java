/*
 * Stand-in for the maker's shared library (no registry serves it): the session's schedulers and
 * the chosen article text size, kept in SharedPreferences.
 */
package com.reachplc.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class SessionStore {
    private static final String KEY_TEXT_SIZE = "text_size";

    private final SharedPreferences preferences;
    private final BehaviorSubject<Integer> textSize;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        textSize = BehaviorSubject.createDefault(preferences.getInt(KEY_TEXT_SIZE, 1));
    }

    public Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    public Scheduler uiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public int getTextSize() {
        return textSize.getValue();
    }

    public void setTextSize(int size) {
        preferences.edit().putInt(KEY_TEXT_SIZE, size).apply();
        textSize.onNext(size);
    }

    /** The current text size, then each change. */
    public Observable<Integer> textSizeChanges() {
        return textSize;
    }
}
