/*
 * Base fragment for a list of followed items: subclasses give the content type and the title, and
 * this class reads the repository into items and the adapter. It reports edit state and emptiness
 * to an optional listener. A click's position indexes into items, so items and the adapter must
 * always be filled together, by refresh.
 */
package app.feature.content.followed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.feature.content.data.FollowedContentRepository
import app.feature.content.data.model.FollowedContentType
import com.solrodor.library.ObjectGraph
import com.tmg.irishmirror.R

/**
 * Lists the followed items of one type. In edit mode a tap removes an item; the screen's edit item
 * is hidden while the list is empty.
 */
abstract class ContentFragment : Fragment() {

    protected abstract val contentType: FollowedContentType
    protected abstract val titleRes: Int

    /**
     * Read when the fragment is constructed, so the app's instances must already be installed by
     * then.
     */
    private val repository = ObjectGraph().get(FollowedContentRepository::class.java)
    private var listener: FollowedContentView? = null
    private var editMode = false
    private var items = emptyList<Pair<String, String>>()
    private lateinit var adapter: ArrayAdapter<String>

    fun setListener(listener: FollowedContentView) {
        this.listener = listener
    }

    fun getTitle(): String = getString(titleRes)

    fun isEditMode(): Boolean = editMode

    /**
     * Needs the view to exist, since refresh uses the adapter that onCreateView sets up.
     */
    fun toggleEditMode() {
        editMode = !editMode
        listener?.updateEditIcon(editMode)
        refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1)
        val list = ListView(inflater.context)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            if (editMode) {
                repository.unfollow(contentType, items[position].first)
                refresh()
            }
        }
        refresh()
        return list
    }

    private fun refresh() {
        items = repository.getFollowed(contentType)
        // Example: removing the last item in edit mode leaves items empty, so edit mode ends, the
        // icon resets and the edit item is hidden.
        if (items.isEmpty() && editMode) {
            editMode = false
            listener?.updateEditIcon(false)
        }
        adapter.clear()
        adapter.addAll(items.map { if (editMode) getString(R.string.followed_remove_item, it.second) else it.second })
        listener?.updateEditMenuVisibility(items.isEmpty())
    }
}
