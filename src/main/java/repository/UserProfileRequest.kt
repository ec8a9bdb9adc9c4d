/*
 * Fetches the user profile using params built from the username and password.
 */
package repository

suspend fun userProfileRequest(
    repository: LoginRepository,
    username: String,
    password: String
) = repository.api.getUserProfile(
    params = repository.buildParams(username, password)
)
