/*
 * Binds the shared followed list to the author type, whose ids are author links, and to the
 * authors title. newInstance takes no arguments.
 */
package app.feature.content.followed.authors

import app.feature.content.data.model.FollowedContentType
import app.feature.content.followed.ContentFragment
import com.tmg.irishmirror.R

/** The followed authors, as the article screens follow them. */
class AuthorFragmentView : ContentFragment() {
    override val contentType = FollowedContentType.AUTHOR
    override val titleRes = R.string.followed_authors_title

    companion object {
        fun newInstance() = AuthorFragmentView()
    }
}
