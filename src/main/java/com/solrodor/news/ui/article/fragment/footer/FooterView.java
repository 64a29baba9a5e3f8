/*
 * Contract for a footer that shows a capped list of teaser articles and can be hidden or shown as
 * a whole.
 */
package com.solrodor.news.ui.article.fragment.footer;

import com.reachplc.model.ArticleUi;

import java.util.List;

/** An article page's footer of teasers. */
public interface FooterView {
    /** Shows these articles, at most getTeaserCardsCount() of them; hides the other cards. */
    void fillFooter(List<ArticleUi> articles);

    int getTeaserCardsCount();

    void hide();

    void show();
}
