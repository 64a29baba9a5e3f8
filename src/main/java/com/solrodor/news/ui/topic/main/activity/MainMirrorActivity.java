package com.solrodor.news.ui.topic.main.activity;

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

/** The main screen: the home topic's stored articles; a tap opens them in the pager. */
public class MainMirrorActivity extends ArticleActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MirrorApp) getApplication()).getAppComponent().initialize();

        Taco home = getObjectGraph().get(FlavorConfig.class).getHomeTopic();
        List<String> headlines = new ArrayList<>();
        for (ArticleUi article : getObjectGraph().get(ArticleHelper.class).getArticles(home.getKey())) {
            headlines.add(article.getTitle());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, headlines));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                ArticleDetailActivity.createIntent(this, position, home.getKey(), home.getName())));
        setContentView(list);
    }
}
