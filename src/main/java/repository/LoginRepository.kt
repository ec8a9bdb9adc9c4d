/*
 * Adds nothing to ApiRepository, and by default it builds a fresh ApiService.
 */
package repository

import api.ApiService

class LoginRepository(api: ApiService = ApiService.create()) : ApiRepository(api)
