/*
 * Drives ArticleDetailActivity under Robolectric with the test articles stored, checking the
 * pager, the page content, the floating button and bottom toolbar, footer teasers, author
 * following, offline use and recreation. Every test opens the screen through open, which builds
 * the activity from createIntent with a topic and start position and then runs idle so posted
 * main-thread work has settled. The helpers page, paragraph and pager then read whatever fragment
 * is on screen at that moment. idle and snackbarText are public and static because the other
 * activity tests import them.
 */
package com.solrodor.news.ui.article.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.feature.content.data.FollowedContentRepository;
import app.feature.content.data.model.FollowedContentType;

import com.solrodor.library.ObjectGraph;
import com.solrodor.news.TestArticles;
import com.solrodor.news.bookmarks.data.BookmarkRepository;
import com.solrodor.news.ui.article.fragment.paragraph.ParagraphContentTypeView;
import com.tmg.irishmirror.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before public void setUp() {
        // Trampoline runs io work at once on the calling thread, so by the time open returns the
        // stored articles are already loaded and bound.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every test starts with the test articles stored; the news topic holds three of them,
        // indexes 0 to 2 in the pager.
        TestArticles.store();
    }

    @After public void tearDown() {
        // Resetting the plugins keeps the trampoline handler from leaking into later test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper's clock by two seconds and runs everything posted up to then, so
     * delayed posts run as well as immediate ones.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Reads the snackbar now attached to the activity; with none showing, findViewById returns
     * null and this throws a NullPointerException.
     */
    public static String snackbarText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /**
     * The topic is passed as both key and name; setup runs create, start and resume, and idle then
     * lets posted work finish before the test looks.
     */
    private static ActivityController<ArticleDetailActivity> open(String topic, int position) {
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(),
                position, topic, topic);
        ActivityController<ArticleDetailActivity> controller =
                Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * getCurrentFragment follows the pager, so after setCurrentItem this returns the newly shown
     * page.
     */
    private static View page(ArticleDetailActivity activity) {
        return activity.getCurrentFragment().getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Paragraph views sit in article order under article_detail_paragraphs; in the test articles
     * index 0 holds a link and index 1 a bulleted list.
     */
    private static ParagraphContentTypeView paragraph(ArticleDetailActivity activity, int index) {
        ViewGroup paragraphs = page(activity).findViewById(R.id.article_detail_paragraphs);
        return (ParagraphContentTypeView) paragraphs.getChildAt(index);
    }

    private static ViewPager pager(ArticleDetailActivity activity) {
        return activity.findViewById(R.id.activity_article_detail_articles_ArticleViewPager);
    }

    /**
     * Position 1 opens the second news article. The hint's window origin must equal the author
     * image's screen position, moved down by the image's height: an image at (16, 300) and 80
     * pixels tall puts the hint at (16, 380).
     */
    @Test public void opensAtPositionSwipesAndToolbarBackReturnsIndex() {
        ArticleDetailActivity activity = open("news", 1).get();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Council votes on new bus lanes", text(page(activity), R.id.article_detail_headline));
        // The one-time author hint lies below the author image of the page on screen.
        View authorImage = page(activity).findViewById(R.id.article_lead_media_author_image);
        int[] at = new int[2];
        // getLocationOnScreen fills the array with x first, then y, in screen pixels.
        authorImage.getLocationOnScreen(at);
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WindowManager.LayoutParams hintAt =
                (WindowManager.LayoutParams) hint.getContentView().getRootView().getLayoutParams();
        assertTrue(hint.isShowing());
        assertEquals(at[0], hintAt.x);
        assertEquals(at[1] + authorImage.getHeight(), hintAt.y);
        // setCurrentItem stands in for a swipe, and idle lets the pager settle before the third
        // headline is read.
        pager(activity).setCurrentItem(2);
        idle();
        assertEquals("Library extends its opening hours", text(page(activity), R.id.article_detail_headline));

        ViewGroup toolbar = activity.findViewById(R.id.activity_article_detail_Toolbar);
        // The up button is an ImageButton child of the toolbar with no id known here, so every
        // ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Up must finish with RESULT_OK and hand back the pager's current index, 2, under
        // key_scroll_position.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("key_scroll_position", -1));
    }

    /**
     * Page 0 shows the author image and two authors, a linked first paragraph and a second
     * paragraph with two bullets. The floating button and a downward scroll then swap the bottom
     * container and the button in turn.
     */
    @Test public void pageShowsArticleAndFabShowsToolbarThatScrollingHides() {
        ArticleDetailActivity activity = open("news", 0).get();
        View page = page(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.article_lead_media_author_image).getVisibility());
        assertEquals("By Ann Reporter, Bo Writer", text(page, R.id.article_detail_authors));
        assertEquals("The first paragraph of Harbour bridge reopens after repairs.",
                paragraph(activity, 0).getText().toString());
        Spanned bullets = (Spanned) paragraph(activity, 1).getText();
        assertEquals(2, bullets.getSpans(0, bullets.length(), BulletSpan.class).length);
        Spanned linked = (Spanned) paragraph(activity, 0).getText();
        // Clicking the first link span must start an activity for its URL and log a message ending
        // in link_opened.
        linked.getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(paragraph(activity, 0));
        assertEquals("https://www.example.com/n1/more",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("link_opened")));

        View container = activity.findViewById(R.id.article_detail_bottom_container);
        View fab = activity.findViewById(R.id.article_detail_fab);
        // Tapping the floating button reveals the bottom container and hides the button itself.
        fab.performClick();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, fab.getVisibility());

        NestedScrollView scroll = page.findViewById(R.id.article_detail_scroll);
        // A 40 pixel downward nested scroll is dispatched by hand; it must hide the container
        // again and bring the button back.
        scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        scroll.dispatchNestedScroll(0, 40, 0, 0, null);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test public void toolbarSharesBookmarksAndStepsTextSize() {
        ArticleDetailActivity activity = open("news", 0).get();
        activity.findViewById(R.id.article_detail_bottom_toolbar_share).performClick();
        // Share starts a chooser that wraps a send intent whose text is the article's URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.example.com/n1", send.getStringExtra(Intent.EXTRA_TEXT));

        View bookmarks = activity.findViewById(R.id.article_detail_bottom_toolbar_bookmarks);
        bookmarks.performClick();
        idle();
        // A new ObjectGraph reaches the repository the screen wrote to, so the bookmark is checked
        // in storage and not only through the icon.
        assertTrue(new ObjectGraph().get(BookmarkRepository.class).isBookmarked("n1"));
        assertEquals("Article saved", snackbarText(activity));
        assertTrue(bookmarks.isActivated());
        // The bookmark icon follows the page on screen: n2 at index 1 is not saved, and going back
        // to index 0 activates the icon again.
        pager(activity).setCurrentItem(1);
        assertFalse(bookmarks.isActivated());
        pager(activity).setCurrentItem(0);
        assertTrue(bookmarks.isActivated());
        bookmarks.performClick();
        idle();
        assertFalse(new ObjectGraph().get(BookmarkRepository.class).isBookmarked("n1"));
        // A second click removes the bookmark, both in the repository and on the icon.
        assertEquals("Article removed from saved", snackbarText(activity));
        assertFalse(bookmarks.isActivated());

        View textSize = activity.findViewById(R.id.article_detail_bottom_toolbar_text_resize);
        float normal = paragraph(activity, 0).getTextSize();
        textSize.performClick();
        // One click scales paragraph text by 20/17, for example from 17 to 20 units; the
        // half-pixel tolerance absorbs rounding.
        assertEquals(normal * 20 / 17, paragraph(activity, 0).getTextSize(), 0.5f);
        pager(activity).setCurrentItem(1);
        // The new size also applies on page 1, not only on the page where it was set.
        assertEquals(normal * 20 / 17, paragraph(activity, 0).getTextSize(), 0.5f);
        // Three more clicks, four in all, return the text to its starting size.
        for (int i = 0; i < 3; i++) {
            textSize.performClick();
        }
        assertEquals(normal, paragraph(activity, 0).getTextSize(), 0.5f);
    }

    /**
     * Follows, then unfollows, the same author through the same steps: tapping the author row
     * opens a list dialog, and item 1 picks the second author. Each pass checks the repository,
     * the snackbar, and the Following suffix on page 0 and on page 1.
     */
    @Test public void choosingAnAuthorFollowsThenUnfollows() {
        ArticleDetailActivity activity = open("news", 0).get();
        FollowedContentRepository followed = new ObjectGraph().get(FollowedContentRepository.class);
        for (boolean follow : new boolean[] {true, false}) {
            page(activity).findViewById(R.id.article_detail_author_row).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            idle();
            assertEquals(follow, followed.isFollowed(FollowedContentType.AUTHOR, "https://www.example.com/authors/bo"));
            assertEquals(follow ? "You follow this author now" : "You no longer follow this author",
                    snackbarText(activity));
            assertEquals(follow, text(page(activity), R.id.article_detail_authors).endsWith("Following"));
            pager(activity).setCurrentItem(1);
            // Page 1 must show the same follow state as page 0 without being reopened.
            assertEquals(follow, text(page(activity), R.id.article_detail_authors).endsWith("Following"));
            pager(activity).setCurrentItem(0);
        }
    }

    /**
     * From page 0 the footer teases the topic's other two articles: card 0 shows n2, card 1 is
     * visible, and cards 2 and 3 are gone. Tapping card 1 moves the pager to index 2.
     */
    @Test public void footerShowsOtherArticlesAndATapMovesThePager() {
        ArticleDetailActivity activity = open("news", 0).get();
        ViewGroup teasers = page(activity).findViewById(R.id.footer_teasers_container);
        assertEquals(4, teasers.getChildCount());
        assertEquals("Council votes on new bus lanes", text(teasers.getChildAt(0), R.id.teaser_card_headline));
        assertEquals(View.VISIBLE, teasers.getChildAt(1).getVisibility());
        assertEquals(View.GONE, teasers.getChildAt(2).getVisibility());
        assertEquals(View.GONE, teasers.getChildAt(3).getVisibility());
        teasers.getChildAt(1).performClick();
        assertEquals(2, pager(activity).getCurrentItem());
    }

    /**
     * The sport topic has only one article, so there is nothing to tease and the whole teaser
     * container is gone.
     */
    @Test public void topicWithOneArticleHidesTheFooter() {
        ArticleDetailActivity activity = open("sport", 0).get();
        assertEquals(View.GONE, page(activity).findViewById(R.id.footer_teasers_container).getVisibility());
    }

    @Test public void offlineShowsTheOfflineSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection before the activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ArticleDetailActivity activity = open("news", 0).get();
        assertEquals("You are offline. This is the saved copy.", snackbarText(activity));
        // The page is still built from the stored copy.
        assertNotNull(page(activity));
    }

    /**
     * Opening the bottom bar and then recreating must keep both the page index and the bar; the
     * teaser check confirms that the restored page is laid out within its width.
     */
    @Test public void recreationKeepsPageAndBottomBar() {
        ActivityController<ArticleDetailActivity> controller = open("news", 2);
        controller.get().findViewById(R.id.article_detail_fab).performClick();
        controller.recreate();
        idle();
        ArticleDetailActivity activity = controller.get();
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.article_detail_bottom_container).getVisibility());
        ViewGroup teasers = page(activity).findViewById(R.id.footer_teasers_container);
        assertEquals(View.VISIBLE, teasers.getVisibility());
        // The second column's teaser lies within the restored page.
        assertTrue(teasers.getChildAt(1).getRight() <= teasers.getWidth());
    }

    /**
     * Position 9 is past the three news articles and clamps to the last index, 2, with the author
     * hint still shown; -2 clamps to 0.
     */
    @Test public void positionOutsideTheTopicOpensAtItsLastOrFirstPage() {
        ArticleDetailActivity last = open("news", 9).get();
        assertEquals(2, pager(last).getCurrentItem());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(0, pager(open("news", -2).get()).getCurrentItem());
    }
}
