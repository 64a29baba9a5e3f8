/*
 * Static builders for the article screens' dialogs, all of them non-cancelable AlertDialogs: a
 * progress dialog that holds only a spinner, and three error dialogs that share create. The error
 * dialogs differ in their message, in the label of the negative button, which is always present,
 * and in whether a retry button exists.
 */
package com.solrodor.news.base.article.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.tmg.irishmirror.R;

/**
 * The article screens' dialogs. The error dialogs can only be left through their buttons.
 */
public final class ArticleDialogFactory {
    private ArticleDialogFactory() {
    }

    public static Dialog createProgressDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
    }

    public static Dialog createNotFoundDialog(Context context,
            DialogInterface.OnClickListener onRetry, DialogInterface.OnClickListener onLeave) {
        return create(context, R.string.article_not_found_message, onRetry, R.string.article_dialog_leave,
                onLeave);
    }

    public static Dialog createNetworkErrorDialog(Context context,
            DialogInterface.OnClickListener onRetry, DialogInterface.OnClickListener onCancel) {
        return create(context, R.string.network_error_text, onRetry, android.R.string.cancel,
                onCancel);
    }

    public static Dialog createLoadErrorDialog(Context context,
            DialogInterface.OnClickListener onCancel) {
        // Passes no retry listener, so this dialog offers only cancel.
        return create(context, R.string.article_load_error_message, null, android.R.string.cancel,
                onCancel);
    }

    /**
     * The negative button is always added, even with a null listener, in which case a tap just
     * dismisses the dialog.
     */
    private static Dialog create(Context context, int message,
            DialogInterface.OnClickListener onRetry, int negative,
            DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negative, onNegative);
        // Retry appears only with a non-null listener, so the load error dialog never shows it.
        if (onRetry != null) {
            builder.setPositiveButton(R.string.article_dialog_retry, onRetry);
        }
        return builder.create();
    }
}
