/*
 * Binds ArticleDetailActivity's annotated view fields. The constructor looks up each id in the
 * source view and assigns the result to the matching target field, and unbind later sets those
 * same fields back to null. The binding keeps its target until unbind, which can succeed only
 * once.
 */
package com.solrodor.news.ui.article.pager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrodor.news.ui.article.shared.bottom_toolbar.BottomToolbarView;
import com.tmg.irishmirror.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has the wrong type. The string
        // names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_article_detail_CoordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_article_detail_Toolbar, "field 'toolbar'", Toolbar.class);
        target.articleViewPager = Utils.findRequiredViewAsType(source, R.id.activity_article_detail_articles_ArticleViewPager, "field 'articleViewPager'", ViewPager.class);
        // Looked up as a plain View, so no type check is made for this field.
        target.commentsContentView = Utils.findRequiredView(source, R.id.comments_content_view, "field 'commentsContentView'");
        target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.article_detail_fab, "field 'floatingActionButton'", FloatingActionButton.class);
        target.bottomNavigationViewContainer = Utils.findRequiredViewAsType(source, R.id.article_detail_bottom_container, "field 'bottomNavigationViewContainer'", LinearLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.article_detail_bottom_toolbar, "field 'bottomNavigationView'", BottomToolbarView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.toolbar = null;
        target.articleViewPager = null;
        target.commentsContentView = null;
        target.floatingActionButton = null;
        target.bottomNavigationViewContainer = null;
        target.bottomNavigationView = null;
    }
}
