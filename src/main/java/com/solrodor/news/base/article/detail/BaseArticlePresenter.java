/*
 * Shared presenter base: a subclass supplies the context, the toolbar click stream and the view
 * hooks. This class turns clicks, follows, event-bus messages and page callbacks into calls on
 * those hooks. The expected order is initialize, then load; onStart and onStop pair the event-bus
 * registration, and destroy ends every subscription. Bookmarks, follows and the text size live in
 * shared repositories and the session store, so changes made here reach every screen that reads
 * them.
 */
package com.solrodor.news.base.article.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.feature.content.data.FollowedContentRepository;
import app.feature.content.data.model.FollowedContentType;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.shared.EventBusProvider;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.SessionStore;
import com.solrodor.library.FlavorConfig;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.TextStyle;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;
import com.solrodor.news.ui.event.NextArticlesClickedEvent;
import com.tmg.irishmirror.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import lib.features.hints.AuthorHint;
import lib.features.sso.SsoController;
import lib.features.sso.domain.state.SsoState;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * What both article screens do alike: the bottom toolbar's clicks (share, bookmark, comments,
 * text size), following authors, the article pages' callbacks and the offline notice. Each screen
 * maps the hooks below to its view.
 */
public abstract class BaseArticlePresenter implements ArticleDetailCallbacks {
    protected final SessionStore sessionStore;
    protected final NetworkMonitor networkMonitor;
    protected final Analytics analytics;
    protected final ArticleHelper articleHelper;
    /**
     * Holds the toolbar subscription and any subscription a subclass adds; destroy disposes them
     * all.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private final BookmarkRepository bookmarkRepository;
    private final SsoController ssoController;
    private final boolean commentsEnabled;
    /**
     * Read from the graph while the presenter is constructed, so the application must have
     * installed its instances first.
     */
    private final FollowedContentRepository followedContent =
            new ObjectGraph().get(FollowedContentRepository.class);
    /**
     * Set by fillFooter, so it is null until a page has been filled.
     */
    private ArticleFooterView footer;

    protected BaseArticlePresenter(boolean ssoToggle, SessionStore sessionStore,
            NetworkMonitor networkMonitor, Analytics analytics,
            BookmarkRepository bookmarkRepository, SsoController ssoController,
            FlavorConfig flavorConfig, ArticleHelper articleHelper) {
        this.sessionStore = sessionStore;
        this.networkMonitor = networkMonitor;
        this.analytics = analytics;
        this.bookmarkRepository = bookmarkRepository;
        this.ssoController = ssoController;
        this.articleHelper = articleHelper;
        // Comments need both switches: a true toggle with a flavor that disables sign-in still
        // hides the comments item.
        commentsEnabled = ssoToggle && flavorConfig.isSsoEnabled();
    }

    /** The article on screen, or null before it is known. */
    public abstract ArticleUi getArticleUi();

    protected abstract Context getContext();

    protected abstract Observable<Integer> toolbarClicks();

    protected abstract void setToolbarItems(boolean bookmarksVisible, boolean commentsVisible);

    protected abstract void setBookmarkActivated(boolean activated);

    protected abstract void showBookmarkSnackbar(boolean bookmarked);

    protected abstract void showFollowSnackbar(boolean followed);

    protected abstract void showAuthors(List<Author> authors);

    protected abstract void showAuthorHint();

    protected abstract void showSignIn(SsoState state);

    protected abstract void openComments();

    protected abstract void openArticle(String articleId);

    /** Subclasses read their extras and state, then call this. */
    public void initialize(Bundle savedInstanceState, Bundle extras) {
        // Bookmarks and comments stay hidden until onArticleChanged has an article to act on.
        setToolbarItems(false, false);
        disposables.add(toolbarClicks().subscribe(this::onToolbarClicked));
    }

    public abstract void load();

    public void refresh() {
        load();
    }

    public ArticleDetailCallbacks getArticleDetailCallbacks() {
        return this;
    }

    /** The footer of the page filled last. */
    public ArticleFooterView getFooterView() {
        return footer;
    }

    public void onStart() {
        // Registers this presenter for onNextArticleClicked. EventBus rejects a second register,
        // so each onStart needs its onStop before the next one.
        EventBusProvider.INSTANCE.getEventBus().register(this);
    }

    public void onStop() {
        EventBusProvider.INSTANCE.getEventBus().unregister(this);
    }

    public void onUserInteraction() {
        analytics.track("article_interaction");
    }

    public void destroy() {
        // A disposed container also disposes anything added to it later, so the presenter cannot
        // be initialized again.
        disposables.dispose();
    }

    public void onSignedIn() {
        openComments();
    }

