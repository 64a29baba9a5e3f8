/*
 * Checks that MainMirrorActivity lists the stored headlines of its home topic and opens
 * ArticleDetailActivity at the tapped row, passing the topic's key and name as extras. It also
 * checks that the list selection moves to the key_scroll_position the pager returns. With nothing
 * stored, the list is empty.
 */
package com.solrodor.news.ui.topic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrodor.news.TestArticles;
import com.solrodor.news.ui.article.pager.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMirrorActivityTest {

    /**
     * The list is the first child of the content frame, so no id is needed to find it.
     */
    private static ListView list(MainMirrorActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test public void listsHomeTopicAndOpensPagerAtRow() {
        TestArticles.store();
        MainMirrorActivity activity = Robolectric.setupActivity(MainMirrorActivity.class);
        ListView list = list(activity);
        // The three stored news articles give three rows, in the same order as the pager pages.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Harbour bridge reopens after repairs", list.getAdapter().getItem(0));
        assertEquals("Library extends its opening hours", list.getAdapter().getItem(2));

        // Tapping row 1 sends teaser_position 1, along with taco_key news and taco_name News.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).peekNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("teaser_position", -1));
        assertEquals("news", started.getStringExtra("taco_key"));
        assertEquals("News", started.getStringExtra("taco_name"));

        // A result carrying position 2, as the pager's up button returns it, must select row 2.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("key_scroll_position", 2));
        assertEquals(2, list.getSelectedItemPosition());
    }

    @Test public void emptyStoreShowsEmptyList() {
        MainMirrorActivity activity = Robolectric.setupActivity(MainMirrorActivity.class);
        assertEquals(0, list(activity).getAdapter().getCount());
    }
}
