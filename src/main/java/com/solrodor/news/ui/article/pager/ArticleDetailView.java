/*
 * Lists the pager screen's operations for ArticleDetailPresenter: pager wiring, progress,
 * snackbars, bottom toolbar state and load results. As a Host it also serves article pages their
 * callbacks and receives their link taps.
 */
package com.solrodor.news.ui.article.pager;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.reachplc.model.Author;
import com.reachplc.model.Taco;
import com.solrodor.news.base.article.detail.ArticleLoadResult;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;

import io.reactivex.Observable;

import java.util.List;

import lib.features.sso.domain.state.SsoState;

/** The article pager screen, as its presenter sees it. */
public interface ArticleDetailView extends ArticleDetailCallbacks.Host {
    /**
     * The presenter adds one listener in initialize to track the selected page.
     */
    void addPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setPagerAdapter(PagerAdapter adapter);

    void openUrl(String url);

    void showAuthors(List<Author> authors);

    void openLink(String url, boolean trackInternal);

    void onTeaserBookmarked();

    void onTeaserUnbookmarked();

    void onArticleLoadState(ArticleLoadResult articleLoadResult);

    void onSsoStateChanged(SsoState state);

    void showBottomNavigation();

    int getCurrentPosition();

    ArticleFooterView getFooterView();

    void refreshArticle();

    boolean onAuthorProfileRequested();

    void onAuthorsUnfollowed();

    void onAuthorsFollowed();

    Taco getTaco();

    /**
     * Must return a FragmentActivity, because the presenter casts it to build the pager adapter.
     */
    Context getHostContext();

    Context getAppContext();

    /**
     * show clamps its index first, while restoreState passes the saved one as it is.
     */
    void setCurrentPage(int position);

    void styleToolbar();

    void setToolbarBackground(boolean show);

    void openSignIn();

    void openComments();

    void setBottomToolbarActivated(boolean activated);

    Observable<Integer> bottomClicks();

    void setBookmarksVisible(boolean visible);

    void setCommentsVisible(boolean visible);

    void showProgressDialog(boolean show);
}
