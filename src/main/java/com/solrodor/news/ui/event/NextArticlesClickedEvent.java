/*
 * Carries one article id, fixed at construction and never checked.
 */
package com.solrodor.news.ui.event;

/** A footer teaser was tapped: open that article. */
public class NextArticlesClickedEvent {
    private final String articleId;

    public NextArticlesClickedEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
