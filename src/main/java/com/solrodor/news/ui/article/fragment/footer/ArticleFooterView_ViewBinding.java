/*
 * Fills the footer's title and grid fields and reads its column and row counts from integer
 * resources when bound; unbind clears the two view fields once and leaves the counts as they are.
 */
package com.solrodor.news.ui.article.fragment.footer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmg.irishmirror.R;

public class ArticleFooterView_ViewBinding implements Unbinder {
  private ArticleFooterView target;

  public ArticleFooterView_ViewBinding(ArticleFooterView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'title'", TextView.class);
    target.teasersContainer = Utils.findRequiredViewAsType(source, R.id.footer_teasers_container, "field 'teasersContainer'", GridLayout.class);
    // The counts are read from the source view's resources at bind time, before init uses them to
    // size the grid.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.footerColumns = res.getInteger(R.integer.article_footer_columns);
    target.footerRows = res.getInteger(R.integer.article_footer_rows);
  }

  @Override
  public void unbind() {
    ArticleFooterView target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.teasersContainer = null;
  }
}
