package repository

import api.ApiService
import config.ApiConfig

/**
 * What the repositories share: the API, and the headers that every call starts from.
 */
open class ApiRepository(val api: ApiService) {

    fun baseHeaders() = hashMapOf("AmsClientId" to ApiConfig.clientId)

    fun buildParams(username: String, password: String) = baseHeaders().also {
        it["username"] = username
        it["password"] = password
    }
}
