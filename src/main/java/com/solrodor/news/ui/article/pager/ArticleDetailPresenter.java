/*
 * Reads the topic's stored article list off the UI thread, then installs a pager adapter and
 * selects the saved or requested position. A page listener keeps position in step with the pager
 * and passes each selected article to the base presenter through onArticleChanged. The listener,
 * load, restoreState and getArticleUi all share position and the articles list. initialize must
 * run before load, because load needs the topic's key.
 */
package com.solrodor.news.ui.article.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.solrodor.news.ui.view.ArticlePagerAdapter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import lib.features.sso.SsoController;
import lib.features.sso.domain.state.SsoState;

/**
 * Loads a topic's stored articles into the pager and opens it at the given position.
 */
public class ArticleDetailPresenter extends BaseArticlePresenter {
    private static final String KEY_POSITION = "article_detail_position";

    private final ArticleDetailView view;
    private Taco taco;
    private int position;
    /**
     * Starts out empty, so getArticleUi and restoreState work before load finishes.
     */
    private List<ArticleUi> articles = Collections.emptyList();

    public ArticleDetailPresenter(ArticleDetailView view, boolean ssoToggle,
            SessionStore sessionStore, NetworkMonitor networkMonitor, Analytics analytics,
            BookmarkRepository bookmarkRepository, SsoController ssoController,
            FlavorConfig flavorConfig, ArticleHelper articleHelper) {
        super(ssoToggle, sessionStore, networkMonitor, analytics, bookmarkRepository,
                ssoController, flavorConfig, articleHelper);
        this.view = view;
    }

    @Override public void initialize(Bundle savedInstanceState, Bundle extras) {
        // load reads this topic's key, which is why initialize must come first.
        taco = new Taco(extras.getString("taco_key"), extras.getString("taco_name"));
        // A saved position wins over the launching teaser position. For example, after a rotation
        // on page 4, page 4 is used even if the extras say 0.
        position = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_POSITION)
                : extras.getInt("teaser_position");
        // Pages exist only after show sets the adapter, so articles is already filled when a
        // selection arrives.
        view.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int page) {
                position = page;
                onArticleChanged(articles.get(page));
            }
        });
        // Base setup runs after the topic and position are set.
        super.initialize(savedInstanceState, extras);
    }

    @Override public void load() {
        // Progress stays up until show or the error handler hides it.
        view.showProgressDialog(true);
        // The read runs on the background scheduler and is delivered on the UI scheduler, so show
        // touches views on the UI thread. The subscription is kept in the base presenter's
        // disposables.
        disposables.add(Single.fromCallable(() -> articleHelper.getArticles(taco.getKey()))
                .subscribeOn(sessionStore.backgroundScheduler())
                .observeOn(sessionStore.uiScheduler())
                .subscribe(this::show, error -> {
                    // Any read failure hides progress and is reported as a network error.
                    view.showProgressDialog(false);
                    view.onArticleLoadState(new ArticleLoadResult.ArticleLoadError.NetworkError());
                }));
    }

    private void show(List<ArticleUi> loaded) {
        view.showProgressDialog(false);
        articles = loaded;
        // For an empty topic no adapter is set, and getArticleUi keeps returning null.
        if (loaded.isEmpty()) {
            return;
        }
        // Settled as the ViewPager settles it, before the pager builds its first page, which asks
        // for the article on screen.
        position = Math.max(0, Math.min(position, loaded.size() - 1));
        // The host context must be a FragmentActivity, or this cast throws.
        FragmentActivity activity = (FragmentActivity) view.getHostContext();
        view.setPagerAdapter(new ArticlePagerAdapter(activity.getSupportFragmentManager(), loaded));
        // Gets the clamped index. For example, a saved 7 with 5 articles becomes 4, and a negative
        // value becomes 0.
        view.setCurrentPage(position);
        // Reports the opened article directly, not through the page listener.
        onArticleChanged(loaded.get(position));
        // The offline notice comes after the stored articles are on screen.
        if (isOffline()) {
            view.onArticleLoadState(new ArticleLoadResult.ArticleLoadError.Offline());
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_POSITION, position);
    }

    public void restoreState(Bundle savedInstanceState) {
        // If the key is absent, the current position is kept.
        position = savedInstanceState.getInt(KEY_POSITION, position);
        // Before load finishes, only the field changes, and show applies it later.
        if (!articles.isEmpty()) {
            view.setCurrentPage(position);
        }
    }

    public void onBackPressed() {
        analytics.track("article_closed");
    }

    @Override public ArticleUi getArticleUi() {
        // Null before loading and for an empty topic.
        return articles.isEmpty() ? null : articles.get(position);
    }

    public Taco getTaco() {
        return taco;
    }

    @Override protected Context getContext() {
        return view.getHostContext();
    }

    @Override protected Observable<Integer> toolbarClicks() {
        return view.bottomClicks();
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
            view.onTeaserBookmarked();
        } else {
            view.onTeaserUnbookmarked();
        }
    }

    @Override protected void showFollowSnackbar(boolean followed) {
        if (followed) {
            view.onAuthorsFollowed();
        } else {
            view.onAuthorsUnfollowed();
        }
    }

    @Override protected void showAuthors(List<Author> authors) {
        view.showAuthors(authors);
    }

    @Override protected void showAuthorHint() {
        view.onAuthorProfileRequested();
    }

    @Override protected void showSignIn(SsoState state) {
        view.onSsoStateChanged(state);
    }

    @Override protected void openComments() {
        view.openComments();
    }

    @Override protected void openArticle(String articleId) {
        // With duplicate ids, the last match is the page that stays selected. An unknown id leaves
        // the pager where it is.
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticleId().equals(articleId)) {
                view.setCurrentPage(i);
            }
        }
    }
}
