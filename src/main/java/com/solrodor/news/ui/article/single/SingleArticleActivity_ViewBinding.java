/*
 * Sets seven view fields on the activity from the given root when constructed, and clears them all
 * on unbind.
 */
package com.solrodor.news.ui.article.single;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarView;
import com.tmg.irishmirror.R;

/**
 * Binds each view field by id. Every lookup is required, so a missing view, or one of the wrong
 * type, fails at bind time instead of leaving a null field.
 */
public class SingleArticleActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind can be detected.
     */
    private SingleArticleActivity target;

    public SingleArticleActivity_ViewBinding(SingleArticleActivity target, View source) {
        this.target = target;

        // The field name string becomes part of the exception message if the lookup fails.
        target.bottomNavigationViewContainer = Utils.findRequiredViewAsType(source, R.id.article_detail_bottom_container, "field 'bottomNavigationViewContainer'", LinearLayout.class);
        // Bound as a plain View, so no type check is made.
        target.commentsContentView = Utils.findRequiredView(source, R.id.comments_content_view, "field 'commentsContentView'");
        target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.article_detail_fab, "field 'floatingActionButton'", FloatingActionButton.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.article_detail_external_loading_ProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.article_detail_bottom_toolbar, "field 'bottomNavigationView'", BottomToolbarView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_article_detail_root, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_article_detail_Toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SingleArticleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.bottomNavigationViewContainer = null;
        target.commentsContentView = null;
        target.floatingActionButton = null;
        target.loadingProgressBar = null;
        target.bottomNavigationView = null;
        target.coordinatorLayout = null;
        target.toolbar = null;
    }
}
