/*
 * Stand-in for the maker's shared library (no registry serves it): a view that may be missing.
 */
package com.reachplc.shared.utils;

import android.view.View;

public final class OptionalView<T extends View> {
    private final T view;

    private OptionalView(T view) {
        this.view = view;
    }

    /** A null view gives an empty OptionalView. */
    public static <T extends View> OptionalView<T> of(T view) {
        return new OptionalView<>(view);
    }

    public boolean isPresent() {
        return view != null;
    }

    public T get() {
        if (view == null) {
            throw new IllegalStateException("No view");
        }
        return view;
    }
}
