/*
 * Each type's lowercased name also picks the repository's preferences file for that type.
 */
package app.feature.content.data.model

/** What the followed content screen lists; [type] is the number that its intent carries. */
enum class FollowedContentType(val type: Int) {
    TAG(0),
    AUTHOR(1)
}
