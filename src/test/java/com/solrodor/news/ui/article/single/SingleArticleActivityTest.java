/*
 * Tests SingleArticleActivity, which shows one article opened by id, from a given ArticleUi, or
 * from a push, and shows dialogs when it cannot. The io scheduler is replaced by a TestScheduler
 * named store, so store reads wait until triggerActions. open builds the activity, triggers the
 * queued work and idles, while the first test steps through by hand to catch the loading state.
 * The failure cases are told apart by their dialog messages: not found while online, network error
 * while offline, and a load error when the database fails.
 */
package com.solrodor.news.ui.article.single;

import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.idle;
import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.reachplc.database.dbhelper.articles.ArticleHelper;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.TestArticles;
import com.solrodor.news.ui.article.fragment.ArticleDetailFragment;
import com.solrodor.news.ui.topic.main.activity.MainMirrorActivity;
import com.tmg.irishmirror.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SingleArticleActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Queued io work runs only when triggerActions is called, so a test can look at the screen
     * both before and after loading.
     */
    private final TestScheduler store = new TestScheduler();

    @Before public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> store);
    }

    @After public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Order matters: triggerActions runs the queued load first, and idle then delivers its result
     * on the main looper.
     */
    private SingleArticleActivity open(Intent intent) {
        SingleArticleActivity activity = Robolectric.buildActivity(SingleArticleActivity.class, intent).setup().get();
        store.triggerActions();
        idle();
        return activity;
    }

    private static String text(SingleArticleActivity activity, int id) {
        // This activity holds a single page found by ArticleDetailFragment.TAG rather than a
        // pager.
        View page = activity.getSupportFragmentManager().findFragmentByTag(ArticleDetailFragment.TAG).getView();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String headline(SingleArticleActivity activity) {
        return text(activity, R.id.article_detail_headline);
    }

    private static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Asserts that the latest dialog is showing with the given string resource as its message,
     * then returns it so the caller can press a button.
     */
    private static AlertDialog dialog(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * The progress bar shows until the queued load runs; afterwards it is gone and n2's headline
     * and share URL are in place.
     */
    @Test public void byIdShowsLoadingThenArticleAndToolbar() {
        TestArticles.store();
        SingleArticleActivity activity = Robolectric.buildActivity(SingleArticleActivity.class,
                SingleArticleActivity.createIntentWithId(context, "n2")).setup().get();
        View loading = activity.findViewById(R.id.article_detail_external_loading_ProgressBar);
        assertEquals(View.VISIBLE, loading.getVisibility());
        store.triggerActions();
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("Council votes on new bus lanes", headline(activity));

        activity.findViewById(R.id.article_detail_bottom_toolbar_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.example.com/n2", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * An ArticleUi passed in the intent is shown without storing any articles, and following,
     * links and link logging still work on it.
     */
    @Test public void byArticleUiShowsItWithoutTheStore() {
        SingleArticleActivity activity = open(SingleArticleActivity.createIntent(context,
                TestArticles.article("x1", "A given article", TestArticles.NEWS)));
        assertEquals("A given article", headline(activity));

        // Item 0 of the author dialog is picked twice: the first pass adds Following to the author
        // line, and the second removes it.
        for (boolean follow : new boolean[] {true, false}) {
            activity.findViewById(R.id.article_detail_author_row).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            idle();
            assertEquals(follow, text(activity, R.id.article_detail_authors).endsWith("Following"));
        }

        TextView paragraph = (TextView) ((ViewGroup) activity.findViewById(R.id.article_detail_paragraphs)).getChildAt(0);
        Spanned linked = (Spanned) paragraph.getText();
        linked.getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(paragraph);
        assertEquals("https://www.example.com/x1/more", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("link_opened")));
    }

    /**
     * The store is empty at the start, so while online n1 is reported as not found.
     */
    @Test public void notStoredOnlineShowsNotFoundWhoseRetryLoadsAgain() {
        SingleArticleActivity activity = open(SingleArticleActivity.createIntentWithId(context, "n1"));
        AlertDialog dialog = dialog(R.string.article_not_found_message);
        // The articles are stored only after the dialog appears, so the retry has to read the
        // store again. idle runs the retry's posted work, triggerActions runs the queued load, and
        // the second idle delivers the result.
        TestArticles.store();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        store.triggerActions();
        idle();
        assertEquals("Harbour bridge reopens after repairs", headline(activity));

        // An id that is never stored gives the same dialog, and its negative button closes the
        // activity.
        SingleArticleActivity missing = open(SingleArticleActivity.createIntentWithId(context, "nope"));
        dialog(R.string.article_not_found_message).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(missing.isFinishing());
    }

    /**
     * With no network and nothing stored, the network error dialog appears instead, and cancelling
     * it closes the activity.
     */
    @Test public void notStoredOfflineShowsNetworkErrorWhoseCancelCloses() {
        offline();
        SingleArticleActivity activity = open(SingleArticleActivity.createIntentWithId(context, "n1"));
        dialog(R.string.network_error_text).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test public void failingStoreShowsLoadErrorWhoseCancelCloses() {
        // Dropping the articles table makes the store read fail, which gives the load error dialog
        // rather than not found.
        new ObjectGraph().get(ArticleHelper.class).getWritableDatabase().execSQL("DROP TABLE articles");
        SingleArticleActivity activity = open(SingleArticleActivity.createIntentWithId(context, "n1"));
        AlertDialog dialog = dialog(R.string.article_load_error_message);
        // The load error dialog offers no retry button.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * A stored article still opens offline, with a snackbar saying it is the saved copy.
     */
    @Test public void storedOfflineShowsTheArticleAndOfflineSnackbar() {
        TestArticles.store();
        offline();
        SingleArticleActivity activity = open(SingleArticleActivity.createIntentWithId(context, "n3"));
        assertEquals("Library extends its opening hours", headline(activity));
        assertEquals("You are offline. This is the saved copy.", snackbarText(activity));
    }

    /**
     * Back from a push intent starts MainMirrorActivity with exactly the new-task and clear-task
     * flags, and finishes this activity.
     */
    @Test public void backFromPushOpensMainScreenAsNewTask() {
        TestArticles.store();
        SingleArticleActivity activity = open(SingleArticleActivity.createPushIntent(context, "n1"));
        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMirrorActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(activity.isFinishing());
    }
}
