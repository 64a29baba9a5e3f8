/*
 * Stand-in for the maker's model library (no registry serves it): one paragraph of an article's
 * body, as HTML.
 */
package com.reachplc.model;

import java.io.Serializable;

public class Content implements Serializable {
    private final String html;

    public Content(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
