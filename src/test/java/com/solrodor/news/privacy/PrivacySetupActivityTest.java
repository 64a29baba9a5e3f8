/*
 * Robolectric tests of the privacy setup screen in its mandatory and optional modes. In both, the
 * switches show the stored consents and write them back. Mandatory mode refuses back until Finish
 * is tapped; optional mode hides Finish and the notifications row and lets back close the screen.
 * The location button asks for the permission and stores the grant, the video button opens its
 * url, the footer link takes the primary text colour, and an intent without a mode throws.
 */
package com.solrodor.news.privacy;

import static com.solrodor.news.ui.article.pager.ArticleDetailActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrodor.library.ObjectGraph;
import com.solrodor.news.ui.topic.main.activity.MainMirrorActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacySetupActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrivacyModule consents;

    @Before public void setUp() {
        // The io scheduler is replaced with trampoline, so work the screen sends to io runs inline
        // and its results are there by the next assert.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The test relies on this being the store the screen reads: a value set here has to show
        // on the switch.
        consents = new ObjectGraph().get(PrivacyModule.class);
    }

    @After public void tearDown() {
        // Restores the default schedulers so the override doesn't carry into other tests.
        RxJavaPlugins.reset();
    }

    /**
     * Starts from a real main activity through the companion's launch, then builds the screen from
     * the intent that call started, so the test uses exactly the extras the app sends.
     */
    private PrivacySetupActivity launch(boolean mandatory) {
        MainMirrorActivity main = Robolectric.setupActivity(MainMirrorActivity.class);
        PrivacySetupActivity.Companion.launch(main, mandatory);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrivacySetupActivity activity = Robolectric.buildActivity(PrivacySetupActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test public void mandatorySetupStoresConsentsAndOnlyFinishCloses() {
        // Set before launch, so the checked switch below proves the screen reads the stored value.
        consents.setPersonalisedAds(true);
        PrivacySetupActivity activity = launch(true);
        CompoundButton personalised = activity.findViewById(R.id.privacy_personalised_switch);
        CompoundButton notifications = activity.findViewById(R.id.privacy_notifications_switch);
        assertTrue(personalised.isChecked());
        assertFalse(notifications.isChecked());
        // Each click flips its switch; after idle the store must hold the flipped values.
        personalised.performClick();
        notifications.performClick();
        idle();
        assertFalse(consents.getPersonalisedAds());
        assertTrue(consents.getNotifications());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_consent_notifications).getVisibility());
        // In mandatory mode back neither finishes nor marks setup done; it only shows the toast.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Tap Finish to finish setting up your privacy.", ShadowToast.getTextOfLatestToast());
        // Only Finish marks setup as done and closes the screen.
        activity.findViewById(R.id.activity_privacy_setup_finish_button).performClick();
        assertTrue(consents.getSetupDone());
        assertTrue(activity.isFinishing());
    }

    @Test public void optionalSetupHidesFinishAndNotificationsAndBackCloses() {
        PrivacySetupActivity activity = launch(false);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_privacy_setup_finish_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_consent_notifications).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_consent_notifications_separator).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Leaving through back in optional mode doesn't record setup as done.
        assertFalse(consents.getSetupDone());
    }

    @Test public void locationAsksAndStoresTheAnswerAndVideoAdsOpenTheirChoices() {
        PrivacySetupActivity activity = launch(false);
        activity.findViewById(R.id.privacy_location_button).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request goes through a headless fragment tagged RxPermissions. The grant
        // is fed to it directly, as the system would after the dialog, and the answer is stored
        // and announced in a toast.
        Fragment request = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(consents.getLocation());
        assertEquals("Location is on", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.privacy_video_button).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video intent's data must equal the url string resource.
        assertEquals(activity.getString(R.string.privacy_video_ads_url), video.getDataString());

        Spanned footer = (Spanned) ((TextView) activity.findViewById(R.id.activity_privacy_setup_footer)).getText();
        TextPaint paint = new TextPaint();
        // The first clickable span in the footer is asked to style a fresh paint, and it must
        // paint with the primary text colour.
        footer.getSpans(0, footer.length(), ClickableSpan.class)[0].updateDrawState(paint);
        assertEquals(activity.getColor(R.color.primary_text_color), paint.getColor());
    }

    @Test public void intentWithoutModeThrows() {
        Intent intent = new Intent(app, PrivacySetupActivity.class);
        // Built without the mode extra, so setup must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(PrivacySetupActivity.class, intent).setup());
    }
}
