package app.exmdia.android.network.response

/**
 * The reply of the remove-bookmarks call: the bookmarks that are left.
 */
class BookmarksResponse(val bookmarks: List<String>? = null)
