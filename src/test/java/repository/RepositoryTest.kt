/*
 * Runs the repository calls against a local ApiServer seeded from stubs/server/api-data.json, with
 * a Robolectric database behind the local cache. The config, database, repository and token fields
 * are built as each test instance is created, and the token fetch needs the server URL and client
 * id set first. The tests check server answers, refusals read as HTTP status codes, and when posts
 * are stored in or read back from the cache, depending on session state and the useCache flag.
 */
package repository

import app.exmdia.android.network.response.GetAllPagesResponseList
import com.google.gson.Gson
import config.ApiConfig
import database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import server.ApiServer
import session.SessionState

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    /**
     * Port 0 lets the system choose a free port, which is then read back through server.port.
     */
    private val server = ApiServer(0, "stubs/server/api-data.json")

    /**
     * Kotlin runs initializers in declaration order, so this runs after the server starts and
     * before the token fetch below.
     */
    init {
        ApiConfig.baseUrl = "http://localhost:${server.port}/"
        // The server issues a token only when this id and the secret header match an entry under
        // clients.
        ApiConfig.clientId = "exmdia-android"
    }

    private val database = AppDatabase(RuntimeEnvironment.getApplication())
    private val posts = database.postDao()
    private val repository = SplashRepository(database = database)
    private val token = runBlocking { tokensFetch(repository) }["token"].asString

    /**
     * Returns the status of the HttpException the call throws; a call that succeeds gives null,
     * and the cast then fails the test.
     */
    private fun refusal(call: suspend () -> Any) =
        (runCatching { runBlocking { call() } }.exceptionOrNull() as HttpException).code()

    @Test
    fun tokensComeForTheAppsOwnClient() {
        // A UUID string from newToken is 32 hex digits plus 4 hyphens, so 36 characters.
        assertEquals(36, token.length)
    }

    @Test
    fun settingsComeOnlyForAnIssuedToken() = runBlocking {
        assertEquals("exmdia", settingsFetch(repository, token)["appName"].asString)
        // This token was never issued, so the server answers 401.
        assertEquals(401, refusal { settingsFetch(repository, "unknown") })
    }

    @Test
    fun postBySlugComesFromTheServerUnlessASessionIsLive() = runBlocking {
        assertEquals("About", splashPostFetch(repository, token, "about")!!.title)
        val stored = posts.getEntitiesBySlug("about").single()
        assertEquals(listOf(0, "", 0L), listOf(stored.level, stored.status, stored.authorUserId))

        // With the cache off, this session state still lets the fetch reach the server, but
        // nothing is stored.
        repository.sessionState = SessionState(0)
        repository.useCache = false
        assertEquals("Welcome", splashPostFetch(repository, token, "welcome")!!.title)
        assertEquals(0, posts.getEntitiesBySlug("welcome").size)

        // With the cache off, a Long.MAX_VALUE session gives null even with a valid token.
        repository.sessionState = SessionState(Long.MAX_VALUE)
        assertNull(splashPostFetch(repository, token, "about"))
        repository.useCache = true
        // The cache is now used, so an empty token still finds the about post stored earlier,
        // while the never-stored welcome gives an empty list.
        val cached = splashPostFetch(repository, "", "about")!!
        assertEquals(listOf("About", ""), listOf(cached.title, cached.authorData!!.name))
        assertEquals(GetAllPagesResponseList(), splashPostFetch(repository, "", "welcome"))

        val summary = Gson().toJson(stored.copy(title = "About in short", authorUserId = 42, authorName = "Editor"))
        // A post_summaries row for the same slug is expected to win over the stored post, giving
        // its title and author name.
        database.writableDatabase.execSQL("INSERT INTO post_summaries VALUES (?, ?, ?, ?)", arrayOf("102", 0, "about", summary))
        val short = splashPostFetch(repository, "", "about")!!
        assertEquals(listOf("About in short", "Editor"), listOf(short.title, short.authorData!!.name))
    }

    @Test
    fun removedBookmarksLeaveTheServerAndTheLevelZeroCache() = runBlocking {
        splashPostFetch(repository, token, "about")
        splashPostFetch(repository, token, "welcome")
        val reply = bookmarkRemover(repository, token, "7", hashMapOf("post_ids" to arrayListOf("101", "102")))
        // The server drops the listed ids from its bookmarks and replies with the ones left.
        assertEquals(listOf("103"), reply.bookmarks)
        assertEquals(0, posts.getEntitiesBySlug("about").size)
        assertEquals(1, posts.getEntitiesBySlug("welcome").size)
    }

    @Test
    fun profileComesOnlyForMatchingCredentials() = runBlocking {
        assertEquals("A Reader", userProfileRequest(LoginRepository(), "reader", "reader-pass")["displayName"].asString)
        assertEquals(401, refusal { userProfileRequest(LoginRepository(), "reader", "wrong") })
    }

    @Test
    fun forgotPasswordSendsTheEmail() = runBlocking {
        // The server finds the user by email alone; an unknown address would give 404.
        val reply = forgotPasswordRequest(LoginRepository(), "", "reader@example.com")
        assertEquals("Reset link sent to reader@example.com", reply["message"].asString)
    }
}
