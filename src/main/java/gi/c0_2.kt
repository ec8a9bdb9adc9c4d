package gi

/**
 * The reply of the remove-bookmarks call: the bookmarks that are left.
 */
class c0_2(val bookmarks: List<String>? = null)
