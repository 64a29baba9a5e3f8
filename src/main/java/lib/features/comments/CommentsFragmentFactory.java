/*
 * Builds a CommentsFragment whose only argument is the article url with the comments anchor added.
 * The fragment reads that argument back in onCreateView.
 */
package lib.features.comments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lib.features.comments.ui.CommentsFragment;

/** The comments panel of an article: its page's comments section, which its url leads to. */
public final class CommentsFragmentFactory {
    private CommentsFragmentFactory() {
    }

    public static Fragment create(String articleId, String articleUrl) {
        Bundle args = new Bundle();
        // For example, a url ending in /story becomes one ending in /story#comments.
        args.putString(CommentsFragment.ARG_URL, articleUrl + "#comments");
        Fragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
