/*
 * Declares the app's HTTP calls as suspend functions for Retrofit, each taking its header map from
 * the caller, and builds the client in create. Replies are read by Gson into JsonObject or the
 * response classes.
 */
package api

import app.exmdia.android.network.response.BookmarksResponse
import app.exmdia.android.network.response.GetAllPagesResponseList
import com.google.gson.JsonObject
import config.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's API. Each call carries the client id and its credentials as headers.
 */
interface ApiService {

    @GET("tokens")
    suspend fun getTokens(@HeaderMap headers: Map<String, String>): JsonObject

    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, String>): JsonObject

    /**
     * Retrofit URL-encodes slug into the path segment, so one post is fetched per call.
     */
    @GET("posts/{slug}")
    suspend fun getPostBySlug(
        @HeaderMap headers: Map<String, String>,
        @Path("slug") slug: String
    ): GetAllPagesResponseList

    @POST("bookmarks/remove")
    suspend fun removeBookmarks(
        @HeaderMap headers: Map<String, String>,
        @Body params: HashMap<String, ArrayList<String>>
    ): BookmarksResponse

    @GET("profile")
    suspend fun getUserProfile(@HeaderMap params: Map<String, String>): JsonObject

    @POST("forgot-password")
    suspend fun forgotPassword(
        @HeaderMap params: Map<String, String>,
        @Body body: HashMap<String, String>
    ): JsonObject

    companion object {
        /**
         * Reads ApiConfig.baseUrl at each call, so a service made after the URL changes, as the
         * login tests do, talks to the new server. Retrofit requires that URL to end in a slash.
         */
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
