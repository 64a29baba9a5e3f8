/*
 * Shows a privacy consent screen whose switches and buttons forward every change to a
 * PrivacyPresenter. The presenter pushes switch states back through setPersonalisedChecked and
 * setNotificationsChecked, and gets location permission through requestLocationPermission. The
 * presenter is built during construction, while onCreate sets the layout, validates the intent,
 * styles the views, starts the presenter and only then binds listeners. A required mandatory flag
 * from the intent switches the toolbar style, shows or hides the notification and finish controls,
 * and makes back show a toast instead of leaving. The presenter is stopped in onDestroy.
 */
package com.solrodor.news.privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.solrodor.news.analytics.Analytics
import com.solrodor.news.base.ArticleActivity
import com.solrodor.news.utils.ToolbarHelper
import com.reachplc.shared.common.AndroidVersion
import com.reachplc.shared.util.SessionStore
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tmg.irishmirror.R
import io.reactivex.Observable

internal class PrivacySetupActivity : ArticleActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, PrivacyPresenter.PrivacyView {

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.activity_privacy_setup_toolbar) }

    private val personalisedSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.privacy_personalised_switch) }

    private val notificationSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.privacy_notifications_switch) }

    private val locationButton: View by lazy { findViewById<View>(R.id.privacy_location_button) }

    private val videoAdsButton: View by lazy { findViewById<View>(R.id.privacy_video_button) }

    private val footerView: TextView by lazy { findViewById<TextView>(R.id.activity_privacy_setup_footer) }

    private val personaliseAdText: TextView by lazy { findViewById<TextView>(R.id.privacy_personalised_ads_description) }

    private val videoAdText: TextView by lazy { findViewById<TextView>(R.id.privacy_video_ads_description) }

    private val finishButton: TextView by lazy { findViewById<TextView>(R.id.activity_privacy_setup_finish_button) }

    private val notificationsEntry: View by lazy { findViewById<View>(R.id.privacy_consent_notifications) }

    private val notificationsSeparator: View by lazy { findViewById<View>(R.id.privacy_consent_notifications_separator) }

    /**
     * First read in setupToolbar, after checkIntentAndSetup has required the extra, so the default
     * is not what decides the mode there.
     */
    private val mandatoryMode: Boolean by lazy { intent.getBooleanExtra(EXTRA_MANDATORY, true) }

    /**
     * The same tracker goes to the presenter and to each PrivacyTextStyler call. It is initialised
     * above the init block so it is already set when createPresenter passes it.
     */
    private val tracker: PrivacyTracker = PrivacyTracker()
    private val presenter: PrivacyPresenter

    /**
     * Runs at construction, so objectGraph is read before onCreate has run.
     */
    init {
        presenter = createPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setup)
        checkIntentAndSetup()

        presenter.start()
        bindListeners()
    }

    private fun createPresenter(): PrivacyPresenter {
        val sessionStore = objectGraph.get(SessionStore::class.java)
        val privacyModule = objectGraph.get(PrivacyModule::class.java)
        val analytics = objectGraph.get(Analytics::class.java)
        val scheduler = sessionStore.backgroundScheduler()
        val uiScheduler = sessionStore.uiScheduler()

        return PrivacyPresenter(
            this,
            privacyModule,
            tracker,
            analytics,
            scheduler,
            uiScheduler
        )
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun applyPrivacyStyling() {
        // The location button is only styled on Android M and later.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.M)) {
            PrivacyTextStyler.styleLocationButton(locationButton)
        }
        PrivacyTextStyler.stylePersonalisedAdsText(personaliseAdText, tracker, ContextCompat.getColor(this, R.color.primary_text_color))
        PrivacyTextStyler.styleVideoAdsText(videoAdText, tracker, ContextCompat.getColor(this, R.color.primary_text_color))
        PrivacyTextStyler.styleFooterText(footerView, tracker, ContextCompat.getColor(this, R.color.primary_text_color))

        // Mandatory mode shows the notifications row, its separator and the finish button;
        // optional mode hides all three, leaving back or navigation as the way out.
        if (mandatoryMode) {
            showView(notificationsEntry)
            showView(notificationsSeparator)
            showView(finishButton)
        } else {
            hideView(notificationsEntry)
            hideView(notificationsSeparator)
            hideView(finishButton)
        }
    }

    private fun bindListeners() {
        personalisedSwitch.setOnCheckedChangeListener(this)
        notificationSwitch.setOnCheckedChangeListener(this)
        finishButton.setOnClickListener(this)

        locationButton.setOnClickListener(this)
        videoAdsButton.setOnClickListener(this)
    }

    private fun setupToolbar() {
        val title = getString(R.string.privacy_activity_title)

        if (mandatoryMode) {
            ToolbarHelper.setUpMandatory(toolbar, this, title)
        } else {
            ToolbarHelper.setUpOptional(toolbar, this, title)
        }

        setSupportActionBar(toolbar)
        // Up navigation goes through onBackPressed, so in mandatory mode it also just shows the
        // toast.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun checkIntentAndSetup() {
        // Throws IllegalArgumentException when the extra is absent; launch always sets it.
        require(intent.hasExtra(EXTRA_MANDATORY)) { "Missing mandatory extra" }

        setupToolbar()
        applyPrivacyStyling()
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun showMandatoryToast() {
        // The finish button's title is formatted into the message, telling the user which button
        // ends the flow.
        val msg = getString(R.string.privacy_mandatory_finish, getString(R.string.finish_btn_title))
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun setPersonalisedChecked(checked: Boolean) {
        personalisedSwitch.isChecked = checked
    }

    override fun setNotificationsChecked(checked: Boolean) {
        notificationSwitch.isChecked = checked
    }

    /**
     * In mandatory mode the screen cannot be left with back; finishing is left to the presenter's
     * handling of onFinishClicked.
     */
    override fun onBackPressed() {
        if (mandatoryMode) {
            showMandatoryToast()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dispatches by view id, so one listener serves both switches; any other button is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id = buttonView.id
        if (id == personalisedSwitch.id) {
            presenter.onPersonalisedChanged(personalisedSwitch.isChecked)
        } else if (id == notificationSwitch.id) {
            presenter.onNotificationsChanged(notificationSwitch.isChecked)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // Same id-based dispatch for the three clickable views; location and video actions receive
        // this activity as a context.
        if (id == finishButton.id) {
            presenter.onFinishClicked()
        } else if (id == locationButton.id) {
            presenter.onLocationClicked(this)
        } else if (id == videoAdsButton.id) {
            presenter.onVideoAdsClicked(this)
        }
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy, while the views it may still touch are
        // alive.
        presenter.stop()
        super.onDestroy()
    }

    override fun requestLocationPermission(): Observable<Boolean> {
        // RxPermissions emits true when fine location is granted and false otherwise, and the
        // presenter subscribes to that result.
        return RxPermissions(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    companion object {
        private const val EXTRA_MANDATORY = "extra_mode_mandatory"

        /**
         * Callers must pick a mode explicitly; starting this activity without the extra fails in
         * checkIntentAndSetup.
         */
        fun launch(context: Context, mandatory: Boolean) {
            val intent = Intent(context, PrivacySetupActivity::class.java)
            intent.putExtra(EXTRA_MANDATORY, mandatory)

            context.startActivity(intent)
        }
    }
}
