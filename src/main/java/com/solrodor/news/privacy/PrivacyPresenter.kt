/*
 * The view calls start to show the stored consents, then the change handlers as the reader acts,
 * and stop when it goes away. Each change is reported to the tracker before it is stored. Stores
 * run on scheduler with completion observed on uiScheduler, and all of this work is held in one
 * disposable container.
 */
package com.solrodor.news.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.solrodor.news.analytics.Analytics
import com.tmg.irishmirror.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * The privacy set-up screen's logic: the switches show and store the consents, location asks for
 * its permission and stores the answer, video ads open the video partner's ad choices, finish
 * stores that set-up is done.
 */
internal class PrivacyPresenter(
    private val view: PrivacyView,
    private val privacyModule: PrivacyModule,
    private val tracker: PrivacyTracker,
    private val analytics: Analytics,
    private val scheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    interface PrivacyView {
        fun setPersonalisedChecked(checked: Boolean)

        fun setNotificationsChecked(checked: Boolean)

        fun requestLocationPermission(): Observable<Boolean>

        fun finish()
    }

    private val disposables = CompositeDisposable()

    fun start() {
        analytics.track("privacy_setup")
        view.setPersonalisedChecked(privacyModule.personalisedAds)
        view.setNotificationsChecked(privacyModule.notifications)
    }

    fun stop() {
        // clear, unlike dispose, leaves the container usable, so a later start and change can add
        // new work.
        disposables.clear()
    }

    fun onPersonalisedChanged(checked: Boolean) {
        tracker.onConsentChanged("personalised_ads", checked)
        store { privacyModule.personalisedAds = checked }
    }

    fun onNotificationsChanged(checked: Boolean) {
        tracker.onConsentChanged("notifications", checked)
        store { privacyModule.notifications = checked }
    }

    fun onLocationClicked(context: Context) {
        // The answer is observed on uiScheduler, then tracked, stored and shown in a toast.
        disposables.add(view.requestLocationPermission().observeOn(uiScheduler).subscribe { granted ->
            tracker.onConsentChanged("location", granted)
            store { privacyModule.location = granted }
            val answer = if (granted) R.string.privacy_location_on else R.string.privacy_location_off
            Toast.makeText(context, answer, Toast.LENGTH_SHORT).show()
        })
    }

    fun onVideoAdsClicked(context: Context) {
        // The link is tracked before it opens, the same way as the links in the styled texts.
        val url = context.getString(R.string.privacy_video_ads_url)
        tracker.onLinkOpened(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun onFinishClicked() {
        // Written directly on the calling thread, not through store, before the view finishes.
        privacyModule.setupDone = true
        view.finish()
    }

    private fun store(write: () -> Unit) {
        // Wraps the write so it runs on scheduler; the empty subscribe ignores completion.
        disposables.add(Completable.fromAction(write).subscribeOn(scheduler).observeOn(uiScheduler).subscribe())
    }
}
