/*
 * Builds the article bottom toolbar as a horizontal row of equal-width item views, one per
 * MenuItem, and exposes their clicks as a single stream of item ids. setMenuItems rebuilds the
 * views and the click sources together, and getClicks merges whatever sources exist at that
 * moment. The nested helper builds the fixed four-item list, including a bookmark icon that
 * changes with the activated state, and then reaches individual items by child index. Because of
 * that, createMenuItems and the index-based helper methods must agree on the order of the items.
 */
package com.solrodor.news.ui.article.shared.bottom_toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.jakewharton.rxbinding3.view.RxView;
import com.reachplc.shared.util.DeviceUtils;
import com.reachplc.shared.util.DimensionUtils;
import com.tmg.irishmirror.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomToolbarView extends LinearLayout {

    /**
     * Fixed pixel height for every item, read once from a dimension resource in the constructor.
     */
    private final int toolbarHeight;
    /**
     * Holds one click source per item, in the same order as the child views, and is cleared and
     * refilled by setMenuItems.
     */
    private List<Observable<Integer>> clickObservables;

    public BottomToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.article_bottom_toolbar_height);
        clickObservables = new ArrayList<>();
        // On tablets the background becomes the theme surface color, composited with an 8dp
        // elevation overlay when the theme calls for one. On phones the background is left as
        // declared in the layout.
        if (DeviceUtils.isTablet(context)) {
            float elevation = DimensionUtils.dpToPx(8);
            ElevationOverlayProvider elevationOverlayProvider = new ElevationOverlayProvider(context);
            int elevationColor = elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(elevation);
            setBackgroundColor(elevationColor);
        }
    }

    private void addItem(final BottomToolbarView.MenuItem menuItem) {
        MenuItemView item = createItemView(menuItem);
        // The click source is stored but not subscribed here. Subscription happens only through
        // getClicks. The emitted value is the MenuItem id, which createItemView also uses as the
        // view id.
        clickObservables.add(RxView.clicks(item).map(any -> menuItem.id));
        addView(item, createItemLayoutParams());
    }

    /**
     * Width 0 with weight 1 splits the row evenly among visible children. With four items each one
     * gets a quarter of the width. LinearLayout skips GONE children, so if bookmarks and comments
     * are hidden, share and text resize take half each.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0,
                toolbarHeight);
        params.weight = 1F;
        return params;
    }

    private MenuItemView createItemView(final BottomToolbarView.MenuItem item) {
        final MenuItemView itemView = new MenuItemView(getContext());
        // The MenuItem id becomes the view id, so the same value identifies both the emitted click
        // and the child view.
        itemView.setId(item.id);
        itemView.setLabel(item.label);
        itemView.setIcon(item.icon);
        itemView.setContentDescription(item.contentDescription);
        TooltipCompat.setTooltipText(itemView, item.tooltip);
        return itemView;
    }

    /**
     * The merged stream only covers the sources present when it is built, so call it after
     * setMenuItems. With no items the merge has no sources and completes without emitting.
     */
    public Observable<Integer> getClicks() {
        return Observable.merge(clickObservables);
    }

    /**
     * Clearing the sources together with the views keeps the two lists in step, so clicks from
     * views that were removed are never merged into later streams.
     */
    public void setMenuItems(List<BottomToolbarView.MenuItem> list) {
        clickObservables.clear();
        removeAllViews();
        for (BottomToolbarView.MenuItem menuItem : list) {
            addItem(menuItem);
        }
    }

    /**
     * Immutable description of one toolbar item. The constructor takes contentDescription and
     * tooltip before icon, which differs from the field order.
     */
    public static class MenuItem {
        final int id;
        final CharSequence label;
        final Drawable icon;
        final CharSequence contentDescription;
        final CharSequence tooltip;

        public MenuItem(int id, CharSequence label, CharSequence contentDescription, CharSequence tooltip, Drawable icon) {
            this.id = id;
            this.label = label;
            this.icon = icon;
            this.contentDescription = contentDescription;
            this.tooltip = tooltip;
        }

    }


    public static class BottomToolbarHelper {

        // The bookmark icon switches between both drawables through the activated state
        private static StateListDrawable createBookmarkIcon(Context context) {
            int tintColor = ContextCompat.getColor(context, R.color.bottom_nav_icon_color);
            final Drawable bookmarked =
                    loadDrawable(context, R.drawable.ic_bottom_toolbar_bookmarked);
            final Drawable unbookmarked =
                    loadDrawable(context, R.drawable.ic_bottom_toolbar_unbookmarked);

            DrawableCompat.setTint(bookmarked, tintColor);
            DrawableCompat.setTint(unbookmarked, tintColor);
            // StateListDrawable picks the first entry whose state set matches. The negative
            // attribute matches only when activated is absent, so exactly one of the two icons
            // applies at a time.
            StateListDrawable bookmarkDrawable = new StateListDrawable();
            // Fading in to the bookmarked icon uses the platform's long animation time, and fading
            // out uses the short one.
            bookmarkDrawable.setEnterFadeDuration(
                    context.getResources().getInteger(android.R.integer.config_longAnimTime));
            bookmarkDrawable.setExitFadeDuration(
                    context.getResources().getInteger(android.R.integer.config_shortAnimTime));
            bookmarkDrawable
                    .addState(new int[] {android.R.attr.state_activated}, bookmarked);
            bookmarkDrawable
                    .addState(new int[] {-android.R.attr.state_activated}, unbookmarked);
            return bookmarkDrawable;
        }

        private static MenuItem createItem(Context context, int itemId, int label, int contentDescription, int tooltip, int drawable) {
            final Drawable icon = loadDrawable(context, drawable);
            return createItemWithDrawable(context, itemId, label, contentDescription, tooltip, icon);
        }

        private static MenuItem createItemWithDrawable(Context context, int itemId, int label, int contentDescription, int tooltip, Drawable icon) {
            return new MenuItem(itemId, context.getString(label),
                    context.getString(contentDescription), context.getString(tooltip), icon);
        }

        /**
         * This order fixes the child indexes. BottomToolbarHelper reaches bookmarks at index 1 and
         * comments at index 2, so reordering or inserting items breaks setBookmarkActivated,
         * setBookmarksVisible and setCommentsVisible.
         */
        public static List<MenuItem> createMenuItems(Context context) {
            return Arrays.asList(
                    createItem(context, R.id.article_detail_bottom_toolbar_share,
                            R.string.article_bottom_toolbar_share_text,
                            R.string.article_bottom_toolbar_share_content_desc,
                            R.string.article_bottom_toolbar_share_tooltip,
                            R.drawable.ic_bottom_toolbar_share),
                    createItemWithDrawable(context, R.id.article_detail_bottom_toolbar_bookmarks,
                            R.string.article_bottom_toolbar_bookmarks_text,
                            R.string.article_bottom_toolbar_bookmarks_content_desc,
                            R.string.article_bottom_toolbar_bookmarks_tooltip,
                            createBookmarkIcon(context)),
                    createItem(context, R.id.article_detail_bottom_toolbar_comments,
                            R.string.article_bottom_toolbar_comments_text,
                            R.string.article_bottom_toolbar_comments_content_desc,
                            R.string.article_bottom_toolbar_comments_tooltip,
                        R.drawable.ic_bottom_toolbar_comment),
                    createItem(context, R.id.article_detail_bottom_toolbar_text_resize,
                            R.string.article_bottom_toolbar_text_resize_text,
                            R.string.article_bottom_toolbar_text_resize_content_desc,
                            R.string.article_bottom_toolbar_text_resize_tooltip,
                            R.drawable.ic_bottom_toolbar_text_resize)
            );
        }

        /**
         * AppCompatResources is used so that vector drawables also inflate on older platform
         * versions.
         */
        private static Drawable loadDrawable(Context context, int drawableRes) {
            return AppCompatResources.getDrawable(context, drawableRes);
        }

        // Children follow the order of createMenuItems: share, bookmarks, comments, text resize
        public static void setBookmarkActivated(BottomToolbarView bottomToolbarView, boolean activated) {
            bottomToolbarView.getChildAt(1).setActivated(activated);
        }

        /**
         * GONE rather than INVISIBLE removes the item from the weight split, so the remaining
         * items widen to fill the row.
         */
        public static void setBookmarksVisible(final BottomToolbarView bottomToolbarView, final boolean visible) {
            final int visibility = visible ? VISIBLE : GONE;
            bottomToolbarView.getChildAt(1).setVisibility(visibility);
        }

        public static void setCommentsVisible(final BottomToolbarView bottomToolbarView, final boolean visible) {
            final int visibility = visible ? VISIBLE : GONE;
            bottomToolbarView.getChildAt(2).setVisibility(visibility);
        }
    }

}
