/*
 * Sends a forgot-password request with the email placed under "email_address" in the body.
 */
package repository

suspend fun forgotPasswordRequest(
    repository: LoginRepository,
    password: String,
    email: String
) = repository.api.forgotPassword(
    params = repository.buildParams("", password),
    body = HashMap<String, String>().also { it["email_address"] = email }
)
