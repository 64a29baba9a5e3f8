/*
 * Shows one article in a screen made up of a top toolbar, a floating button, a bottom toolbar and
 * a comments pane, and forwards every user action to an ArticlePresenter built from the object
 * graph. The presenter calls back through the ArticleView methods to show fragments, dialogs,
 * snackbars and toolbar state. The floating button and the bottom bar swap places through
 * FabToBottomNavigationAnim. Opening comments pushes a fragment onto the back stack, and a
 * listener then hides the bar and disables its scroll behavior until the stack empties again.
 * onCreate must set up the views before the presenter, and the back stack listener is removed on
 * save and added back on restore or restart.
 */
package com.solrodor.news.ui.article.single;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.solrodor.library.FlavorConfig;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.MirrorApp;
import com.solrodor.news.analytics.Analytics;
import com.solrodor.news.ui.article.fragment.ArticleDetailFragment;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarBehavior;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarView;
import com.solrodor.news.ui.topic.main.activity.ArticleException;
import com.solrodor.news.ui.topic.main.activity.MainMirrorActivity;
import com.solrodor.news.ui.view.fab_bottom_navigation_anim.FabToBottomNavigationAnim;
import com.solrodor.news.utils.ActivityResultHelper;
import com.solrodor.news.utils.AuthorHelper;
import com.solrodor.news.utils.NestedScrollViewBehavior;
import com.solrodor.news.utils.ToolbarHelper;
import com.solrodor.news.utils.ViewAnimationHelper;
import com.solrodor.news.base.ArticleActivity;
import com.solrodor.news.base.article.detail.ArticleDialogFactory;
import com.solrodor.news.base.article.detail.ArticleLoadResult;
import com.solrodor.news.base.article.detail.ArticleNavigator;
import com.solrodor.news.base.article.detail.ArticlePresenterFactory;
import com.solrodor.news.base.article.detail.CommentsVisibilityHelper;
import com.solrodor.news.base.article.detail.ToolbarStyler;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.injection.modules.ArticleDetailModule;
import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Taco;
import com.reachplc.shared.NetworkMonitor;
import com.reachplc.shared.util.DisposableHelper;
import com.reachplc.shared.util.SessionStore;
import com.reachplc.shared.util.SnackbarHelper;
import com.reachplc.shared.util.ViewUtils;
import com.reachplc.sso.data.api.SsoApiResponse;
import com.reachplc.sso.ui.SsoErrorHandler;
import com.reachplc.sso.ui.fragment.SsoFragment;
import com.reachplc.taboola.data.TaboolaRepository;
import com.tmg.irishmirror.R;

