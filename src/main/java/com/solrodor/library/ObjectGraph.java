/*
 * A static map is shared by every instance: install swaps the whole map, and get looks up a class
 * and casts the result.
 */
package com.solrodor.library;

import java.util.Collections;
import java.util.Map;

/**
 * Hands out the app's single instances, which MirrorApp's component installs once. Any
 * ObjectGraph sees them, so a screen can read it while it is still being constructed.
 */
public class ObjectGraph {
    private static Map<Class<?>, Object> instances = Collections.emptyMap();

    public static void install(Map<Class<?>, Object> appInstances) {
        instances = appInstances;
    }

    public <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        // Also thrown before install, while the map is still empty.
        if (instance == null) {
            throw new IllegalStateException("No instance of " + type.getName());
        }
        return type.cast(instance);
    }
}
