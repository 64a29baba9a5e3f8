/*
 * Test fixture that builds articles, each with two authors and two content blocks, and saves them
 * through the app's own ArticleHelper, taken from ObjectGraph, with one save per topic.
 */
package com.solrodor.news;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Content;
import com.reachplc.model.Taco;
import com.solrodor.library.ObjectGraph;

import java.util.Arrays;
import java.util.List;

/** Articles of two topics, stored through ArticleHelper as the app's own store. */
public final class TestArticles {
    /**
     * Topic objects shared by the stored articles and by tests that look up articles by topic.
     */
    public static final Taco NEWS = new Taco("news", "News");
    public static final Taco SPORT = new Taco("sport", "Sport");

    private TestArticles() {
    }

    /**
     * Each url comes from the id, so id n1 gives a url ending in /n1. The first content block
     * links to a page under that url and uses the title as the link text.
     */
    public static ArticleUi article(String id, String title, Taco topic) {
        return new ArticleUi(id, "https://www.example.com/" + id, title, topic,
                Arrays.asList(new Author("Ann Reporter", "https://www.example.com/authors/ann"),
                        new Author("Bo Writer", "https://www.example.com/authors/bo")),
                Arrays.asList(new Content("<p>The first paragraph of <a href=\"https://www.example.com/"
                                + id + "/more\">" + title + "</a>.</p>"),
                        new Content("<ul><li>One point</li><li>Another point</li></ul>")));
    }

    /** Stores three News articles and one Sport article; returns the News ones. */
    public static List<ArticleUi> store() {
        ArticleHelper helper = new ObjectGraph().get(ArticleHelper.class);
        List<ArticleUi> news = Arrays.asList(
                article("n1", "Harbour bridge reopens after repairs", NEWS),
                article("n2", "Council votes on new bus lanes", NEWS),
                article("n3", "Library extends its opening hours", NEWS));
        // News is saved with its three articles and Sport with one. Only the News list is
        // returned, so callers can page through it.
        helper.saveArticles(NEWS, news);
        helper.saveArticles(SPORT, Arrays.asList(article("s1", "Late goal settles the derby", SPORT)));
        return news;
    }
}
