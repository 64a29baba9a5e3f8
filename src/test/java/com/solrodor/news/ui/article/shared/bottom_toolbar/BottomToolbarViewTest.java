package com.solrodor.news.ui.article.shared.bottom_toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tmg.irishmirror.R;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomToolbarViewTest {

    @Test public void itemsClickActivateAndHide() {
        BottomToolbarView toolbar = new BottomToolbarView(RuntimeEnvironment.getApplication(), null);
        toolbar.setMenuItems(BottomToolbarView.BottomToolbarHelper.createMenuItems(toolbar.getContext()));
        int[] ids = {R.id.article_detail_bottom_toolbar_share, R.id.article_detail_bottom_toolbar_bookmarks,
                R.id.article_detail_bottom_toolbar_comments, R.id.article_detail_bottom_toolbar_text_resize};
        assertEquals(4, toolbar.getChildCount());
        TestObserver<Integer> clicks = toolbar.getClicks().test();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], toolbar.getChildAt(i).getId());
            toolbar.getChildAt(i).performClick();
        }
        clicks.assertValues(ids[0], ids[1], ids[2], ids[3]);

        View bookmarks = toolbar.getChildAt(1);
        BottomToolbarView.BottomToolbarHelper.setItemActivated(toolbar, true);
        assertTrue(bookmarks.isActivated());
        BottomToolbarView.BottomToolbarHelper.setItemActivated(toolbar, false);
        assertFalse(bookmarks.isActivated());

        BottomToolbarView.BottomToolbarHelper.setChild1Visible(toolbar, false);
        BottomToolbarView.BottomToolbarHelper.setChild2Visible(toolbar, false);
        assertEquals(View.GONE, bookmarks.getVisibility());
        assertEquals(View.GONE, toolbar.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, toolbar.getChildAt(3).getVisibility());
        BottomToolbarView.BottomToolbarHelper.setChild2Visible(toolbar, true);
        assertEquals(View.VISIBLE, toolbar.getChildAt(2).getVisibility());
    }
}
