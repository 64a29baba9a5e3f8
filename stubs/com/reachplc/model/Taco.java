/*
 * Stand-in for the maker's model library (no registry serves it): a topic, by key and name.
 */
package com.reachplc.model;

import java.io.Serializable;

public class Taco implements Serializable {
    private final String key;
    private final String name;

    public Taco(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
