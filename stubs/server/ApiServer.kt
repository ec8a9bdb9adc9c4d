package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Stand-in for the app's API server, which can't be had here. On a port of this machine it answers
 * each route of api.ApiService from a data file (stubs/server/api-data.json): a token for a known
 * client id and secret; settings, posts and bookmarks only for a token it issued; a profile for a
 * matching username and password; a password reset for a known email. Else 401 or 404.
 */
class ApiServer(port: Int, dataFile: String) {

    private val data = JsonParser.parseString(File(dataFile).readText()).asJsonObject
    private val issuedTokens = mutableSetOf<String>()
    private val bookmarks = data["bookmarks"].asJsonArray
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port

    init {
        route("/tokens") {
            val client = find("clients", "id" to header("AmsClientId"), "secret" to header("AmsClientSecret"))
            reply(401, client?.let { JsonObject().apply { addProperty("token", newToken()) } })
        }
        route("/settings") { if (signedIn("AmsMasterToken")) reply(404, data["settings"]) else 401 to null }
        route("/posts/") {
            val slug = requestURI.path.removePrefix("/posts/")
            if (signedIn("AmsMasterToken")) reply(404, find("posts", "slug" to slug)) else 401 to null
        }
        route("/bookmarks/remove") {
            if (!signedIn("username")) return@route 401 to null
            body()["post_ids"].asJsonArray.forEach { bookmarks.remove(it) }
            200 to JsonObject().apply { add("bookmarks", bookmarks) }
        }
        route("/profile") {
            reply(401, find("users", "username" to header("username"), "password" to header("password"))?.get("profile"))
        }
        route("/forgot-password") {
            val email = body()["email_address"].asString
            reply(404, find("users", "email" to email)?.let { JsonObject().apply { addProperty("message", "Reset link sent to $email") } })
        }
        server.start()
    }

    private fun route(path: String, answer: HttpExchange.() -> Pair<Int, JsonElement?>) {
        server.createContext(path) { exchange ->
            val (code, body) = exchange.answer()
            val bytes = (body ?: JsonObject()).toString().toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun reply(failure: Int, body: JsonElement?) = if (body == null) failure to null else 200 to body

    private fun newToken() = UUID.randomUUID().toString().also { issuedTokens += it }

    private fun HttpExchange.header(name: String): String? = requestHeaders.getFirst(name)

    private fun HttpExchange.signedIn(name: String) = header(name) in issuedTokens

    private fun HttpExchange.body() = JsonParser.parseReader(requestBody.reader()).asJsonObject

    private fun find(list: String, vararg fields: Pair<String, String?>) = data[list].asJsonArray
        .map { it.asJsonObject }
        .firstOrNull { item -> fields.all { (key, value) -> item[key]?.asString == value } }

    companion object {
        // Starts the server by itself: ApiServer [port] [data file]
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(args.getOrElse(0) { "8080" }.toInt(), args.getOrElse(1) { "stubs/server/api-data.json" })
            println("API server stand-in on http://localhost:${server.port}/")
        }
    }
}
