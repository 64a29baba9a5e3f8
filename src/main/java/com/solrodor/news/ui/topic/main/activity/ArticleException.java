/*
 * Unchecked exception that holds only a message, with no cause.
 */
package com.solrodor.news.ui.topic.main.activity;

/** A fault on an article screen that is logged, not thrown. */
public class ArticleException extends RuntimeException {
    public ArticleException(String message) {
        super(message);
    }
}
