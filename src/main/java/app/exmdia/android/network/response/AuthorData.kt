/*
 * Holds an author's name and profile image, each null when the reply omits it.
 */
package app.exmdia.android.network.response

class AuthorData(val name: String? = null, val profileImage: String? = null)
