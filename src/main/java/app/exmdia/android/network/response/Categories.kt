/*
 * Has no fields, so Gson reads each category of a post into an empty object.
 */
package app.exmdia.android.network.response

class Categories
