/*
 * A closed set of outcomes: private constructors let only the nested classes extend it, and the
 * stateless leaves are told apart by type, for example with instanceof. Two leaves are both named
 * NetworkError, so callers must qualify them by ArticleLoadError or ArticleError.
 */
package com.solrodor.news.base.article.detail;

/**
 * Why an article screen could not show its article as usual. ArticleLoadError: the article shows,
 * with a notice; ArticleError: it cannot be shown.
 */
public abstract class ArticleLoadResult {
    private ArticleLoadResult() {
    }

    public abstract static class ArticleLoadError extends ArticleLoadResult {
        private ArticleLoadError() {
        }

        public static final class Offline extends ArticleLoadError {
        }

        public static final class NetworkError extends ArticleLoadError {
        }
    }

    public abstract static class ArticleError extends ArticleLoadResult {
        private ArticleError() {
        }

        public static final class NotFound extends ArticleError {
        }

        public static final class NetworkError extends ArticleError {
        }

        public static final class LoadError extends ArticleError {
        }
    }
}
