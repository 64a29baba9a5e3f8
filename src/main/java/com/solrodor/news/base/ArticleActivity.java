/*
 * Each screen holds its own ObjectGraph, but all of them read the one static map that the
 * application installs.
 */
package com.solrodor.news.base;

import androidx.appcompat.app.AppCompatActivity;

import com.solrodor.library.ObjectGraph;

/**
 * Base of the app's screens. The graph works from construction on, before onCreate.
 */
public abstract class ArticleActivity extends AppCompatActivity {
    private final ObjectGraph objectGraph = new ObjectGraph();

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}