    public void openLink(String url, boolean byUserInteraction) {
        // Only user-driven opens are tracked; the link is opened either way.
        if (byUserInteraction) {
            analytics.track("link_opened");
        }
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void followAuthor(String name, String link) {
        // Toggles by link. A link not yet followed becomes followed under this name and tracks
        // author_followed; a followed link is removed and tracks author_unfollowed. The snackbar
        // gets the new state.
        boolean followed = !followedContent.isFollowed(FollowedContentType.AUTHOR, link);
        if (followed) {
            followedContent.follow(FollowedContentType.AUTHOR, link, name);
        } else {
            followedContent.unfollow(FollowedContentType.AUTHOR, link);
        }
        analytics.track(followed ? "author_followed" : "author_unfollowed");
        showFollowSnackbar(followed);
    }

    @Subscribe public void onNextArticleClicked(NextArticlesClickedEvent event) {
        openArticle(event.getArticleId());
    }

    /** Shows the article's toolbar state; the offline notice when there is no network. */
    protected void onArticleChanged(ArticleUi article) {
        // The article must not be null. Bookmarks always show, and comments show only when
        // enabled.
        setToolbarItems(true, commentsEnabled);
        setBookmarkActivated(bookmarkRepository.isBookmarked(article.getArticleId()));
    }

    /** Opens the comments, after sign-in when it is required. */
    protected void requestComments() {
        // Without a required sign-in, the comments open at once. Otherwise the sign-in view gets
        // the controller's current state, and onSignedIn opens the comments afterwards.
        if (ssoController.isSignInRequired()) {
            showSignIn(ssoController.getState());
        } else {
            openComments();
        }
    }

    protected boolean isOffline() {
        return !networkMonitor.isOnline();
    }

    private void onToolbarClicked(int id) {
        // Clicks before an article is known are ignored, and unknown ids fall through every branch
        // and do nothing.
        ArticleUi article = getArticleUi();
        if (article == null) {
            return;
        }
        if (id == R.id.article_detail_bottom_toolbar_share) {
            // Shares through a chooser, with the title as the subject and the url as the text.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, article.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, article.getUrl());
            getContext().startActivity(Intent.createChooser(send, null));
        } else if (id == R.id.article_detail_bottom_toolbar_bookmarks) {
            // toggle returns the new state, so the icon and the snackbar match what was stored.
            boolean bookmarked = bookmarkRepository.toggle(article.getArticleId());
            setBookmarkActivated(bookmarked);
            showBookmarkSnackbar(bookmarked);
        } else if (id == R.id.article_detail_bottom_toolbar_comments) {
            requestComments();
        } else if (id == R.id.article_detail_bottom_toolbar_text_resize) {
            // Steps to the next size and stores its ordinal; for example 1 (NORMAL) becomes 2
            // (LARGE). Pages see the change through getTextStyles.
            sessionStore.setTextSize(getTextStyle().next().ordinal());
        }
    }

    private TextStyle getTextStyle() {
        // The stored size is an ordinal of TextStyle, so it must lie between 0 and 3.
        return TextStyle.values()[sessionStore.getTextSize()];
    }

    @Override public Observable<TextStyle> getTextStyles() {
        // Maps every stored change to its style, by the same ordinal rule as getTextStyle.
        return sessionStore.textSizeChanges().map(size -> TextStyle.values()[size]);
    }

    @Override public void onAuthorsClicked(List<Author> authors) {
        showAuthors(authors);
    }

    @Override public boolean isFollowingAny(List<Author> authors) {
        // Stops at the first followed author; an empty list gives false.
        for (Author author : authors) {
            if (followedContent.isFollowed(FollowedContentType.AUTHOR, author.getLink())) {
                return true;
            }
        }
        return false;
    }

    @Override public void onArticleShown(ArticleUi article) {
        // The shown article is compared with the one on screen by article id, not by instance.
        ArticleUi onScreen = getArticleUi();
        // A pager page may be shown for a moment before the pager moves to its position. The
        // screen hides its bottom bar for the hint, so it is asked only while the hint is due.
        if (onScreen != null && onScreen.getArticleId().equals(article.getArticleId())
                && !article.getAuthors().isEmpty() && !AuthorHint.wasShown(getContext())) {
            showAuthorHint();
        }
    }

    @Override public void fillFooter(ArticleUi article, ArticleFooterView footer) {
        // Remembered for getFooterView even when the footer ends up hidden.
        this.footer = footer;
        List<ArticleUi> others = new ArrayList<>();
        // Takes other articles of the same topic in the helper's order, skips this article by id
        // and stops adding at the footer's teaser count. For example, with a count of 3 and five
        // topic articles including this one, the first three others are kept.
        for (ArticleUi other : articleHelper.getArticles(article.getTopic().getKey())) {
            if (!other.getArticleId().equals(article.getArticleId())
                    && others.size() < footer.getTeaserCardsCount()) {
                others.add(other);
            }
        }
        // A count of zero, or a topic with no other article, hides the footer.
        if (others.isEmpty()) {
            footer.hide();
        } else {
            footer.show();
            footer.fillFooter(others);
        }
    }
}
