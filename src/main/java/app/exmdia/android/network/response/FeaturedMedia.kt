/*
 * Has no fields, so a post's featured media is read into an empty object.
 */
package app.exmdia.android.network.response

class FeaturedMedia
