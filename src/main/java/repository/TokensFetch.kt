/*
 * Fetches tokens with the base headers plus an AmsClientSecret header taken from ApiConstants.
 */
package repository

import api.ApiConstants

suspend fun tokensFetch(repository: SplashRepository) =
    repository.api.getTokens(
        headers = repository.baseHeaders().also {
            it["AmsClientSecret"] = ApiConstants.CLIENT_SECRET
        }
    )
