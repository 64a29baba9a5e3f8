/*
 * Carries the one sign-in controller that the app component builds, and returns the same instance
 * on every call.
 */
package com.solrodor.news.injection.modules;

import lib.features.sso.SsoController;

/** What the article screens get from the app beyond the single instances. */
public class ArticleDetailModule {
    private final SsoController ssoController;

    public ArticleDetailModule(SsoController ssoController) {
        this.ssoController = ssoController;
    }

    public SsoController getSsoController() {
        return ssoController;
    }
}
