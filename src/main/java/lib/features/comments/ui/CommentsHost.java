/*
 * Contract that the article screens use to hand the comments panel its activity, along with the
 * tag the panel is registered under.
 */
package lib.features.comments.ui;

import android.app.Activity;

/** The comments panel, as the article screens hold it. */
public interface CommentsHost {
    String TAG = "CommentsFragment";

    /** The screen that shows the panel; links that leave the comments open from it. */
    void attachHost(Activity host);
}
