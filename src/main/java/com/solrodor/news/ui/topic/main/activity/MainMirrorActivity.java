/*
 * Initializes the app component, reads the home topic's stored articles on the UI thread and lists
 * their titles. A tap starts the pager for that position and topic and waits for a result. When
 * the pager returns OK, its scroll position extra selects the matching list row.
 */
package com.solrodor.news.ui.topic.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Taco;
import com.solrodor.library.FlavorConfig;
import com.solrodor.news.MirrorApp;
import com.solrodor.news.base.ArticleActivity;
import com.solrodor.news.ui.article.pager.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the home topic's stored articles; a tap opens them in the pager, and the list
 * moves to the article that the pager was left on.
 */
public class MainMirrorActivity extends ArticleActivity {
    /**
     * Distinguishes the pager's result from any other in onActivityResult.
     */
    private static final int REQUEST_ARTICLES = 1;

    private ListView list;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MirrorApp) getApplication()).getAppComponent().initialize();

        // The component is initialized just above, before these object graph lookups.
        Taco home = getObjectGraph().get(FlavorConfig.class).getHomeTopic();
        List<String> headlines = new ArrayList<>();
        // Rows follow the stored order, so a row's position can be passed straight to the pager as
        // its start index.
        for (ArticleUi article : getObjectGraph().get(ArticleHelper.class).getArticles(home.getKey())) {
            headlines.add(article.getTitle());
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, headlines));
        list.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(
                ArticleDetailActivity.createIntent(this, position, home.getKey(), home.getName()),
                REQUEST_ARTICLES));
        setContentView(list);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ARTICLES && resultCode == RESULT_OK) {
            // A missing extra selects the first row.
            list.setSelection(data.getIntExtra("key_scroll_position", 0));
        }
    }
}
