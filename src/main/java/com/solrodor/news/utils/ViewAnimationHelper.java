/*
 * Static animations on a view's own ViewPropertyAnimator: a fade in or out and a slide down or up.
 * Because each view has one shared animator, every method resets or replaces its listener so that
 * no earlier call's callbacks fire.
 */
package com.solrodor.news.utils;

import android.animation.Animator;
import android.view.View;

/** Short fades and slides that leave a hidden view GONE. */
public final class ViewAnimationHelper {
    private ViewAnimationHelper() {
    }

    public static void show(View view) {
        // Cancelling first stops a pending hide whose end action would otherwise set GONE after
        // this show.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops any one that slideIn left on the shared animator.
        view.animate().alpha(1f).translationY(0f).setListener(null);
    }

    public static void hide(View view) {
        view.animate().alpha(0f).setListener(null)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Slides the view down out of sight. */
    public static void slideOut(View view) {
        // Slides by the view's current height; before layout that height is 0, so the view simply
        // turns GONE.
        view.animate().translationY(view.getHeight()).setListener(null)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Slides the view back up; the listener hears the animation's end. */
    public static void slideIn(View view, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        // Alpha is reset in case a hide left the view faded to 0.
        view.setAlpha(1f);
        view.animate().translationY(0f).setListener(listener);
    }
}
