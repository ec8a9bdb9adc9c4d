/*
 * Has no fields, so Gson reads each attributesData entry into an empty object.
 */
package app.exmdia.android.network.response

class AttributesData
