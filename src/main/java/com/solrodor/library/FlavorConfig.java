/*
 * Reads the per-flavor values from the app's resources on every call and caches nothing, so each
 * getter reflects the current resources. The home topic getter builds a new Taco from two strings
 * each time.
 */
package com.solrodor.library;

import android.content.Context;
import android.content.res.Resources;

import com.reachplc.model.Taco;
import com.tmg.irishmirror.R;

/** The flavor's settings, shipped in res/values/flavor.xml. */
public class FlavorConfig {
    private final Resources resources;

    public FlavorConfig(Context context) {
        resources = context.getResources();
    }

    /**
     * Together with a screen's own toggle, this decides whether article comments are offered.
     */
    public boolean isSsoEnabled() {
        return resources.getBoolean(R.bool.flavor_sso_enabled);
    }

    /** The topic that the main screen lists. */
    public Taco getHomeTopic() {
        return new Taco(resources.getString(R.string.flavor_home_topic_key),
                resources.getString(R.string.flavor_home_topic_name));
    }

    /** How many lines a teaser's headline may take. */
    public int getTeaserConfig() {
        return resources.getInteger(R.integer.flavor_teaser_headline_lines);
    }

    /** Whether teasers name their topic. */
    public boolean getTeaserOptions() {
        return resources.getBoolean(R.bool.flavor_teaser_show_topic);
    }
}
