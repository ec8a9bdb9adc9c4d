/*
 * Fetches settings using the base headers plus an AmsMasterToken header.
 */
package repository

suspend fun settingsFetch(
    repository: SplashRepository,
    masterToken: String
) = repository.api.getSettings(
    headers = repository.baseHeaders().also { it["AmsMasterToken"] = masterToken }
)