import lib.features.comments.CommentsFragmentFactory;
import lib.features.comments.ui.CommentsHost;
import lib.features.hints.AuthorHint;
import lib.features.sso.SsoController;
import lib.features.sso.auth.AuthFlowHelper;
import lib.features.sso.domain.SsoError;
import lib.features.sso.domain.state.SsoState;
import lib.features.sso.model.SsoProfile;
import lib.features.toggles.FeatureToggles;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class SingleArticleActivity extends ArticleActivity implements ArticleView {

    @BindView(R.id.article_detail_bottom_container)
    LinearLayout bottomNavigationViewContainer;
    @BindView(R.id.comments_content_view)
    View commentsContentView;

    @BindView(R.id.article_detail_fab)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.article_detail_external_loading_ProgressBar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.article_detail_bottom_toolbar)
    BottomToolbarView bottomNavigationView;
    @BindView(R.id.activity_article_detail_root)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.activity_article_detail_Toolbar)
    Toolbar toolbar;

    /**
     * Created in initPresenter during onCreate. Every lifecycle and view callback below
     * dereferences it.
     */
    private ArticlePresenter presenter;
    /**
     * The floating button click subscription, disposed in onDestroy.
     */
    private Disposable clicksSubscription;
    /**
     * share() lets every subscriber use a single underlying click listener, and each click is
     * mapped to the constant FAB_CLICK.
     */
    private Observable<Object> floatingActionButtonClicks;
    /**
     * Progress dialog, created lazily the first time showDialog(true) is called.
     */
    private Dialog dialog;
    private SsoController ssoController;
    private FabToBottomNavigationAnim fabNavigationAnim;
    /**
     * showFab removes hideFabRunnable from this handler, so any pending hide is cancelled.
     */
    private Handler uiHandler = new Handler();

    /**
     * A non-empty back stack means comments are open. An empty one hides them, and the listener
     * then removes itself. It must be added again each time comments load, state is restored or
     * the activity restarts.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override public void onBackStackChanged() {

                    FragmentManager fragmentManager = getSupportFragmentManager();

                    Timber.d("BackStack count: %s", fragmentManager.getBackStackEntryCount());

                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        showCommentsView();
                    } else {
                        hideCommentsView();
                        fragmentManager.removeOnBackStackChangedListener(this);
                    }
                }
            };

    /**
     * Kept as one instance because removeCallbacks only matches the exact Runnable object that was
     * posted.
     */
    final Runnable hideFabRunnable = this::hideFab;

    private void onLeaveConfirmed(DialogInterface dialog, int id) {
        closeArticle();
    }

    /**
     * When opened from a push notification, the main screen is started in a fresh task before this
     * activity finishes, so the user does not land outside the app.
     */
    private void closeArticle() {
        if (isOpenedFromPush()) {
            openMainActivity();
        }

        finish();
    }

    private void refreshArticle() {
        presenter.refresh();
    }

    private void showSignInIfRequired() {
        if (ssoController.isSignInRequired()) {
            showSignInScreen();
        }
    }

    /**
     * Removal only happens when entries remain, because on an empty stack the listener has already
     * removed itself.
     */
    private void unregisterBackStackListener() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
    }

    /**
     * The listener was removed in onSaveInstanceState. If comments are still on the restored or
     * restarted stack it is re-added, and the pane is shown directly because no back stack change
     * will fire for it.
     */
    private void registerBackStackListener() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
            showCommentsView();
        }
    }

    /**
     * A null behavior stops the bottom container from reacting to nested scrolling. It is null
     * while comments are shown, so scrolling the comments leaves the bar alone.
     */
    private void setBottomBehaviorEnabled(boolean enabled) {
        final CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams) bottomNavigationViewContainer.getLayoutParams();
        lp.setBehavior(enabled ? bottomToolbarBehavior : null);
    }


    /**
     * The extras are handed to presenter.initialize through getIntent().getExtras(), either as the
     * full ArticleUi or as just the article id.
     */
    public static Intent createIntent(Context context, ArticleUi articleUi) {
        return new Intent(context, SingleArticleActivity.class).putExtra("article_ui", articleUi);
    }

    public static Intent createIntentWithId(Context context, String articleId) {
        return new Intent(context, SingleArticleActivity.class).putExtra("article_id", articleId);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. The push flag changes
     * how closeArticle and onBackPressed leave the screen.
     */
    public static Intent createPushIntent(Context context, String articleId) {
        return createIntentWithId(context, articleId)
                .putExtra("is_opened_from_push", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The redirect flag makes onBackPressed finish straight away instead of popping the comments
     * fragment.
     */
    public static Intent createCommentsIntent(Context context, String articleId) {
        return createIntentWithId(context, articleId)
                .putExtra("redirect_to_comments", true);
    }

    private void initAnalytics() {
        ArticleNavigator.initAnalytics(this, getObjectGraph());
    }


    /**
     * Must run after ButterKnife.bind and before initPresenter, because fabNavigationAnim and the
     * menu items are used by view callbacks the presenter may trigger during load.
     */
    private void setupBottomToolbar() {
        setBottomBehaviorEnabled(true);

        final List<BottomToolbarView.MenuItem> menuItems =
                BottomToolbarView.BottomToolbarHelper.createMenuItems(this);
        bottomNavigationView.setMenuItems(menuItems);
        fabNavigationAnim =
                new FabToBottomNavigationAnim(floatingActionButton,
                        bottomNavigationViewContainer,
                        getResources().getDimensionPixelSize(R.dimen.article_detail_fab_margin));
    }

    /**
     * initialize runs before load so the presenter reads the saved state and the intent extras
     * first. savedInstanceState is null on a fresh start.
     */
    private void initPresenter(Bundle savedInstanceState) {
        final ObjectGraph objectGraph = getObjectGraph();
        final boolean isSsoEnabled = FeatureToggles.isEnabled();

        final TaboolaRepository taboolaRepository = objectGraph.get(TaboolaRepository.class);
        final SessionStore sessionStore = objectGraph.get(SessionStore.class);
        final NetworkMonitor networkMonitor = objectGraph.get(NetworkMonitor.class);
        final Analytics analytics = objectGraph.get(Analytics.class);
        final BookmarkRepository bookmarkRepository = objectGraph.get(BookmarkRepository.class);
        ssoController =
                objectGraph.get(ArticleDetailModule.class).getSsoController();
        final FlavorConfig flavorConfig = objectGraph.get(FlavorConfig.class);
        final ArticleHelper articleHelper = objectGraph.get(ArticleHelper.class);
        presenter =
                ArticlePresenterFactory.create(this, isSsoEnabled, taboolaRepository, sessionStore,
                        networkMonitor, analytics, bookmarkRepository, ssoController, flavorConfig, articleHelper);
        presenter.initialize(savedInstanceState, getIntent().getExtras());
        presenter.load();
    }

    private void setupFab() {
        floatingActionButtonClicks =
                RxView.clicks(floatingActionButton).share().map(any -> DisposableHelper.FAB_CLICK);
        // The subscription only reacts to the click by showing the navigation. The stored stream
        // is not subscribed anywhere else in this class.
        clicksSubscription = floatingActionButtonClicks.subscribe(this::onFabClicked);
        ImageViewCompat.setImageTintList(floatingActionButton,
                ColorStateList.valueOf(ContextCompat.getColor(getActivityContext(),
                        R.color.color_on_primary)));
    }


    private void setupToolbar() {
        ToolbarHelper.applyToolbarStyle(this, toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * The guard skips showing a dialog on an activity that is already finishing.
     */
    private void showNetworkErrorDialog() {
        if (isFinishing()) {
            return;
        }

        Dialog dialog = ArticleDialogFactory.createNetworkErrorDialog(this, this::onNetworkRetry,
                this::onNetworkCancel);
        dialog.show();
    }

    private void showLoadErrorDialog() {
        if (isFinishing()) {
            return;
        }

        Dialog dialog = ArticleDialogFactory.createLoadErrorDialog(this, this::onLoadCancel);
        dialog.show();
    }

    /**
     * If the bottom bar is on screen it slides out. Otherwise the floating button is shown. The
     * scroll behavior is turned off either way.
     */
    private void showCommentsView() {
        CommentsVisibilityHelper.showComments(commentsContentView);
        if (fabNavigationAnim.isNavigationViewVisible()) {
            ViewAnimationHelper.slideOut(bottomNavigationViewContainer);
        } else {
            showFab();
        }

        setBottomBehaviorEnabled(false);
    }

    /**
     * Runs from onToolbarMeasured and throws if the flavor has SSO disabled. It returns quietly
     * while finishing or destroyed, or when the article or its url is still missing.
     */
    private void loadCommentsFragment() {
        if (!getObjectGraph().get(FlavorConfig.class).isSsoEnabled()) {
            throw new IllegalStateException("SSO is disabled for this flavor");
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        ArticleUi ui = presenter.getArticleUi();
        if (ui == null) {
            Timber.w("ArticleUi should not be null!");
            return; // We can't load comments view anyway
        }

        String url = ui.getUrl();
        if (url == null) {
            Timber.w("ArticleUi does not have url!");
            return;
        }

        Fragment commentsFragment = CommentsFragmentFactory.create(ui.getArticleId(), url);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace plus addToBackStack lets the back button or popBackStack undo the transaction.
        // That gives a back stack count of 1, which makes the listener show the pane.
        transaction.replace(R.id.comments_content_view, commentsFragment, CommentsHost.TAG);
        transaction.addToBackStack(null);
        transaction.commit();

        // Added after commit. The commit runs asynchronously, so the listener is in place before
        // the back stack change fires.
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Each of the three known article errors maps to its own dialog, and any other subtype throws.
     */
    private void handleArticleError(ArticleLoadResult.ArticleError articleError) {
        if (articleError instanceof ArticleLoadResult.ArticleError.NotFound) {
            showNotFoundDialog();
        } else if (articleError instanceof ArticleLoadResult.ArticleError.NetworkError) {
            showNetworkErrorDialog();
        } else if (articleError instanceof ArticleLoadResult.ArticleError.LoadError) {
            showLoadErrorDialog();
        } else {
            throw new IllegalArgumentException("Unknown error: " + articleError);
        }
    }

    private void showOfflineSnackbar() {
        SnackbarHelper.showPersistent(coordinatorLayout, bottomNavigationView,
                getResources().getString(R.string.offline_text));
    }

    /**
     * Offline and network load errors show persistent snackbars anchored to the bottom toolbar.
     * Any other subtype throws.
     */
    private void handleLoadError(ArticleLoadResult.ArticleLoadError loadError) {
        if (loadError instanceof ArticleLoadResult.ArticleLoadError.Offline) {
            showOfflineSnackbar();
        } else if (loadError instanceof ArticleLoadResult.ArticleLoadError.NetworkError) {
            showNetworkErrorSnackbar();
        } else {
            throw new IllegalArgumentException("Unknown error: " + loadError);
        }
    }

    private void showNetworkErrorSnackbar() {
        SnackbarHelper.showPersistent(coordinatorLayout, bottomNavigationView,
                getResources().getString(R.string.network_error_text));
    }

    private void showNotFoundDialog() {
        if (isFinishing()) {
            return;
        }

        Dialog dialog =
                ArticleDialogFactory.createNotFoundDialog(this, this::onNotFoundRetry, this::onLeaveConfirmed);
        dialog.show();
    }

    /**
     * CLEAR_TASK together with NEW_TASK leaves the main screen as the only activity in a new task.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainMirrorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private boolean isOpenedFromPush() {
        return getIntent().getBooleanExtra("is_opened_from_push", false);
    }

    private boolean shouldRedirectToComments() {
        return getIntent().getBooleanExtra("redirect_to_comments", false);
    }

    private void hideFab() {
        ViewAnimationHelper.hide(floatingActionButton);
    }

    private void createDialog() {
        dialog = ArticleDialogFactory.createProgressDialog(this);
    }

    private void releaseAnalytics() {
        ArticleNavigator.releaseAnalytics(this, getObjectGraph());
    }

    public void setupToolbarPadding() {
        ToolbarStyler.applyStyle(toolbar);
    }

    /**
     * Reverses showCommentsView. The bar slides back in, the button icon is reset to
     * ic_expand_more once the slide ends, and scroll behavior is re-enabled.
     */
    private void hideCommentsView() {
        CommentsVisibilityHelper.hideComments(commentsContentView);
        ViewAnimationHelper.slideIn(bottomNavigationViewContainer, new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                floatingActionButton.setImageResource(R.drawable.ic_expand_more);
            }
        });

        setBottomBehaviorEnabled(true);
    }

    /**
     * Toolbar padding needs the measured height, so both steps wait for observeToolbarLayout's
     * callback.
     */
    private void onToolbarMeasured() {
        setupToolbarPadding();
        loadCommentsFragment();
    }

    /**
     * Declared with throws Exception to fit RxJava's Consumer, which subscribe in setupFab uses.
     */
    private void onFabClicked(Object any) throws Exception {
        showNavigation();
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void onNetworkRetry(DialogInterface dialog, int id) {
        refreshArticle();
    }

    private void onNetworkCancel(DialogInterface dialog, int id) {
        closeArticle();
    }

    private void onLoadCancel(DialogInterface dialog, int id) {
        closeArticle();
    }

    private void onNotFoundRetry(DialogInterface dialog, int id) {
        refreshArticle();
    }

    /**
     * Load errors arrive as ArticleLoadError and are shown as snackbars. Article errors arrive as
     * ArticleError and are shown as dialogs. Any other result throws.
     */
    @Override public void onArticleStateChanged(ArticleLoadResult state) {
        if (state instanceof ArticleLoadResult.ArticleLoadError) {
            handleLoadError((ArticleLoadResult.ArticleLoadError) state);
        } else if (state instanceof ArticleLoadResult.ArticleError) {
            handleArticleError((ArticleLoadResult.ArticleError) state);
        } else {
            throw new IllegalArgumentException("ArticleDetailActivity does not handle: " + state);
        }
    }

    @Override public void onSecondaryLinkClicked(String url) {
        onLinkOpened(url, true);
    }

    /**
     * onCreate sets the menu items before creating the presenter, so a stream requested after that
     * covers all four items.
     */
    @Override public Observable<Integer> getToolbarClicks() {
        return bottomNavigationView.getClicks();
    }

    @Override public void onFollowAuthor(String name, String link) {
        presenter.followAuthor(name, link);
    }

    @Override public void showUnfollowAuthorSnackbar() {
        refreshFollowState();
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView,
                getString(R.string.snackbar_authors_unfollow));
    }

    @Override public void showFollowAuthorSnackbar() {
        refreshFollowState();
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView,
                getString(R.string.snackbar_authors_follow));
    }

    /**
     * Looks up the article fragment by tag and casts it. This requires showArticleFragment to have
     * added the fragment first.
     */
    private void refreshFollowState() {
        ((ArticleDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(ArticleDetailFragment.TAG)).setFollowState(null);
    }

    @Override public void onLinkOpened(String url, boolean byUserInteraction) {
        presenter.openLink(url, byUserInteraction);
    }

    @Override public void onRetryRequested() {
        presenter.retry();
    }

    @Override public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override public ArticleDetailCallbacks getArticleDetailCallbacks() {
        return presenter.getArticleDetailCallbacks();
    }

    @Override public void showBookmarkedSnackbar() {
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView,
                getString(R.string.teaser_list_bookmarked));
    }

    @Override public void showAuthors(List<Author> authors) {
        AuthorHelper.showAuthors(this, authors, getObjectGraph().get(Analytics.class));
    }

    @Override public void showSignInDialog(SsoState state) {
        ssoController.showSignIn(state, getSupportFragmentManager());
    }

    @Override public void setBookmarksVisible(boolean visible) {
        BottomToolbarView.BottomToolbarHelper.setBookmarksVisible(bottomNavigationView, visible);
    }

    @Override
    public void setCommentsVisible(final boolean visible) {
        BottomToolbarView.BottomToolbarHelper.setCommentsVisible(bottomNavigationView, visible);
    }

    @Override public void showUnbookmarkedSnackbar() {
        SnackbarHelper.show(coordinatorLayout, bottomNavigationView,
                getString(R.string.teaser_list_unbookmarked));
    }

    /**
     * Returns false and logs an error when the author image is not in the layout or the activity
     * is finishing. Otherwise it returns the result of showing the hint.
     */
    @Override public boolean onAuthorProfileRequested() {
        final View authorView = findViewById(R.id.article_lead_media_author_image);
        if (authorView == null || isFinishing()) {
            Timber.e(new ArticleException("Could not find author view"));
            return false;
        }
        return AuthorHint.show(this, authorView);
    }

    public void hideNavigation() {
        fabNavigationAnim.hideNavigationView();
    }

    /**
     * Cancels any queued hide first, so a pending hideFab cannot undo this show.
     */
    public void showFab(){
        uiHandler.removeCallbacks(hideFabRunnable);

        ViewAnimationHelper.show(floatingActionButton);

    }

    @Override public Taco getTaco() {
        return presenter.getTaco();
    }

    /**
     * Returns the application context, unlike getActivityContext, which returns the activity
     * itself.
     */
    @Override public Context getContextForUi() {
        return getApplicationContext();
    }

    @Override public void showSignInScreen() {
        AuthFlowHelper.launchSignIn(getSupportFragmentManager());
    }

    /**
     * Both scroll directions hide the navigation. setBottomBehaviorEnabled attaches this behavior
     * to the bottom container or detaches it.
     */
    private CoordinatorLayout.Behavior bottomToolbarBehavior =
            new BottomToolbarBehavior(new NestedScrollViewBehavior.ScrollListener() {
                @Override public void onScrollUp() {
                    hideNavigation();
                }

                @Override public void onScrollDown() {
                    hideNavigation();
                }
            });

    /**
     * The callback fires once the toolbar's measured height is above zero, and then applies
     * padding and loads comments.
     */
    @Override public void observeToolbarLayout() {
        ViewUtils.whenMeasured(toolbar, v -> v.getMeasuredHeight() > 0,
                this::onToolbarMeasured);
    }

    /**
     * Forwards results to the fragments through the helper, after the default handling.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.handleResult(getSupportFragmentManager(), requestCode,
                resultCode, data);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        // Comments fragments get this activity as their host when they attach.
        if (fragment instanceof CommentsHost) {
            ((CommentsHost) fragment).attachHost(this);
        }

        if (fragment instanceof SsoFragment) {
            SsoFragment ssoFragment = (SsoFragment) fragment;
            ssoFragment.setListener(new SsoFragment.Listener() {
                @Override
                public void onSsoStateChanged(
                        SsoApiResponse<SsoProfile> response, SsoState state) {
                    // The states are compared by reference against singleton instances. Signing in
                    // notifies the presenter, and signing out shows the sign-in screen only when
                    // the controller says sign-in is required.
                    if(state == SsoState.SsoSignedIn.INSTANCE) presenter.onSignedIn();
                    if (state == SsoState.SsoSignedOut.INSTANCE) showSignInIfRequired();
                }

                @Override
                public void onSsoError(SsoError error) {
                    SsoErrorHandler.showError(error, findViewById(android.R.id.content).getRootView(), SingleArticleActivity.this);
                }
            });
        }
    }

    /**
     * The checks run in order. A push launch returns to the main screen, a comments redirect
     * finishes, and otherwise the back stack decides. For example, with comments open the count is
     * 1, so the fragment is popped and the listener hides the pane. The toolbar is then set up
     * again.
     */
    @Override public void onBackPressed() {
        if (isOpenedFromPush()) {
            openMainActivity();
            finish();
        } else if (shouldRedirectToComments()) {
            finish();
        } else {
            boolean backStackEmpty = getSupportFragmentManager().getBackStackEntryCount() <= 0;
            if (backStackEmpty) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
                setupToolbar();
            }
        }
    }

    /**
     * ButterKnife.bind must come before the setup calls that use the bound views. Views are set up
     * before the presenter so its load callbacks find them ready, and analytics starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MirrorApp) getApplication()).getAppComponent().initialize();
        setContentView(R.layout.activity_internal_link);
        ButterKnife.bind(this);

        setupToolbar();
        setupFab();
        setupBottomToolbar();
        initPresenter(savedInstanceState);
        initAnalytics();
    }

    /**
     * showDialog(false) returns early when no dialog was ever created. Analytics is released after
     * the presenter is destroyed.
     */
    @Override
    protected void onDestroy() {
        DisposableHelper.dispose(clicksSubscription);
        showDialog(false);
        presenter.destroy();
        releaseAnalytics();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already built fabNavigationAnim by the time state is restored. It is
        // restored before the comments, which then hide the bar again when they were open.
        fabNavigationAnim.onRestoreInstanceState(savedInstanceState);
        registerBackStackListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed while saved. registerBackStackListener re-adds it on restore or restart.
        unregisterBackStackListener();
        presenter.saveState(outState);
        fabNavigationAnim.onSaveInstanceState(outState);
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Back from the background without recreation: no state is restored.
        registerBackStackListener();
    }

    @Override protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override public void onUserInteraction() {
        super.onUserInteraction();
        presenter.onUserInteraction();
    }

    @Override public void setToolbarBackground(boolean show) {
        if (show) {
            toolbar.setBackgroundResource(R.drawable.article_detail_toolbar_bg);
        } else {
            toolbar.setBackground(null);
        }
    }

    @Override public void showNavigation() {
        fabNavigationAnim.showNavigationView();
    }

    @Override public void setBottomToolbarActivated(boolean activated) {
        BottomToolbarView.BottomToolbarHelper.setBookmarkActivated(bottomNavigationView, activated);
    }

    /**
     * Hiding a dialog that was never created does nothing. Showing creates it on first use and
     * reuses it afterwards.
     */
    @Override public void showDialog(boolean show) {
        if (dialog == null) {
            if (show) {
                createDialog();
            } else {
                return;
            }
        }

        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * commitAllowingStateLoss lets the presenter add the fragment even after state has been saved,
     * and any state change lost that way is accepted. The fragment is added rather than replacing
     * anything, under the tag that refreshFollowState looks up.
     */
    @Override public void showArticleFragment(ArticleUi articleUi) {
        Fragment newFragment = ArticleDetailFragment.newInstance(articleUi);
        newFragment.setUserVisibleHint(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.internal_article_detail_fragment, newFragment, ArticleDetailFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override public ArticleFooterView getFooterView() {
        return presenter.getFooterView();
    }

    @Override public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public Context getActivityContext() {
        return this;
    }
}
