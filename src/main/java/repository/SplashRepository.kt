package repository

import api.ApiService
import database.AppDatabase
import session.SessionState

/**
 * Posts come from the server unless a live session lets them come from the cache in database.
 */
class SplashRepository(
    api: ApiService = ApiService.create(),
    val database: AppDatabase? = null,
    var sessionState: SessionState? = null,
    var useCache: Boolean = true
) : ApiRepository(api)
