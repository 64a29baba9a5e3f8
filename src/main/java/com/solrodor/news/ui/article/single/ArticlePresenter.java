/*
 * Finds the article in saved state, then in the "article_ui" extra, and otherwise reads it by id
 * from the store off the UI thread. show records the article, hides loading, adds the page unless
 * the screen was restored, informs the base presenter and may open comments. initialize sets
 * articleUi, restored and redirectToComments, and load and show read them, so initialize must run
 * first.
 */
package com.solrodor.news.ui.article.single;

import android.content.Context;
import android.os.Bundle;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Taco;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.SessionStore;
import com.solrodor.library.FlavorConfig;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.base.article.detail.ArticleLoadResult;
import com.solrodor.news.base.article.detail.BaseArticlePresenter;
import com.solrodor.news.bookmarks.data.BookmarkRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import lib.features.sso.SsoController;
import lib.features.sso.domain.state.SsoState;

/**
 * Loads one article, given whole or by id, and shows it. An id that is not stored is reported as
 * not found, or as a network error while offline; a store that fails, as a load error.
 */
public class ArticlePresenter extends BaseArticlePresenter {
    private static final String KEY_ARTICLE = "article_presenter_article";

    private final ArticleView view;
    private ArticleUi articleUi;
    private String articleId;
    private boolean restored;
    /**
     * Read from the extras, and acted on only when the screen is not restored.
     */
    private boolean redirectToComments;

    public ArticlePresenter(ArticleView view, boolean ssoToggle, SessionStore sessionStore,
            NetworkMonitor networkMonitor, Analytics analytics,
            BookmarkRepository bookmarkRepository, SsoController ssoController,
            FlavorConfig flavorConfig, ArticleHelper articleHelper) {
        super(ssoToggle, sessionStore, networkMonitor, analytics, bookmarkRepository,
                ssoController, flavorConfig, articleHelper);
        this.view = view;
    }

    @Override public void initialize(Bundle savedInstanceState, Bundle extras) {
        // A saved article wins over the one in the extras.
        articleUi = savedInstanceState != null
                ? savedInstanceState.getParcelable(KEY_ARTICLE)
                : extras.getParcelable("article_ui");
        // A restored screen has its page and comments back from the fragment manager.
        restored = savedInstanceState != null && articleUi != null;
        // The id is used only when no article object is at hand.
        articleId = articleUi != null ? articleUi.getArticleId() : extras.getString("article_id");
        redirectToComments = extras.getBoolean("redirect_to_comments");
        super.initialize(savedInstanceState, extras);
    }

    @Override public void load() {
        // Shown on every load, including retry. Each path ends in hideLoading, through either show
        // or fail.
        view.showLoading();
        // An article passed in whole is shown at once, with no store read.
        if (articleUi != null) {
            show(articleUi);
            return;
        }
        // A null result from getArticle completes the Maybe empty, which is reported as NotFound,
        // or as NetworkError while offline. A thrown error becomes LoadError.
        disposables.add(Maybe.fromCallable(() -> articleHelper.getArticle(articleId))
                .subscribeOn(sessionStore.backgroundScheduler())
                .observeOn(sessionStore.uiScheduler())
                .subscribe(this::show,
                        error -> fail(new ArticleLoadResult.ArticleError.LoadError()),
                        () -> fail(isOffline()
                                ? new ArticleLoadResult.ArticleError.NetworkError()
                                : new ArticleLoadResult.ArticleError.NotFound())));
    }

    public void retry() {
        // After a failure articleUi is still null, so the store is queried again.
        load();
    }

    public void saveState(Bundle outState) {
        // Null when no article has loaded, so a restore then reads by id again and restored stays
        // false.
        outState.putParcelable(KEY_ARTICLE, articleUi);
    }

    @Override public ArticleUi getArticleUi() {
        return articleUi;
    }

    public Taco getTaco() {
        // Null until an article has loaded.
        return articleUi == null ? null : articleUi.getTopic();
    }

    private void show(ArticleUi article) {
        articleUi = article;
        view.hideLoading();
        if (!restored) {
            view.showArticleFragment(article);
        }
        // Runs on every show, so a restored screen also informs the base presenter.
        onArticleChanged(article);
        if (isOffline()) {
            view.onArticleStateChanged(new ArticleLoadResult.ArticleLoadError.Offline());
        }
        // For example, a screen launched with the redirect flag and no saved state opens comments
        // once, after its page is added.
        if (redirectToComments && !restored) {
            requestComments();
        }
    }

    private void fail(ArticleLoadResult result) {
        view.hideLoading();
        view.onArticleStateChanged(result);
    }

    @Override protected Context getContext() {
        return view.getActivityContext();
    }

    @Override protected Observable<Integer> toolbarClicks() {
        return view.getToolbarClicks();
    }

    @Override protected void setToolbarItems(boolean bookmarksVisible, boolean commentsVisible) {
        view.setBookmarksVisible(bookmarksVisible);
        view.setCommentsVisible(commentsVisible);
    }

    @Override protected void setBookmarkActivated(boolean activated) {
        view.setBottomToolbarActivated(activated);
    }

    @Override protected void showBookmarkSnackbar(boolean bookmarked) {
        if (bookmarked) {
            view.showBookmarkedSnackbar();
        } else {
            view.showUnbookmarkedSnackbar();
        }
    }

    @Override protected void showFollowSnackbar(boolean followed) {
        if (followed) {
            view.showFollowAuthorSnackbar();
        } else {
            view.showUnfollowAuthorSnackbar();
        }
    }

    @Override protected void showAuthors(List<Author> authors) {
        view.showAuthors(authors);
    }

    @Override protected void showAuthorHint() {
        view.onAuthorProfileRequested();
    }

    @Override protected void showSignIn(SsoState state) {
        view.showSignInDialog(state);
    }

    @Override protected void openComments() {
        view.observeToolbarLayout();
    }

    @Override protected void openArticle(String articleId) {
        Context context = getContext();
        // Opens another article as a new single-article screen, rather than replacing this one.
        context.startActivity(SingleArticleActivity.createIntentWithId(context, articleId));
    }
}
