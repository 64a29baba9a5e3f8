/*
 * Shows a live-event page in a WebView inside a frame that switches between three states: a
 * loading block, the page, and a no-content view with a refresh button. loadContent sets up the
 * shared ArticleWebClient and starts the load. The client then calls back through
 * WebClientListener, and onContentReady, onError and onRenderProcessGone choose which state to
 * show. The errorShown flag links those callbacks: once an error is shown, a later ready signal is
 * ignored until the next loadContent clears the flag. When the rendering process dies, the WebView
 * is replaced at the same child position, and later calls reach the new one through the webView
 * field.
 */
package com.solrodor.news.ui.article.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrodor.news.utils.ArticleWebClient;
import com.solrodor.news.utils.WebArticleData;
import com.reachplc.shared.NetworkMonitor;
import com.tmg.irishmirror.R;

import timber.log.Timber;

public class LiveEventEntriesContentTypeView extends FrameLayout implements ArticleWebClient.WebClientListener {

    @BindView(R.id.liveevent_webview)
    WebView webView;
    @BindView(R.id.liveevent_progressbar_block)
    View progressBarViewBlock;
    @BindView(R.id.no_web_content_LinearLayout)
    View noContent;

    /**
     * One client serves every WebView this view creates, so the WebArticleData set on it can be
     * read back for a reload into a new WebView.
     */
    private ArticleWebClient webClient;
    private final NetworkMonitor networkMonitor;
    /** The last URL given to loadContent; refresh loads it again, also into a recreated WebView. */
    private String contentUrl;
    /**
     * Set by onError and cleared only by loadContent; while it is true, onContentReady leaves the
     * no-content view on screen.
     */
    private boolean errorShown;

    public LiveEventEntriesContentTypeView(Context context, NetworkMonitor networkMonitor) {
        super(context);
        this.networkMonitor = networkMonitor;
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebArticleData wad) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The client is attached on every call, so a WebView made by recreateWebView gets it on
        // its next load.
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(touchListener);

        // The listener and data are set on the client before loadContent calls loadUrl, so the
        // first callbacks of the load already reach this view.
        webClient.setListener(this);
        webClient.setWebArticleData(wad);

        // setRendererPriorityPolicy exists only from API 26; passing true lets the renderer
        // priority drop while the view is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
    }

    private static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        // The width fills the frame and the height follows the page content, as for the inflated
        // WebView it replaces.
        webView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Uses the same id as the inflated WebView, so lookups by that id find the replacement.
        webView.setId(R.id.liveevent_webview);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);

        return webView;
    }

    private void showLoading() {
        progressBarViewBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        noContent.setVisibility(View.GONE);
    }

    private void initViews() {
        // With this frame as the parent, inflate attaches the layout and returns the frame itself,
        // so binding against root fills the fields declared here.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.article_liveevent_content, this);
        ButterKnife.bind(this, root);
        // Created after binding; setupWebView attaches it to the bound WebView later.
        webClient = new ArticleWebClient();
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger-down on the page is reported to the client as user interaction.
                webClient.onUserInteraction();
                break;
            case MotionEvent.ACTION_UP:
                // Calling performClick on release keeps click and accessibility handling working
                // for a view that has a touch listener.
                v.performClick();
                break;
        }
        // Returning false passes the event on to the WebView, so scrolling and taps inside the
        // page still work.
        return false;
    }

    private final View.OnTouchListener touchListener = (v, event) -> onTouch(v, event);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    @Override
    public boolean onRenderProcessGone(boolean didCrash) {
        // When didCrash is false, the system killed the renderer to free memory, so the same page
        // is reloaded into a fresh WebView.
        if (!didCrash) {
            Timber.i("System killed the WebView rendering process to reclaim memory. Recreating...");
            final WebView wv = webView;
            if (wv != null) {
                // The URL and the data are read before recreateWebView destroys the old instance.
                String url = wv.getUrl();
                final WebArticleData wad = webClient.getWebArticleData();

                recreateWebView();
                loadContent(url, wad);
            }
        } else {
            Timber.i("The WebView rendering process crashed!");
            // After a crash the new WebView is neither configured nor loaded; refresh later
            // reaches it through loadContent, which configures it.
            recreateWebView();
            onError();
        }
        // Returning true tells the framework that the loss is handled; returning false would let
        // it kill the app process.
        return true;
    }

    @Override
    public void onFocusRequested() {
        webView.requestFocus();
        // Posted so that the scroll runs after the layout work that follows the focus request.
        webView.post(this::scrollToTop);
    }

    @Override
    public void onContentReady() {
        // If one load calls onError and then onContentReady, the no-content view stays.
        if (errorShown) {
            return;
        }
        showWebContent();
    }

    @Override
    public void onError() {
        showNoContent();
        errorShown = true;
    }
    private void clearErrorFlag() {
        errorShown = false;
    }
    @OnClick(R.id.web_error_refresh_button)
    public void refreshContent() {
        // The loading block hides the error view while the reload runs; an empty URL or no
        // connection sends loadContent straight back to no-content.
        showLoading();
        loadContent(contentUrl, webClient.getWebArticleData());
    }
    private void recreateWebView() {
        final WebView oldWebView = webView;
        final WebView newWebView = createWebView(getContext());

        // Reusing the index keeps the new WebView in the old one's place among the frame's
        // children, so its stacking with the progress and no-content views is unchanged.
        final int index = indexOfChild(oldWebView);
        removeView(oldWebView);
        // The old instance is removed from the frame before it is destroyed.
        oldWebView.destroy();
        addView(newWebView, index);

        // From here on, webView refers to an unconfigured instance until loadContent runs
        // setupWebView on it.
        webView = newWebView;
    }

    private void showWebContent() {
        progressBarViewBlock.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        noContent.setVisibility(View.GONE);
    }

    private void showNoContent() {
        progressBarViewBlock.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        noContent.setVisibility(View.VISIBLE);
    }

    /**
     * An empty URL or no connection shows the no-content view without touching the WebView. The
     * error flag is cleared first so a fresh load can show content again. The WebView is set up
     * before the load starts, so the page loads with its client and data.
     */
    public void loadContent(String url, WebArticleData wad) {
        this.clearErrorFlag();
        contentUrl = url;
        if (TextUtils.isEmpty(url) || !networkMonitor.isConnected()) {
            this.showNoContent();
        } else {
            setupWebView(wad);
            webView.loadUrl(url);
        }
    }
}
