/*
 * Hosts either a tag or an author followed-content fragment, chosen by an int intent extra, and
 * mirrors that fragment's edit mode in a toolbar menu item. onCreate puts a new fragment in the
 * container, and onAttachFragment gives any attaching ContentFragment this activity as its
 * listener and its title to the toolbar. The fragment reports its edit state through
 * updateEditIcon and updateEditMenuVisibility. Those calls cache the state in fields, so the menu
 * still shows it if the menu is created after the report. The edit action and the back key both go
 * through the fragment's toggleEditMode.
 */
package com.solrodor.news.integration.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.feature.content.data.model.FollowedContentType
import app.feature.content.followed.ContentFragment
import app.feature.content.followed.FollowedContentView
import app.feature.content.followed.authors.AuthorFragmentView
import app.feature.content.followed.tags.TagFragmentView
import com.solrodor.news.MirrorApp
import com.solrodor.news.base.ArticleActivity
import com.solrodor.news.utils.ToolbarHelper
import com.tmg.irishmirror.R

class FollowedContentActivity : ArticleActivity(), FollowedContentView {

    /**
     * Assigned only in onAttachFragment; onOptionsItemSelected and onBackPressed assume a
     * ContentFragment has attached, or this lateinit throws.
     */
    private lateinit var fragment: ContentFragment
    private lateinit var editModeMenuItem: MenuItem
    /**
     * Last state the fragment reported, replayed by onCreateOptionsMenu when the menu is inflated
     * after the report arrived.
     */
    private var editModeEnabled = false
    private var editModeDisabled = false

    // Looked up each time: a restored fragment attaches before setContentView, when it is null.
    private val toolbar: Toolbar? get() = findViewById(R.id.activity_followed_content_toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MirrorApp).getAppComponent().initialize()
        setContentView(R.layout.activity_followed_content)
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_followed_content_fragment, createContentFragment())
            .commit()
    }

    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ContentFragment) {
            this.fragment = fragment
            this.fragment.setListener(this)
            setupToolbar(fragment)
        }
    }

    private fun createContentFragment(): ContentFragment {
        // A missing extra yields -1, which matches no type and reaches the throwing branch;
        // createIntent is what sets this extra.
        val type = intent.getIntExtra(EXTRA_CONTENT_TYPE, -1)

        // Example: an intent built with FollowedContentType.AUTHOR carries AUTHOR.type, so an
        // AuthorFragmentView is created.
        return when (type) {
            FollowedContentType.TAG.type -> TagFragmentView.newInstance()
            FollowedContentType.AUTHOR.type -> AuthorFragmentView.newInstance()
            else -> throw IllegalArgumentException("Unknown type: $type")
        }
    }

    private fun setupToolbar(contentFragment: ContentFragment) {
        // With no toolbar in the layout yet, title setup is skipped rather than failing.
        toolbar?.let { ToolbarHelper.setUpOptional(it, this, contentFragment.getTitle()) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_followed_tags, menu)
        editModeMenuItem = menu.findItem(R.id.action_edit)
        // Apply the cached state, since the fragment may have reported it before the menu existed.
        updateEditIcon(editModeEnabled)
        updateEditMenuVisibility(editModeDisabled)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            // The event still goes on to super, so toggling here does not mark it as consumed.
            fragment.toggleEditMode()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // While editing, back only leaves edit mode; a second press closes the activity.
        if (fragment.isEditMode()) {
            fragment.toggleEditMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun updateEditIcon(enabled: Boolean) {
        editModeEnabled = enabled
        // Before the menu is inflated only the field is stored; onCreateOptionsMenu applies it
        // later.
        if (!::editModeMenuItem.isInitialized) return

        if (enabled) {
            editModeMenuItem.setIcon(R.drawable.ic_mode_edit_close)
        } else {
            editModeMenuItem.setIcon(R.drawable.ic_mode_edit)
        }
    }

    override fun updateEditMenuVisibility(disabled: Boolean) {
        editModeDisabled = disabled
        if (!::editModeMenuItem.isInitialized) return

        // disabled = true hides the edit action entirely.
        editModeMenuItem.isVisible = !disabled
    }

    companion object {
        private const val EXTRA_CONTENT_TYPE = "extra_followed_content_type"

        fun createIntent(context: Context, type: FollowedContentType): Intent {
            val intent = Intent(context, FollowedContentActivity::class.java)
            // Stores the enum's int value, which createContentFragment compares against each
            // FollowedContentType.
            intent.putExtra(EXTRA_CONTENT_TYPE, type.type)

            return intent
        }
    }
}
