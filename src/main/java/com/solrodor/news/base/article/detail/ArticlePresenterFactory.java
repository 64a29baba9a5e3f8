/*
 * Static factories that build the two article presenters from one shared list of arguments. Each
 * passes the view, the toggle and the shared instances straight to the presenter's constructor, in
 * the same order, and adds no state of its own.
 */
package com.solrodor.news.base.article.detail;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.SessionStore;
import com.reachplc.taboola.data.TaboolaRepository;
import com.solrodor.library.FlavorConfig;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.ui.article.pager.ArticleDetailPresenter;
import com.solrodor.news.ui.article.pager.ArticleDetailView;
import com.solrodor.news.ui.article.single.ArticlePresenter;
import com.solrodor.news.ui.article.single.ArticleView;

import lib.features.sso.SsoController;

/**
 * Builds the article screens' presenters. The ad service takes no part in them yet.
 */
public final class ArticlePresenterFactory {
    private ArticlePresenterFactory() {
    }

    /**
     * Builds the presenter for an ArticleView, as a new instance on every call.
     */
    public static ArticlePresenter create(ArticleView view, boolean ssoToggle,
            TaboolaRepository taboolaRepository, SessionStore sessionStore,
            NetworkMonitor networkMonitor, Analytics analytics,
            BookmarkRepository bookmarkRepository, SsoController ssoController,
            FlavorConfig flavorConfig, ArticleHelper articleHelper) {
        return new ArticlePresenter(view, ssoToggle, sessionStore, networkMonitor, analytics,
                bookmarkRepository, ssoController, flavorConfig, articleHelper);
    }

    /**
     * Builds the presenter for an ArticleDetailView, from the same arguments as create.
     */
    public static ArticleDetailPresenter createPresenter(ArticleDetailView view,
            boolean ssoToggle, TaboolaRepository taboolaRepository, SessionStore sessionStore,
            NetworkMonitor networkMonitor, Analytics analytics,
            BookmarkRepository bookmarkRepository, SsoController ssoController,
            FlavorConfig flavorConfig, ArticleHelper articleHelper) {
        return new ArticleDetailPresenter(view, ssoToggle, sessionStore, networkMonitor,
                analytics, bookmarkRepository, ssoController, flavorConfig, articleHelper);
    }
}
