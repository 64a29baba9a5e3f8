/*
 * Fills the holder's three bound views from the source view and attaches the refresh click; unbind
 * clears them and may run only once. Binding has to finish before the holder's setup code touches
 * these views.
 */
package com.solrodor.news.ui.article.fragment.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrodor.news.ui.article.fragment.MirrorWebView;
import com.tmg.irishmirror.R;

public class ArticleWebDetailContentHolder_ViewBinding implements Unbinder {
  private ArticleWebDetailContentHolder target;

  private View refreshButton;

  public ArticleWebDetailContentHolder_ViewBinding(final ArticleWebDetailContentHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent, and the typed lookups also check the view's
    // class.
    target.noContentView = Utils.findRequiredView(source, R.id.no_web_content_LinearLayout, "field 'noContentView'");
    target.mirrorWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_WebView, "field 'mirrorWebView'", MirrorWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.article_detail_loading_ProgressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.web_error_refresh_button, "method 'refresh'");
    refreshButton = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap starts one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleWebDetailContentHolder target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noContentView = null;
    target.mirrorWebView = null;
    target.progressBar = null;

    // Removing the listener stops the button from holding the holder through the anonymous click
    // listener.
    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}
