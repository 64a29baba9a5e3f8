/*
 * updateEditMenuVisibility receives true when the list is empty, which means the edit item is
 * hidden.
 */
package app.feature.content.followed

/** The followed content screen, as its list fragment tells it of edit mode. */
interface FollowedContentView {
    fun updateEditIcon(enabled: Boolean)

    fun updateEditMenuVisibility(disabled: Boolean)
}
