/*
 * Lists what ArticlePresenter calls on the single-article screen: the loading indicator, the
 * article page, load results, snackbars, sign-in and bottom toolbar state. As a Host it also
 * serves the page its callbacks and handles its link taps.
 */
package com.solrodor.news.ui.article.single;

import android.content.Context;

import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Taco;
import com.solrodor.news.base.article.detail.ArticleLoadResult;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;

import io.reactivex.Observable;

import java.util.List;

import lib.features.sso.domain.state.SsoState;

/** The single article screen, as its presenter sees it. */
public interface ArticleView extends ArticleDetailCallbacks.Host {
    /**
     * Receives Offline after an article is shown, and NotFound, NetworkError or LoadError when
     * loading fails.
     */
    void onArticleStateChanged(ArticleLoadResult state);

    void onSecondaryLinkClicked(String url);

    Observable<Integer> getToolbarClicks();

    void showUnfollowAuthorSnackbar();

    void showFollowAuthorSnackbar();

    void onRetryRequested();

    void hideLoading();

    void showBookmarkedSnackbar();

    void showAuthors(List<Author> authors);

    void showSignInDialog(SsoState state);

    void setBookmarksVisible(boolean visible);

    void setCommentsVisible(boolean visible);

    void showUnbookmarkedSnackbar();

    boolean onAuthorProfileRequested();

    Taco getTaco();

    Context getContextForUi();

    void showSignInScreen();

    void observeToolbarLayout();

    void setToolbarBackground(boolean show);

    void showNavigation();

    void setBottomToolbarActivated(boolean activated);

    void showDialog(boolean show);

    /**
     * The presenter skips this call when the screen was restored with its article.
     */
    void showArticleFragment(ArticleUi articleUi);

    ArticleFooterView getFooterView();

    void showLoading();

    /**
     * The presenter uses this as its context and to start the screen for another article.
     */
    Context getActivityContext();
}
