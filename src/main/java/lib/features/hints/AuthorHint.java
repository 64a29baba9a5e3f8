package lib.features.hints;

import android.app.Activity;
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

    /** Shows the hint unless it was shown before; returns whether it showed. */
    public static boolean show(Activity activity, View authorView) {
        SharedPreferences preferences = activity.getSharedPreferences("hints", Activity.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_SHOWN, false)) {
            return false;
        }
        preferences.edit().putBoolean(KEY_SHOWN, true).apply();
        TextView text = (TextView) activity.getLayoutInflater().inflate(R.layout.author_hint, null);
        PopupWindow popup = new PopupWindow(text, -2, -2, true);
        text.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(authorView);
        return true;
    }
}
