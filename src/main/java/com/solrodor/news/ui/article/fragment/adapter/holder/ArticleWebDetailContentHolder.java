/*
 * Shows one article page in a MirrorWebView inside a list item, switching between a progress bar,
 * the page and a no-content view. bindArticle starts a load behind a connection check and a
 * 20-second timeout that the WebView keeps. Whichever comes first of onContentReady, the timeout,
 * onError or a lost renderer decides which view stays on screen. Once content is ready, later
 * binds keep the loaded page. The refresh button repeats the load for the last bound article.
 */
package com.solrodor.news.ui.article.fragment.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrodor.news.base.article.web.ArticleWebHost;
import com.solrodor.news.ui.article.fragment.MirrorWebView;
import com.solrodor.news.utils.ArticleWebClient;
import com.reachplc.model.ArticleUi;
import com.reachplc.model.Content;
import com.reachplc.shared.utils.NetworkUtils;
import com.tmg.irishmirror.R;

import java.util.concurrent.TimeUnit;

public class ArticleWebDetailContentHolder extends BaseViewHolder implements ArticleWebClient.WebClientListener {

    @BindView(R.id.article_detail_WebView)
    MirrorWebView mirrorWebView;
    @BindView(R.id.article_detail_loading_ProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.no_web_content_LinearLayout)
    View noContentView;

    /**
     * Set by onContentReady and never cleared here, so a holder loads its page at most once after
     * a success.
     */
    private boolean contentLoaded = false;

    private ArticleUi article;

    /**
     * 20 seconds, which is 20000 ms, counted from the start of each load attempt.
     */
    private static final long loadTimeoutMillis = TimeUnit.SECONDS.toMillis(20);

    public ArticleWebDetailContentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        showLoadingState();
        setupWebView();
    }

    private void setupWebView() {
        mirrorWebView.setHorizontalScrollBarEnabled(false);
        mirrorWebView.setVerticalScrollBarEnabled(false);
        mirrorWebView.getSettings().setUseWideViewPort(true);

        // The item view's context must implement ArticleWebHost; if it does not, the cast throws
        // and the holder cannot be built.
        mirrorWebView.attach((ArticleWebHost) itemView.getContext(), this);
    }
    private void loadArticle() {
        if (NetworkUtils.isConnected(mirrorWebView.getContext())) {
            // The timeout is scheduled before loadUrl so that it covers the whole load;
            // onContentReady cancels it.
            startLoadTimeout();
            mirrorWebView.loadUrl(article.getUrl());
        } else {
            showErrorState();
        }
    }

    private void showLoadingState() {
        progressBar.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        mirrorWebView.setVisibility(View.GONE);
    }

    private void showErrorState() {
        noContentView.setVisibility(View.VISIBLE);
        mirrorWebView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showContentState() {
        mirrorWebView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    private void startLoadTimeout() {
        mirrorWebView.scheduleTimeout(this::onLoadTimeout, loadTimeoutMillis);
    }

    private void cancelWebLoading() {
        mirrorWebView.cancelTimeout();
    }

    @Override
    public void onFocusRequested() {
        mirrorWebView.scrollTo(0, 0);
    }

    @Override
    public void onContentReady() {
        contentLoaded = true;
        // Cancelling the timeout stops it from replacing a page already shown with the error view.
        cancelWebLoading();
        showContentState();
    }
    @Override
    public void onError() {
        showErrorState();
    }

    @Override
    public void bindArticle(ArticleUi article, Content content) {
        if (contentLoaded) {
            return;
        }

        this.article = article;
        // An article without a URL shows the error view at once and schedules no timeout.
        if (TextUtils.isEmpty(article.getUrl())) {
            showErrorState();
        } else {
            loadArticle();
        }
    }

    protected void onLoadTimeout() {
        // Runs only if onContentReady has not cancelled the timeout within 20 seconds of
        // loadArticle.
        mirrorWebView.stopLoading();
        showErrorState();
    }

    @OnClick(R.id.web_error_refresh_button)
    public void refresh() {
        // Before the first bindArticle there is no URL to reload, so the click does nothing.
        if (article == null) {
            return;
        }
        showLoadingState();
        loadArticle();
    }

    @Override
    public boolean onRenderProcessGone(boolean didCrash) {
        // Handled here, so the app process lives on and the error view is shown instead.
        cancelWebLoading();
        showErrorState();
        return true;
    }
}
