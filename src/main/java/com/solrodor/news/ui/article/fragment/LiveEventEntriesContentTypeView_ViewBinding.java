/*
 * Fills the live-event view's three bound fields from the source view and wires its refresh
 * button; unbind reverses both and may run only once.
 */
package com.solrodor.news.ui.article.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmg.irishmirror.R;

public class LiveEventEntriesContentTypeView_ViewBinding implements Unbinder {
  private LiveEventEntriesContentTypeView target;

  private View refreshButton;

  public LiveEventEntriesContentTypeView_ViewBinding(final LiveEventEntriesContentTypeView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, naming the field in its
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.liveevent_webview, "field 'webView'", WebView.class);
    target.progressBarViewBlock = Utils.findRequiredView(source, R.id.liveevent_progressbar_block, "field 'progressBarViewBlock'");
    target.noContent = Utils.findRequiredView(source, R.id.no_web_content_LinearLayout, "field 'noContent'");
    view = Utils.findRequiredView(source, R.id.web_error_refresh_button, "method 'refreshContent'");
    refreshButton = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so one tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshContent();
      }
    });
  }

  @Override
  public void unbind() {
    LiveEventEntriesContentTypeView target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears whichever WebView the field holds at this point, including one put there by
    // recreateWebView.
    target.webView = null;
    target.progressBarViewBlock = null;
    target.noContent = null;

    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}
