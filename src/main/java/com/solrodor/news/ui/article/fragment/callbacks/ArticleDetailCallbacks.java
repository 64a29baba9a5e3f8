/*
 * Splits the contract between an article page and its surroundings. The page pulls styles, follow
 * state and footer content from the callbacks and pushes taps back through them. The hosting
 * activity implements Host and hands out the callbacks object.
 */
package com.solrodor.news.ui.article.fragment.callbacks;

import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.solrodor.news.TextStyle;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;

import io.reactivex.Observable;

import java.util.List;

/**
 * What an article page asks of the screen's presenter.
 */
public interface ArticleDetailCallbacks {

    /** The current text style, then each change. */
    Observable<TextStyle> getTextStyles();

    void onAuthorsClicked(List<Author> authors);

    /**
     * Consulted by the page when setFollowState gets null. A true result picks the following
     * wording for the author line.
     */
    boolean isFollowingAny(List<Author> authors);

    /** The page is the one on screen. */
    void onArticleShown(ArticleUi article);

    /** Fills the page's footer with the topic's other articles. */
    void fillFooter(ArticleUi article, ArticleFooterView footer);

    /** The screen that shows article pages. */
    interface Host {
        /**
         * Called by every page in onViewCreated, so it must be ready by the time a page's view is
         * built.
         */
        ArticleDetailCallbacks getArticleDetailCallbacks();

        void onFollowAuthor(String name, String link);

        /** A link in a page was tapped. */
        void onLinkOpened(String url, boolean byUserInteraction);
    }
}
