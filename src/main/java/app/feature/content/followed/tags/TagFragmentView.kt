/*
 * Binds the shared followed list to the tag type and to the tags title. newInstance takes no
 * arguments.
 */
package app.feature.content.followed.tags

import app.feature.content.data.model.FollowedContentType
import app.feature.content.followed.ContentFragment
import com.tmg.irishmirror.R

/** The followed tags. */
class TagFragmentView : ContentFragment() {
    override val contentType = FollowedContentType.TAG
    override val titleRes = R.string.followed_tags_title

    companion object {
        fun newInstance() = TagFragmentView()
    }
}
