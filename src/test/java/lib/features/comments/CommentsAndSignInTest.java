/*
 * Covers opening comments from both article screens. Signed-in users go straight to
 * CommentsFragment, signed-out users pass through the SsoFragment dialog first, and back closes
 * comments and brings the bottom bar back. The tests borrow idle and snackbarText from the pager
 * test and store the test articles with io work on trampoline. tearDown resets RxJava and switches
 * the feature toggle back on after the test that turns it off.
 */
package lib.features.comments;

import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.idle;
import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.reachplc.sso.ui.fragment.SsoFragment;
import com.solrodor.news.TestArticles;
import com.solrodor.news.ui.article.pager.ArticleDetailActivity;
import com.solrodor.news.ui.article.single.SingleArticleActivity;
import com.tmg.irishmirror.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import lib.features.comments.ui.CommentsFragment;
import lib.features.comments.ui.CommentsHost;
import lib.features.toggles.FeatureToggles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommentsAndSignInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestArticles.store();
    }

    @After public void tearDown() {
        RxJavaPlugins.reset();
        FeatureToggles.setEnabled(true);
    }

    /**
     * Each click is followed by idle, so the fragment transactions and dialogs it starts have run
     * before the next assert.
     */
    private static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Types a name into the sign-in dialog's edit field and presses the given button; an empty
     * name with the positive button makes sign-in fail.
     */
    private static void signInDialog(FragmentActivity activity, String name, int button) {
        SsoFragment signIn = (SsoFragment) activity.getSupportFragmentManager().findFragmentByTag(SsoFragment.TAG);
        AlertDialog dialog = (AlertDialog) signIn.getDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(button).performClick();
        idle();
    }

    private static int commentsVisibility(FragmentActivity activity) {
        return activity.findViewById(R.id.comments_content_view).getVisibility();
    }

    @Test public void signedInCommentsOpenAtOnceBackClosesThemAndRecreationKeepsThem() {
        // A stored profile_name in the sso preferences makes the user signed in, so comments open
        // without the dialog.
        context.getSharedPreferences("sso", Context.MODE_PRIVATE).edit().putString("profile_name", "Ann").commit();
        ActivityController<ArticleDetailActivity> controller = Robolectric.buildActivity(ArticleDetailActivity.class,
                ArticleDetailActivity.createIntent(context, 0, "news", "News")).setup();
        idle();
        ArticleDetailActivity activity = controller.get();
        // The floating button first reveals the bottom bar that holds the comments item.
        click(activity, R.id.article_detail_fab);
        click(activity, R.id.article_detail_bottom_toolbar_comments);
        assertEquals(View.VISIBLE, commentsVisibility(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CommentsHost.TAG) instanceof CommentsFragment);

        // Back closes comments before it would close the activity, leaves no back stack entries
        // and shows the bar again.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, commentsVisibility(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_detail_bottom_container).getVisibility());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        click(activity, R.id.article_detail_bottom_toolbar_comments);
        // Recreating while comments are open must restore them with the bar still hidden, and back
        // must still close them afterwards.
        controller.recreate();
        idle();
        activity = controller.get();
        assertEquals(View.VISIBLE, commentsVisibility(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.article_detail_bottom_container).getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, commentsVisibility(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_detail_bottom_container).getVisibility());
    }

    @Test public void signedOutCommentsGoThroughSignIn() {
        ActivityController<SingleArticleActivity> controller = Robolectric.buildActivity(SingleArticleActivity.class,
                SingleArticleActivity.createIntentWithId(context, "n1")).setup();
        SingleArticleActivity activity = controller.get();
        idle();
        click(activity, R.id.article_detail_bottom_toolbar_comments);
        // An empty name fails sign-in: a snackbar explains why and comments stay closed.
        signInDialog(activity, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sign-in failed: enter a name", snackbarText(activity));
        assertEquals(View.GONE, commentsVisibility(activity));

        click(activity, R.id.article_detail_bottom_toolbar_comments);
        signInDialog(activity, "Ann", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, commentsVisibility(activity));
        // A successful sign-in opens comments and is kept, so SsoFragment.isSignedIn reports it.
        assertTrue(SsoFragment.isSignedIn(context));

        // Back after the app returns from the background, without recreation.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, commentsVisibility(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_detail_bottom_container).getVisibility());
        click(activity, R.id.article_detail_bottom_toolbar_comments);
        assertEquals(View.VISIBLE, commentsVisibility(activity));
        // Closes comments through the fragment manager before the sign-in dialog is shown by hand.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();

        new SsoFragment().show(activity.getSupportFragmentManager(), SsoFragment.TAG);
        idle();
        signInDialog(activity, "", DialogInterface.BUTTON_NEGATIVE);
        // After the negative button with an empty name, SsoFragment must still be added under its
        // tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SsoFragment.TAG).isAdded());
    }

    /**
     * With the bottom bar showing, the sign-in error snackbar must not be covered by it.
     */
    @Test public void pagerSignInErrorShowsAboveTheBottomBar() {
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                ArticleDetailActivity.createIntent(context, 0, "news", "News")).setup().get();
        idle();
        click(activity, R.id.article_detail_fab);
        click(activity, R.id.article_detail_bottom_toolbar_comments);
        signInDialog(activity, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sign-in failed: enter a name", snackbarText(activity));
        // Two parents up from snackbar_text is the snackbar's own view; the check passes if it
        // sits in a different parent from the bar, or has a higher z within the same one.
        View error = (View) activity.findViewById(R.id.snackbar_text).getParent().getParent();
        View bar = activity.findViewById(R.id.article_detail_bottom_container);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Either drawn in another layer than the bar, or above it.
        assertTrue(error.getParent() != bar.getParent() || error.getZ() > bar.getZ());
    }

    /**
     * A comments intent asks for sign-in as soon as the screen opens; signing in opens comments as
     * a single back stack entry, and back then finishes the activity itself.
     */
    @Test public void commentsIntentSignsInFirst() {
        SingleArticleActivity activity = Robolectric.buildActivity(SingleArticleActivity.class,
                SingleArticleActivity.createCommentsIntent(context, "n1")).setup().get();
        idle();
        assertEquals(View.GONE, commentsVisibility(activity));
        signInDialog(activity, "Ann", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, commentsVisibility(activity));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * With the toggle off the comments item is gone while bookmarks stay visible.
     */
    @Test public void toggleOffHidesTheCommentsItem() {
        FeatureToggles.setEnabled(false);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                ArticleDetailActivity.createIntent(context, 0, "news", "News")).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.article_detail_bottom_toolbar_comments).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_detail_bottom_toolbar_bookmarks).getVisibility());
    }
}
