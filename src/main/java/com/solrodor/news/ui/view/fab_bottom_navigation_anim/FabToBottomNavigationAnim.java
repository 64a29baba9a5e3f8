/*
 * Switches the screen between a floating action button and a bottom navigation view, and keeps one
 * flag saying which of the two is showing. Showing fades the button out through
 * ViewAnimationHelper and slides the navigation up to its resting place; hiding slides it back
 * down and fades the button in. The flag goes into the instance-state bundle and comes back from
 * it, which replays the show. Heights are read at call time, so restoring before layout starts the
 * slide from the margin alone.
 */
package com.solrodor.news.ui.view.fab_bottom_navigation_anim;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrodor.news.utils.ViewAnimationHelper;

/**
 * Swaps the FAB for the bottom navigation and back. The navigation slides up from below the
 * screen edge, the FAB's margin further down, and slides back there.
 */
public class FabToBottomNavigationAnim {
    private static final String KEY_NAVIGATION_VISIBLE = "fab_navigation_visible";

    private final FloatingActionButton fab;
    private final View navigationView;
    private final int fabMargin;
    /**
     * True from showNavigationView until hideNavigationView; it is the only state saved.
     */
    private boolean navigationVisible;

    public FabToBottomNavigationAnim(FloatingActionButton fab, View navigationView, int fabMargin) {
        this.fab = fab;
        this.navigationView = navigationView;
        this.fabMargin = fabMargin;
    }

    public boolean isNavigationViewVisible() {
        return navigationVisible;
    }

    public void showNavigationView() {
        navigationVisible = true;
        ViewAnimationHelper.hide(fab);
        navigationView.setVisibility(View.VISIBLE);
        // Start offset is the height plus the margin, for example 56 + 16 = 72 px below the
        // resting place, and the view then animates to 0.
        navigationView.setTranslationY(navigationView.getHeight() + fabMargin);
        navigationView.animate().translationY(0f).setListener(null);
    }

    public void hideNavigationView() {
        // A hide while already hidden returns here and leaves any running animation alone.
        if (!navigationVisible) {
            return;
        }
        navigationVisible = false;
        // GONE is set only when the slide ends, so the view is still drawn while it moves out.
        navigationView.animate().translationY(navigationView.getHeight() + fabMargin)
                .withEndAction(() -> navigationView.setVisibility(View.GONE));
        ViewAnimationHelper.show(fab);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_NAVIGATION_VISIBLE, navigationVisible);
    }

    /**
     * Only a saved true replays the show; a saved false or a missing key, which reads as false,
     * leaves the current state.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.getBoolean(KEY_NAVIGATION_VISIBLE)) {
            showNavigationView();
        }
    }
}
