/*
 * Static helpers that give a Toolbar its title and navigation. The article style only decorates
 * the toolbar; the two setUp methods also install it as the activity's support action bar, and the
 * optional one builds on the mandatory one.
 */
package com.solrodor.news.utils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.tmg.irishmirror.R;

/** Sets up the screens' toolbars. */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /** An article toolbar: no title, a back arrow. */
    public static void applyToolbarStyle(AppCompatActivity activity, Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(
                AppCompatResources.getDrawable(activity, R.drawable.abc_ic_ab_back_material));
    }

    /** A screen that must be finished through its own button: a title, no way back. */
    public static void setUpMandatory(Toolbar toolbar, AppCompatActivity activity, String title) {
        toolbar.setTitle(title);
        // Once this runs, getSupportActionBar returns the bar for this toolbar, which
        // setUpOptional relies on.
        activity.setSupportActionBar(toolbar);
    }

    /** A screen that may be left: a title and a back arrow that goes back. */
    public static void setUpOptional(Toolbar toolbar, AppCompatActivity activity, String title) {
        // Has to run first, because the action bar read below exists only after the toolbar has
        // been installed.
        setUpMandatory(toolbar, activity, title);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The arrow calls onBackPressed instead of the action bar's up navigation, so the arrow
        // and the back key behave alike.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }
}
