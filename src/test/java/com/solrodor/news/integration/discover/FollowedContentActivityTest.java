/*
 * Robolectric tests of the followed-content screen. They cover the list of followed authors, and
 * an edit mode switched from the toolbar in which a tap removes an entry. They also check that the
 * first back only leaves edit mode and the second finishes, that an empty list hides the edit
 * item, and that an intent without a content type is rejected.
 */
package com.solrodor.news.integration.discover;

import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.feature.content.data.FollowedContentRepository;
import app.feature.content.data.model.FollowedContentType;

import com.solrodor.library.ObjectGraph;
import com.tmg.irishmirror.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FollowedContentActivityTest {

    /**
     * Builds the activity from its own intent factory and runs setup, then calls idle before
     * returning so the asserts come after the work setup queued.
     */
    private static ActivityController<FollowedContentActivity> open(FollowedContentType type) {
        ActivityController<FollowedContentActivity> controller = Robolectric.buildActivity(FollowedContentActivity.class,
                FollowedContentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), type)).setup();
        idle();
        return controller;
    }

    private static ListView list(FollowedContentActivity activity) {
        // The list is taken as the first child of the fragment container, so anything else placed
        // first there would break every lookup.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.activity_followed_content_fragment)).getChildAt(0);
    }

    @Test public void listsFollowedAuthorsAndEditModeRemovesThem() {
        // The second author followed is expected at position 0 further down, so a list kept in
        // follow order would fail this test.
        FollowedContentRepository store = new ObjectGraph().get(FollowedContentRepository.class);
        store.follow(FollowedContentType.AUTHOR, "https://www.example.com/authors/bo", "Bo Writer");
        store.follow(FollowedContentType.AUTHOR, "https://www.example.com/authors/ann", "Ann Reporter");
        ActivityController<FollowedContentActivity> controller = open(FollowedContentType.AUTHOR);
        ((Toolbar) controller.get().findViewById(R.id.activity_followed_content_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_edit, 0);
        controller.recreate();
        idle();
        FollowedContentActivity activity = controller.get();
        Toolbar toolbar = activity.findViewById(R.id.activity_followed_content_toolbar);
        assertEquals("Followed authors", toolbar.getTitle().toString());
        assertEquals("Ann Reporter", list(activity).getAdapter().getItem(0));
        MenuItem edit = toolbar.getMenu().findItem(R.id.action_edit);
        assertTrue(edit.isVisible());
        // Icons are compared by the resource they were created from, read through the Robolectric
        // shadow.
        assertEquals(R.drawable.ic_mode_edit, shadowOf(edit.getIcon()).getCreatedFromResId());

        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        assertEquals(R.drawable.ic_mode_edit_close, shadowOf(edit.getIcon()).getCreatedFromResId());
        // In edit mode a tap removes the tapped author from the repository. The row that remains
        // then reads with a Remove prefix.
        shadowOf(list(activity)).performItemClick(0);
        assertFalse(store.isFollowed(FollowedContentType.AUTHOR, "https://www.example.com/authors/ann"));
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("Remove Bo Writer", list(activity).getAdapter().getItem(0));

        // The first back only leaves edit mode: the activity stays open, the icon goes back to
        // edit, and a tap no longer removes anything.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(R.drawable.ic_mode_edit, shadowOf(edit.getIcon()).getCreatedFromResId());
        shadowOf(list(activity)).performItemClick(0);
        assertTrue(store.isFollowed(FollowedContentType.AUTHOR, "https://www.example.com/authors/bo"));
        // The second back, now outside edit mode, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void emptyListHidesTheEditItem() {
        // Nothing is followed for TAG in this test, so the list is empty and the edit item must be
        // hidden.
        FollowedContentActivity activity = open(FollowedContentType.TAG).get();
        Toolbar toolbar = activity.findViewById(R.id.activity_followed_content_toolbar);
        assertEquals("Followed topics", toolbar.getTitle().toString());
        assertFalse(toolbar.getMenu().findItem(R.id.action_edit).isVisible());
    }

    @Test public void intentWithoutTypeThrows() {
        // Built directly, without the type extra the factory would add, so setup must throw
        // IllegalArgumentException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowedContentActivity.class);
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(FollowedContentActivity.class, intent).setup());
    }
}
