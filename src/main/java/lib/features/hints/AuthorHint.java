/*
 * Shows a popup hint under the author view once, and keeps a flag in private shared preferences so
 * that later calls skip it for as long as that flag stays stored.
 */
package lib.features.hints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tmg.irishmirror.R;

/** A one-time hint, below the author's image, that tapping it lists the authors to follow. */
public final class AuthorHint {
    private static final String KEY_SHOWN = "author_hint_shown";

    private AuthorHint() {
    }

    private static SharedPreferences preferences(Context context) {
        // Uses a preferences file of its own, apart from other settings.
        return context.getSharedPreferences("hints", Context.MODE_PRIVATE);
    }

    public static boolean wasShown(Context context) {
        return preferences(context).getBoolean(KEY_SHOWN, false);
    }

    /** Shows the hint unless it was shown before; returns whether it showed. */
    public static boolean show(Activity activity, View authorView) {
        if (wasShown(activity)) {
            return false;
        }
        // The flag is written before the popup appears, so a hint that is dismissed or interrupted
        // still counts as shown; apply writes in the background.
        preferences(activity).edit().putBoolean(KEY_SHOWN, true).apply();
        TextView text = (TextView) activity.getLayoutInflater().inflate(R.layout.author_hint, null);
        // The popup is focusable, so the back key can dismiss it; tapping the text dismisses it as
        // well.
        PopupWindow popup = new PopupWindow(text, -2, -2, true);
        text.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(authorView);
        return true;
    }
}
