package api

object ApiConstants {
    // The app's own client secret; ApiConfig.clientSecret starts as this.
    const val CLIENT_SECRET = "exmdia-android-secret"
}
