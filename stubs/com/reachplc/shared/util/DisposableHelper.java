/*
 * Stand-in for the maker's shared library (no registry serves it): Rx subscription helpers.
 */
package com.reachplc.shared.util;

import io.reactivex.disposables.Disposable;

public final class DisposableHelper {
    /** The value that each FAB click is mapped to. */
    public static final Object FAB_CLICK = new Object();

    private DisposableHelper() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
