/*
 * Keeps followed items in one preferences file per content type, named from the type such as
 * followed_tag, with the id as key and the display name as value. Every method reaches its file
 * through of. Listing reads the whole file back and sorts the pairs by name, so every stored value
 * must be a string.
 */
package app.feature.content.data

import android.content.Context
import android.content.SharedPreferences
import app.feature.content.data.model.FollowedContentType

/**
 * The followed tags and authors, each by id (a tag's key, an author's link) with its name, kept
 * in SharedPreferences.
 */
class FollowedContentRepository(context: Context) {

    private val preferences: Map<FollowedContentType, SharedPreferences> =
        FollowedContentType.values().associateWith {
            context.getSharedPreferences("followed_" + it.name.lowercase(), Context.MODE_PRIVATE)
        }

    private fun of(type: FollowedContentType): SharedPreferences = preferences.getValue(type)

    fun isFollowed(type: FollowedContentType, id: String): Boolean = of(type).contains(id)

    /**
     * Following an id again keeps one entry and replaces its name.
     */
    fun follow(type: FollowedContentType, id: String, name: String) {
        of(type).edit().putString(id, name).apply()
    }

    fun unfollow(type: FollowedContentType, id: String) {
        of(type).edit().remove(id).apply()
    }

    /** The followed items as id to name, by name. */
    fun getFollowed(type: FollowedContentType): List<Pair<String, String>> =
        of(type).all.map { it.key to it.value as String }.sortedBy { it.second }
}
