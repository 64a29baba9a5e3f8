/*
 * Shows a pager of article pages with a toolbar, a floating action button that expands into a
 * bottom toolbar, and a comments panel opened as a back-stack fragment. The activity is the view
 * for ArticleDetailPresenter. onCreate builds the presenter from objects taken out of an
 * ObjectGraph, and links, back presses, lifecycle, follow and refresh events are forwarded to it.
 * The presenter calls back to set the adapter, current page, snackbars and toolbar state. Comments
 * visibility follows the support fragment back stack: a listener shows the panel while entries
 * exist and hides it, bringing the bottom bar back, once the stack empties.
 */
package com.solrodor.news.ui.article.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.solrodor.library.FlavorConfig;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.MirrorApp;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.base.ArticleActivity;
import com.solrodor.news.base.article.detail.ArticleDialogFactory;
import com.solrodor.news.base.article.detail.ArticleLoadResult;
import com.solrodor.news.base.article.detail.ArticleNavigator;
import com.solrodor.news.base.article.detail.ArticlePresenterFactory;
import com.solrodor.news.base.article.detail.CommentsVisibilityHelper;
import com.solrodor.news.base.article.detail.ToolbarStyler;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.injection.modules.ArticleDetailModule;
import com.solrodor.news.ui.article.fragment.ArticleDetailFragment;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarBehavior;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarView;
import com.solrodor.news.ui.topic.main.activity.ArticleException;
import com.solrodor.news.ui.view.ArticlePagerAdapter;
import com.solrodor.news.ui.view.fab_bottom_navigation_anim.FabToBottomNavigationAnim;
import com.solrodor.news.utils.ActivityResultHelper;
import com.solrodor.news.utils.AuthorHelper;
import com.solrodor.news.utils.NestedScrollViewBehavior;
import com.solrodor.news.utils.ToolbarHelper;
import com.solrodor.news.utils.ViewAnimationHelper;
import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Taco;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.DisposableHelper;
import com.reachplc.shared.util.SessionStore;
import com.reachplc.shared.util.SnackbarHelper;
import com.reachplc.sso.data.api.SsoApiResponse;
import com.reachplc.sso.ui.SsoErrorHandler;
import com.reachplc.sso.ui.fragment.SsoFragment;
import com.reachplc.taboola.data.TaboolaRepository;
import com.tmg.irishmirror.R;

