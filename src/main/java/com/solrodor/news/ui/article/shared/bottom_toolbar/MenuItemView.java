/*
 * Builds a vertical, centred pair of views in code, with the icon on top and the label beneath it.
 */
package com.solrodor.news.ui.article.shared.bottom_toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tmg.irishmirror.R;

/**
 * One bottom toolbar item: the icon above its label. Its activated state reaches the icon.
 */
public class MenuItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView label;

    public MenuItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        // Only the label takes this color here. The icon shows its drawable as given, and the
        // activated state reaches it through the layout.
        label.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_icon_color));
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is added before the label, so it sits above the label in the vertical order.
        addView(icon);
        addView(label);
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }
}
