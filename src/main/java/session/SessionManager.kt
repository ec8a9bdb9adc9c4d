package session

import android.content.Context
import api.ApiService
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import logging.AppLog

object SessionManager {

    /**
     * Asks the token endpoint off the main thread and stores the token it returns under
     * "access_token". A refused request stores nothing. The returned thread ends with the request.
     */
    @JvmStatic
    fun requestAccessToken(context: Context, clientId: String, clientSecret: String) =
        thread {
            runCatching {
                runBlocking {
                    ApiService.create().getTokens(hashMapOf("AmsClientId" to clientId, "AmsClientSecret" to clientSecret))
                }
            }.onSuccess { SharedPrefs.putString(context, "access_token", it.get("token").asString) }
                .onFailure { AppLog.log("SessionManager", "Token request failed: $it") }
        }
}