import lib.features.comments.CommentsFragmentFactory;
import lib.features.comments.ui.CommentsHost;
import lib.features.toggles.FeatureToggles;
import lib.features.sso.SsoController;
import lib.features.sso.auth.AuthFlowHelper;
import lib.features.sso.domain.SsoError;
import lib.features.sso.domain.state.SsoState;
import lib.features.sso.model.SsoProfile;
import lib.features.hints.AuthorHint;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class ArticleDetailActivity extends ArticleActivity implements ArticleDetailView {
    /**
     * showFab removes any pending hideFabRunnable from this handler before showing the button.
     */
    private Handler handler = new Handler();

    /**
     * Kept as one instance so that removeCallbacks in showFab can match it by identity.
     */
    final Runnable hideFabRunnable = () -> hideFab();

    @BindView(R.id.activity_article_detail_CoordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.activity_article_detail_Toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_article_detail_articles_ArticleViewPager)
    ViewPager articleViewPager;
    @BindView(R.id.comments_content_view)
    View commentsContentView;
    @BindView(R.id.article_detail_fab)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.article_detail_bottom_container)
    LinearLayout bottomNavigationViewContainer;
    @BindView(R.id.article_detail_bottom_toolbar)
    BottomToolbarView bottomNavigationView;

    /**
     * Shared stream of FAB clicks, each mapped to DisposableHelper.FAB_CLICK. clickSubscription
     * holds its subscription, which onDestroy disposes.
     */
    private Observable<Object> floatingClicks;
    private Disposable clickSubscription;
    private FabToBottomNavigationAnim bottomNavigationAnim;
    private ArticleDetailPresenter presenter;
    private Dialog progressDialog;
    private SsoController ssoController;

    /**
     * Removing before adding means repeated calls from openComments and restoreBackStack leave at
     * most one registration of the same listener.
     */
    private void registerBackStackListener(FragmentManager fragmentManager) {
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Packs the extras that initPresenter passes to presenter.initialize through
     * getIntent().getExtras(): the taco key and name under their keys, and the position under
     * teaser_position.
     */
    public static Intent createIntent(Context context, int position, String tacoKey, String tacoName) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("taco_key", tacoKey);
        intent.putExtra("taco_name", tacoName);
        intent.putExtra("teaser_position", position);
        return intent;
    }

    private void createProgressDialog() {
        progressDialog = ArticleDialogFactory.createProgressDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MirrorApp) getApplication()).getAppComponent().initialize();
        setContentView(R.layout.activity_article_detail);
        // Fills the @BindView fields. Every setup call below reads them.
        ButterKnife.bind(this);

        // Order matters. setupBottomToolbar creates bottomNavigationAnim, which saving, restoring
        // and scroll hiding all use. The presenter is created last, after every bound view exists,
        // because it receives this activity as its view.
        setupToolbar();
        setupFab();
        setupBottomToolbar();
        articleViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.article_detail_page_margin));

        initPresenter(savedInstanceState);
        initAnalytics();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Called for each key, touch or trackball event the framework reports to the activity,
        // before it is dispatched.
        presenter.onUserInteraction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ActivityResultHelper.handleResult(getSupportFragmentManager(), requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: dispose the FAB click stream, close any dialog still showing, then
        // destroy the presenter and release analytics before the superclass runs.
        DisposableHelper.dispose(clickSubscription);
        // Does nothing when no progress dialog was ever created.
        showProgressDialog(false);
        presenter.destroy();
        releaseAnalytics();

        super.onDestroy();
    }

    @Override
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        articleViewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        articleViewPager.setAdapter(adapter);
    }

    @Override
    public void openUrl(String url) {
        openLink(url, true);
    }

    @Override
    public void showAuthors(List<Author> authors) {
        AuthorHelper.showAuthors(this, authors, getObjectGraph().get(Analytics.class));
    }

    @Override
    public void openLink(String url, boolean trackInternal) {
        // openUrl and onLinkOpened both end here, so every link goes through the presenter.
        // openUrl always asks for internal tracking, while onLinkOpened passes its
        // user-interaction flag as the tracking flag.
        presenter.openLink(url, trackInternal);
    }

    @Override
    public void onLinkOpened(String url, boolean byUserInteraction) {
        openLink(url, byUserInteraction);
    }

    @Override
    public void onTeaserBookmarked() {
        // The snackbar is anchored against the bottom toolbar, so it is not drawn under it.
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView, getString(R.string.teaser_list_bookmarked));
    }

    @Override
    public void onTeaserUnbookmarked() {
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView, getString(R.string.teaser_list_unbookmarked));
    }

    /**
     * Only load errors are handled by this view. Any other result type throws
     * IllegalArgumentException.
     */
    @Override
    public void onArticleLoadState(ArticleLoadResult articleLoadResult) {
        if (articleLoadResult instanceof ArticleLoadResult.ArticleLoadError) {
            handleLoadError((ArticleLoadResult.ArticleLoadError) articleLoadResult);
        } else {
            throw new IllegalArgumentException("ArticleDetailActivity does not handle: " + articleLoadResult);
        }
    }

    @Override
    public void onSsoStateChanged(SsoState state) {
        ssoController.showSignIn(state, getSupportFragmentManager());
    }

    /**
     * Offline and network errors each show a persistent snackbar. Any other error subclass throws.
     */
    private void handleLoadError(ArticleLoadResult.ArticleLoadError articleLoadError) {
        if (articleLoadError instanceof ArticleLoadResult.ArticleLoadError.Offline) {
            showOfflineMessage();
        } else if (articleLoadError instanceof ArticleLoadResult.ArticleLoadError.NetworkError) {
            showNetworkError();
        } else {
            throw new IllegalArgumentException("Unknown error: " + articleLoadError);
        }
    }

    private void showOfflineMessage() {
        SnackbarHelper.showPersistent(coordinatorLayout, bottomNavigationView, getResources().getString(R.string.offline_text));
    }

    private void showNetworkError() {
        SnackbarHelper.showPersistent(coordinatorLayout, bottomNavigationView, getResources().getString(R.string.network_error_text));
    }

    /**
     * Clicks on the FAB show the bottom navigation; the FAB icon is tinted with the on-primary color.
     */
    private void setupFab() {
        // share() lets several subscribers reuse the single click listener on the button. The
        // inline assignment also stores the mapped stream in floatingClicks.
        clickSubscription = (floatingClicks = RxView.clicks(floatingActionButton).share().map(unit -> DisposableHelper.FAB_CLICK))
                .subscribe(o -> onFabClicked(o));

        ImageViewCompat.setImageTintList(floatingActionButton, ColorStateList.valueOf(
                ContextCompat.getColor(getHostContext(), R.color.color_on_primary)));
    }

    private void setupToolbar() {
        ToolbarHelper.applyToolbarStyle(this, toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation behaves exactly like the system back button, so it closes comments
        // first when they are open.
        toolbar.setNavigationOnClickListener(view-> onNavigationClicked(view));
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void onFabClicked(Object o) throws Exception {
        showBottomNavigation();
    }

    /**
     * Collapses the bottom toolbar back into the FAB. Called on scrolls through bottomBehavior and
     * before the author hint is shown.
     */
    public void hideBottomNavigation() {
        bottomNavigationAnim.hideNavigationView();
    }

    @Override
    public void showBottomNavigation() {
        bottomNavigationAnim.showNavigationView();
    }

    @Override
    public int getCurrentPosition() {
        return articleViewPager.getCurrentItem();
    }

    @Override
    public ArticleFooterView getFooterView() {
        return presenter.getFooterView();
    }

    /**
     * Returns null until an adapter is set. The cast requires the pager's adapter to be an
     * ArticlePagerAdapter.
     */
    public Fragment getCurrentFragment() {
        ArticlePagerAdapter pagerAdapter = (ArticlePagerAdapter) articleViewPager.getAdapter();
        if (pagerAdapter == null) return null;
        return pagerAdapter.getPrimaryFragment();
    }

    @Override
    public ArticleDetailCallbacks getArticleDetailCallbacks() {
        return presenter.getArticleDetailCallbacks();
    }

    @Override
    public void refreshArticle() {
        presenter.refresh();
    }

    /**
     * Anchors the author hint on the current page's author image and hides the bottom toolbar
     * first so it does not cover the hint. Returns false and logs when the image is missing or the
     * activity is finishing.
     */
    @Override
    public boolean onAuthorProfileRequested() {
        View v = findAuthorImageView();
        if (v != null && !isFinishing()) {
            hideBottomNavigation();
            return AuthorHint.show(this, v);
        }
        Timber.e(new ArticleException("Could not find author view"));
        return false;
    }

    /**
     * Clears the follow state on the current page before showing the snackbar. The cast requires
     * the primary page to be an ArticleDetailFragment and getCurrentFragment to be non-null.
     */
    @Override
    public void onAuthorsUnfollowed() {
        ((ArticleDetailFragment) getCurrentFragment()).setFollowState(null);
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView, getString(R.string.snackbar_authors_unfollow));
    }

    @Override
    public void onAuthorsFollowed() {
        ((ArticleDetailFragment) getCurrentFragment()).setFollowState(null);
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView, getString(R.string.snackbar_authors_follow));
    }

    /**
     * Checks both the fragment and its view for null, since a page's view exists only while that
     * fragment's view is created.
     */
    private View findAuthorImageView() {
        Fragment f = getCurrentFragment();
        if (f != null) {
            View v = f.getView();
            if (v != null) {
                return v.findViewById(R.id.article_lead_media_author_image);
            }
        }
        return null;
    }

    @Override
    public Taco getTaco() {
        return presenter.getTaco();
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Presenter state and the expanded or collapsed state of the bottom toolbar animation share
     * one bundle. onRestoreInstanceState reads them back in the same order.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.saveState(outState);
        bottomNavigationAnim.onSaveInstanceState(outState);
    }

    @Override
    public void setCurrentPage(int position) {
        articleViewPager.setCurrentItem(position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        presenter.restoreState(savedInstanceState);
        // Restored before the comments, which then hide the bar again when they were open.
        bottomNavigationAnim.onRestoreInstanceState(savedInstanceState);
        // A non-empty restored back stack means comments were open, so the listener is registered
        // again and the panel is shown.
        restoreBackStack();
    }

    @Override
    public void styleToolbar() {
        ToolbarStyler.applyStyle(toolbar);
    }

    @Override
    public void setToolbarBackground(boolean show) {
        if (show) {
            toolbar.setBackgroundResource(R.drawable.article_detail_toolbar_bg);
        } else {
            toolbar.setBackground(null);
        }
    }

    /**
     * Turns on the scroll behavior, fills the menu and creates bottomNavigationAnim, which links
     * the FAB to the bottom container with the given margin. This must run before any show, hide,
     * save or restore call uses the animation.
     */
    private void setupBottomToolbar() {
        setBottomBehaviorEnabled(true);

        List<BottomToolbarView.MenuItem> menuItems = BottomToolbarView.BottomToolbarHelper.createMenuItems(this);
        bottomNavigationView.setMenuItems(menuItems);

        bottomNavigationAnim = new FabToBottomNavigationAnim(
                floatingActionButton,
                bottomNavigationViewContainer,
                getResources().getDimensionPixelSize(R.dimen.article_detail_fab_margin));
    }

    private void initAnalytics() {
        ArticleNavigator.initAnalytics(this, getObjectGraph());
    }

    private void releaseAnalytics() {
        ArticleNavigator.releaseAnalytics(this, getObjectGraph());
    }

    /**
     * Creates a new ObjectGraph and takes each dependency from it. ssoController comes from the
     * ArticleDetailModule and is kept for onSsoStateChanged and refreshSsoState. initialize
     * receives both the saved bundle and the intent extras, and load is then called right away.
     */
    private void initPresenter(Bundle savedInstanceState) {
        final ObjectGraph objectGraph = new ObjectGraph();
        final boolean isSsoEnabled = FeatureToggles.isEnabled();
        final TaboolaRepository taboolaRepository = objectGraph.get(TaboolaRepository.class);
        final SessionStore sessionStore = objectGraph.get(SessionStore.class);
        final NetworkMonitor networkMonitor = objectGraph.get(NetworkMonitor.class);
        final Analytics analytics = objectGraph.get(Analytics.class);
        final BookmarkRepository bookmarkRepository = objectGraph.get(BookmarkRepository.class);
        final FlavorConfig flavorConfig = objectGraph.get(FlavorConfig.class);
        final ArticleHelper articleHelper = objectGraph.get(ArticleHelper.class);
        final ArticleDetailModule articleModule = objectGraph.get(ArticleDetailModule.class);

        ssoController = articleModule.getSsoController();

        presenter = ArticlePresenterFactory.createPresenter(this, isSsoEnabled, taboolaRepository, sessionStore, networkMonitor, analytics, bookmarkRepository, ssoController, flavorConfig, articleHelper);
        presenter.initialize(savedInstanceState, getIntent().getExtras());
        presenter.load();
    }

    /**
     * Cancels a pending hide, so a queued hideFabRunnable cannot hide the button just after it
     * appears.
     */
    public void showFab() {
        handler.removeCallbacks(hideFabRunnable);

        ViewAnimationHelper.show(floatingActionButton);
    }

    private void hideFab() {
        ViewAnimationHelper.hide(floatingActionButton);
    }

    /**
     * With an empty back stack, meaning comments are closed, the presenter is told, the current
     * page is returned as the result and the superclass handles back. Otherwise back only pops the
     * top entry, and the back-stack listener then updates the panel.
     */
    @Override
    public void onBackPressed() {
        boolean backstackEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;
        if (backstackEmpty) {
            presenter.onBackPressed();
            // The result has to be set before super.onBackPressed. Example: leaving while on page
            // 3 returns key_scroll_position = 3.
            setResult(RESULT_OK, buildResultIntent());
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private Intent buildResultIntent() {
        return new Intent().putExtra("key_scroll_position", getCurrentPosition());
    }

    @Override
    public void openSignIn() {
        AuthFlowHelper.launchSignIn(getSupportFragmentManager());
    }

    /**
     * Run when the SSO fragment reports a sign-out. It reopens sign-in only if the controller says
     * sign-in is required.
     */
    private void refreshSsoState() {
        if (ssoController.isSignInRequired()) {
            openSignIn();
        }
    }

    /**
     * Throws when the flavor config has SSO disabled. Otherwise, unless the activity is finishing
     * or destroyed, puts a new comments fragment for the current article into the comments
     * container. A missing article or URL only logs a warning and opens nothing.
     */
    @Override
    public void openComments() {
        if (!getObjectGraph().get(FlavorConfig.class).isSsoEnabled()) {
            throw new IllegalStateException("SSO is disabled for this flavor");
        }

        if (!isFinishing() && !isDestroyed()) {
            styleToolbar();

            ArticleUi articleUi = presenter.getArticleUi();
            if (articleUi == null) {
                Timber.w("ArticleUi should not be null!");
                return;
            }

            String articleUrl = articleUi.getUrl();
            if (articleUrl == null) {
                Timber.w("ArticleUi does not have url!");
                return;
            }

            Fragment fragment = CommentsFragmentFactory.create(articleUi.getArticleId(), articleUrl);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.replace(R.id.comments_content_view, fragment, CommentsHost.TAG);
            // The back-stack entry lets back close comments and lets the listener track panel
            // visibility by entry count.
            tx.addToBackStack(null);
            tx.commit();

            // commit only schedules the transaction, so the listener registered here still sees
            // this entry added and calls showCommentsPanel.
            registerBackStackListener(fm);
        }
    }

    /**
     * Called from onRestoreInstanceState so a recreated activity shows comments again when they
     * were open.
     */
    private void restoreBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            registerBackStackListener(fm);
            showCommentsPanel();
        }
    }

    /**
     * Wires fragments as they attach, including after recreation. Comments fragments get this
     * activity as their host. SSO fragments get a listener: signing in notifies the presenter, and
     * signing out checks again whether sign-in is required.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof CommentsHost) {
            ((CommentsHost) fragment).attachHost(this);
        }
        if (fragment instanceof SsoFragment) {
            ((SsoFragment) fragment).setListener(new SsoFragment.Listener() {
                @Override
                public void onSsoStateChanged(SsoApiResponse<SsoProfile> userProfile, SsoState state) {
                    if (state instanceof SsoState.SsoSignedIn) {
                        presenter.onSignedIn();
                    }
                    if (state instanceof SsoState.SsoSignedOut) {
                        refreshSsoState();
                    }
                }

                @Override
                public void onSsoError(SsoError error) {
                    SsoErrorHandler.showError(error, coordinatorLayout, ArticleDetailActivity.this);
                }
            });
        }
    }

    /**
     * If the bottom toolbar is expanded it slides out, and if it is collapsed the FAB is shown
     * instead. The scroll behavior is then removed so scrolling cannot collapse the bar while
     * comments are open.
     */
    private void showCommentsPanel() {
        CommentsVisibilityHelper.showComments(commentsContentView);

        if (bottomNavigationAnim.isNavigationViewVisible()) {
            ViewAnimationHelper.slideOut(bottomNavigationViewContainer);
        } else {
            showFab();
        }

        setBottomBehaviorEnabled(false);
    }

    /**
     * Slides the bottom container back in and resets the FAB icon when that animation ends. The
     * scroll behavior is then reattached so scrolling collapses the bar again.
     */
    private void hideCommentsPanel() {
        CommentsVisibilityHelper.hideComments(commentsContentView);

        ViewAnimationHelper.slideIn(bottomNavigationViewContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                floatingActionButton.setImageResource(R.drawable.ic_expand_more);
            }
        });

        setBottomBehaviorEnabled(true);
    }

    @Override
    public void setBottomToolbarActivated(boolean activated) {
        BottomToolbarView.BottomToolbarHelper.setBookmarkActivated(bottomNavigationView, activated);
    }

    @Override
    public Observable<Integer> bottomClicks() {
        return bottomNavigationView.getClicks();
    }

    @Override
    public void setBookmarksVisible(boolean visible) {
        BottomToolbarView.BottomToolbarHelper.setBookmarksVisible(bottomNavigationView, visible);
    }

    @Override
    public void setCommentsVisible(boolean visible) {
        BottomToolbarView.BottomToolbarHelper.setCommentsVisible(bottomNavigationView, visible);
    }

    @Override
    public void onFollowAuthor(String name, String slug) {
        presenter.followAuthor(name, slug);
    }

    /**
     * Creates the dialog on the first show and reuses it on later calls. A hide request before any
     * dialog exists does nothing.
     */
    @Override
    public void showProgressDialog(boolean show) {
        if (progressDialog == null) {
            if (show) {
                createProgressDialog();
            } else {
                return;
            }
        }

        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    /**
     * The presenter stops before the superclass, the reverse of onStart, where it starts after.
     */
    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Any non-empty back stack shows the comments panel. An empty one hides it and unregisters
     * this listener, so openComments or restoreBackStack must register it again next time.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getSupportFragmentManager();
            Timber.d("BackStack count: %s", fm.getBackStackEntryCount());
            if (fm.getBackStackEntryCount() <= 0) {
                hideCommentsPanel();
                fm.removeOnBackStackChangedListener(this);
            } else {
                showCommentsPanel();
            }
        }
    };

    /**
     * Swaps the behavior on the container's CoordinatorLayout params. Passing null detaches it, so
     * scroll events no longer reach bottomBehavior.
     */
    private void setBottomBehaviorEnabled(boolean enabled) {
        final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomNavigationViewContainer.getLayoutParams();
        lp.setBehavior(enabled ? bottomBehavior : null);
    }

    /**
     * Both scroll directions collapse the bottom toolbar. As a field initializer it runs at
     * construction, before onCreate, so it already exists when setupBottomToolbar attaches it.
     */
    private CoordinatorLayout.Behavior bottomBehavior = new BottomToolbarBehavior(new NestedScrollViewBehavior.ScrollListener() {
        @Override
        public void onScrollUp() {
            hideBottomNavigation();
        }

        @Override
        public void onScrollDown() {
            hideBottomNavigation();
        }
    });
}
