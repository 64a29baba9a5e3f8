/*
 * Stand-in for the maker's model library (no registry serves it): an article's author, with the
 * link that identifies the author's page.
 */
package com.reachplc.model;

import java.io.Serializable;

public class Author implements Serializable {
    private final String name;
    private final String link;

    public Author(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
