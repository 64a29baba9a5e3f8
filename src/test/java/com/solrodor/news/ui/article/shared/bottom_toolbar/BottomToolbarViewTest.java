/*
 * Builds a BottomToolbarView from the helper's menu items and checks the four items' order and
 * ids, and that each click emits that item's id on getClicks. After a layout at 720 pixels it
 * checks that the share label is centred under its icon. It also checks that the helper's static
 * setters switch the bookmark's activated state and the visibility of bookmarks and comments.
 */
package com.solrodor.news.ui.article.shared.bottom_toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        // The items come from createMenuItems, so their order and ids here are the ones the
        // article screens get.
        toolbar.setMenuItems(BottomToolbarView.BottomToolbarHelper.createMenuItems(toolbar.getContext()));
        int[] ids = {R.id.article_detail_bottom_toolbar_share, R.id.article_detail_bottom_toolbar_bookmarks,
                R.id.article_detail_bottom_toolbar_comments, R.id.article_detail_bottom_toolbar_text_resize};
        assertEquals(4, toolbar.getChildCount());
        // test() subscribes before any click, so the observer records every emitted id in click
        // order.
        TestObserver<Integer> clicks = toolbar.getClicks().test();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], toolbar.getChildAt(i).getId());
            toolbar.getChildAt(i).performClick();
        }
        clicks.assertValues(ids[0], ids[1], ids[2], ids[3]);

        // Exactly 720 pixels wide and unspecified in height, so the toolbar picks its own height
        // before layout places the children.
        toolbar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        toolbar.layout(0, 0, 720, toolbar.getMeasuredHeight());
        ViewGroup share = (ViewGroup) toolbar.getChildAt(0);
        View icon = share.getChildAt(0);
        TextView label = (TextView) share.getChildAt(1);
        // The label's text centre is its left edge plus its left padding plus the midpoint of its
        // first line. It must match the icon's centre within one pixel; an icon spanning 40 to 88
        // has its centre at 64.
        float labelCentre = label.getLeft() + label.getTotalPaddingLeft()
                + (label.getLayout().getLineLeft(0) + label.getLayout().getLineRight(0)) / 2;
        assertEquals((icon.getLeft() + icon.getRight()) / 2f, labelCentre, 1f);

        View bookmarks = toolbar.getChildAt(1);
        BottomToolbarView.BottomToolbarHelper.setBookmarkActivated(toolbar, true);
        assertTrue(bookmarks.isActivated());
        BottomToolbarView.BottomToolbarHelper.setBookmarkActivated(toolbar, false);
        assertFalse(bookmarks.isActivated());

        // Hiding bookmarks and comments leaves text resize visible, and showing comments again
        // brings back only that item.
        BottomToolbarView.BottomToolbarHelper.setBookmarksVisible(toolbar, false);
        BottomToolbarView.BottomToolbarHelper.setCommentsVisible(toolbar, false);
        assertEquals(View.GONE, bookmarks.getVisibility());
        assertEquals(View.GONE, toolbar.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, toolbar.getChildAt(3).getVisibility());
        BottomToolbarView.BottomToolbarHelper.setCommentsVisible(toolbar, true);
        assertEquals(View.VISIBLE, toolbar.getChildAt(2).getVisibility());
    }
}
