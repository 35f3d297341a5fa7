/*
 * Stand-in for the app's REST backend (tests and the start only; not part of the app): a small HTTP
 * server on 127.0.0.1 serving the `/api/cloudcall/v2/...` endpoints of the data/api interfaces from the
 * in-memory state of BackendState.kt. It checks what the app sends: the SHA-256 `hash` of
 * activate/sso_activate (as LoginService computes it) and, on every other call, the HS256 bearer JWT
 * that TokenGenerator signs with the api_key that activate handed out (401 otherwise). Errors carry
 * the `{"code","message"}` body that the app's error handling (NetworkResponseExt) reads.
 * It also stands in for the sign-in services' server side: ssoToken() issues the token that a Google
 * or Microsoft sign-in would give for an e-mail, and GET /v1.0/me answers as Microsoft Graph's /me.
 *
 * Use: val backend = BackendServer(); backend.addUser("ann", "secret", "123456").seedDemo();
 * val baseUrl = backend.start() (e.g. "http://127.0.0.1:41234/"); ...; backend.stop().
 */
package be.nordeno.cloudcall.stub.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each request runs `respond` under the server's own lock, so it never overlaps with `addUser`,
 * `user` or `ssoToken`. `route` chooses a handler by method and endpoint and records every POST
 * body in `posted`. A thrown `HttpError` becomes its status with a top-level code/message body,
 * and any other exception becomes a 500. Login has to come first: `activate` and `sso_activate`
 * store a new `api_key` against the device uid, and `authorize` accepts a later bearer token only
 * if one of those keys signed it and the token names that uid as its issuer. Unlike Microsoft
 * Graph, `/v1.0/me` needs no real OAuth token here, only one handed out by `ssoToken`.
 */
class BackendServer {

    /** A request body the app posted, as parsed JSON (numbers are Doubles), with its endpoint. */
    data class Posted(val path: String, val body: Map<String, Any?>)

    private class HttpError(val status: Int, val code: String, message: String) : Exception(message)

    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val anyAdapter = moshi.adapter(Any::class.java).serializeNulls()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    val users = mutableListOf<BackendUser>()
    val posted = mutableListOf<Posted>()

    /** Tokens that the sign-in stand-in handed out: token -> e-mail. */
    private val ssoTokens = mutableMapOf<String, String>()

    fun addUser(username: String, password: String, code: String, ssoEmail: String? = null): BackendUser =
        synchronized(this) { BackendUser(username, password, code, ssoEmail).also { users += it } }

    fun user(username: String): BackendUser? = synchronized(this) { users.find { it.username == username } }

    /** The token a Google or Microsoft sign-in gives for [email]: sso_activate and /v1.0/me accept it. */
    fun ssoToken(email: String): String = synchronized(this) { newKey().also { ssoTokens[it] = email } }

    /** Starts on a free port of 127.0.0.1 and returns the base URL (ending in "/"). */
    fun start(): String {
        val http = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
            start()
            server = this
        }
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(exchange: HttpExchange) {
        val (status, reply) = synchronized(this) {
            try {
                200 to anyAdapter.toJson(route(exchange))
            } catch (e: HttpError) {
                e.status to anyAdapter.toJson(mapOf("code" to e.code, "message" to e.message))
            } catch (e: Exception) {
                500 to anyAdapter.toJson(mapOf("code" to "server_error", "message" to e.toString()))
            }
        }
        val bytes = reply.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Any? {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        if (method == "GET" && path == "/v1.0/me") return graphMe(exchange)
        if (!path.startsWith(API)) throw HttpError(404, "not_found", "Unknown path $path")
        val endpoint = path.removePrefix(API)
        val body = if (method == "POST") parseBody(exchange) else emptyMap()
        if (method == "POST") posted += Posted(endpoint, body)
        when ("$method $endpoint") {
            "POST activate" -> return data(activate(body))
            "POST sso_activate" -> return data(ssoActivate(body))
        }
        val user = authorize(exchange)
        return data(when ("$method $endpoint") {
            "GET startup" -> mapOf(
                "sip_accounts" to user.sipAccounts, "play_enabled" to user.playEnabled,
                "ai_assistant_enabled" to user.aiAssistantEnabled, "debug" to user.debug
            )
            "GET dnd" -> mapOf("status" to user.dnd)
            "POST dnd" -> success("Do not disturb updated") { user.dnd = body.int("status") }
            "GET followme" -> user.followMe
            "POST followme" -> success("Follow-me updated") {
                user.followMe.number = body.string("number")
                user.followMe.ringtime = body.int("ringtime")
                user.followMe.status = body.int("status")
            }
            "GET queues" -> mapOf("queues" to user.queues)
            "POST queues" -> success("Queue updated") {
                find(user.queues, "queue") { it.queue == body.int("queue") }.status = body.int("status")
            }
            "GET callflows" -> mapOf("callflows" to user.callFlows)
            "POST callflow" -> success("Call flow updated") {
                find(user.callFlows, "call flow") { it.id == body.int("callflow_id") }.forwardNumber =
                    body.string("forward_number")
            }
            "GET phonenumbers" -> mapOf("phonenumbers" to user.phoneNumbers)
            "POST phonenumber" -> success("Phone number updated") {
                val number = find(user.phoneNumbers, "phone number") { it.id == body.int("phonenumber_id") }
                number.activeCallflowId = find(user.callFlows, "call flow") { it.id == body.int("callflow_id") }.id
                number.wait = body.int("wait")
            }
            "GET outboundcid" -> mapOf("phonenumbers" to user.outboundNumbers)
            "POST outboundcid" -> success("Outbound number updated") {
                val chosen = find(user.outboundNumbers, "phone number") { it.id == body.string("phonenumber_id") }
                user.outboundNumbers.forEach { it.selected = it === chosen }
            }
            "GET device_status" -> user.deviceStatus
            "POST device_status" -> success("Device status updated") { user.deviceStatus.status = body.int("status") }
            "GET pbx" -> mapOf("pbxes" to user.pbxes)
            "POST pbx" -> success("PBX settings updated") { updatePbx(user, body) }
            "GET phonebook" -> {
                val since = query(exchange)["last_fetched_on"]?.toLongOrNull()
                    ?: throw HttpError(400, "bad_request", "last_fetched_on is required")
                mapOf("contacts" to user.contacts, "needs_update" to (since <= user.phoneBookChangedAt))
            }
            "POST dial" -> success("Call started") {
                user.dialled += body.string("to_number").ifBlank { throw HttpError(400, "bad_request", "to_number is empty") }
            }
            "POST logs" -> success("Logs received") { user.logs += UploadedLog(body.int("logtype"), body.string("log")) }
            else -> throw HttpError(404, "not_found", "Unknown endpoint $method $endpoint")
        })
    }

    private fun activate(body: Map<String, Any?>): Map<String, Any?> {
        val username = body.string("username")
        val password = body.string("password")
        val code = body.string("code")
        checkHash(body, username, password, code)
        val user = if (code.isNotEmpty()) {
            users.find { it.code == code } ?: throw HttpError(401, "invalid_code", "Invalid activation code")
        } else {
            users.find { it.username == username && it.password == password }
                ?: throw HttpError(401, "invalid_credentials", "Invalid username or password")
        }
        return loginResponse(user, body)
    }

    private fun ssoActivate(body: Map<String, Any?>): Map<String, Any?> {
        val email = body.string("email")
        if (body.string("source") !in setOf("google", "microsoft")) {
            throw HttpError(400, "bad_request", "Unknown sign-in source")
        }
        checkHash(body, email, "", "")
        if (!ssoTokens[body.string("token")].equals(email, ignoreCase = true)) {
            throw HttpError(401, "invalid_token", "Sign-in token is not valid for $email")
        }
        val user = users.find { it.ssoEmail.equals(email, ignoreCase = true) }
            ?: throw HttpError(401, "unknown_account", "No account is linked to $email")
        return loginResponse(user, body)
    }

    /** The hash LoginService sends: SHA-256 hex of "username=..:password=..:code=..:uid=..:timestamp=..". */
    private fun checkHash(body: Map<String, Any?>, username: String, password: String, code: String) {
        val plain = "username=$username:password=$password:code=$code:uid=${body.string("uid")}" +
            ":timestamp=${body.string("timestamp")}"
        val hash = MessageDigest.getInstance("SHA-256").digest(plain.toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (!hash.equals(body.string("hash"), ignoreCase = true)) {
            throw HttpError(400, "invalid_hash", "Request hash does not match")
        }
    }

    private fun loginResponse(user: BackendUser, body: Map<String, Any?>): Map<String, Any?> {
        val apiKey = newKey()
        user.apiKeys[apiKey] = body.string("uid")
        return mapOf("account" to user.account, "api_key" to apiKey, "code" to user.code, "username" to user.username)
    }

    /**
     * The bearer JWT of TokenGenerator: base64url(header).base64url(payload).base64url(HMAC-SHA256),
     * keyed with an api_key of the user whose code is the payload's `sub`, issued for the device `iss`.
     */
    private fun authorize(exchange: HttpExchange): BackendUser {
        val unauthorized = HttpError(401, "unauthorized", "Missing or invalid token")
        val parts = (exchange.requestHeaders.getFirst("Authorization") ?: throw unauthorized)
            .removePrefix("Bearer ").split(".")
        if (parts.size != 3) throw unauthorized
        val header = runCatching { json(String(Base64.getUrlDecoder().decode(parts[0]))) }.getOrNull()
        val payload = runCatching { json(String(Base64.getUrlDecoder().decode(parts[1]))) }.getOrNull()
        if (header?.get("alg") != "HS256" || payload == null) throw unauthorized
        val user = users.find { it.code == payload["sub"] } ?: throw unauthorized
        val signed = user.apiKeys.any { (key, uid) ->
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
            val signature = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()))
            MessageDigest.isEqual(signature.toByteArray(), parts[2].toByteArray()) && payload["iss"] == uid
        }
        return if (signed) user else throw unauthorized
    }

    /** Graph's /me for a token from ssoToken(): the user's name and mail. */
    private fun graphMe(exchange: HttpExchange): Map<String, Any?> {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        // When the token is bad, this stub puts `code` and `message` at the top level of the body,
        // whereas Microsoft Graph wraps them in an `error` object, so code that reads Graph's
        // error shape finds no code here.
        val email = ssoTokens[token] ?: throw HttpError(401, "InvalidAuthenticationToken", "Access token is invalid")
        val user = users.find { it.ssoEmail.equals(email, ignoreCase = true) }
        return mapOf("displayName" to (user?.displayName ?: email.substringBefore('@')), "mail" to email)
    }

    /** One POST on the pbx path: inbound (number_input), standby (standby_number), or both. */
    private fun updatePbx(user: BackendUser, body: Map<String, Any?>) {
        val pbx = find(user.pbxes, "PBX") { it.id == body.int("id") }
        if (!body.containsKey("number_input") && !body.containsKey("standby_number")) {
            throw HttpError(400, "bad_request", "Nothing to update")
        }
        if (body.containsKey("number_input")) {
            val active = body.int("active_status")
            if (pbx.statuses.none { it.value == active }) throw HttpError(400, "bad_request", "Unknown status $active")
            pbx.activeStatus = active
            pbx.numberInput = body.string("number_input")
            pbx.statuses.filter { it.tooltip == 2 }.forEach { it.inputValue = pbx.numberInput }
        }
        if (body.containsKey("standby_number")) {
            pbx.statuses.filter { it.value == 300 }.forEach { it.inputValue = body.string("standby_number") }
        }
    }

    private fun data(value: Any?) = mapOf("data" to value, "error" to null)

    private fun success(message: String, change: () -> Unit): Map<String, String> {
        change()
        return mapOf("message" to message, "status" to "success")
    }

    private fun <T> find(items: List<T>, what: String, match: (T) -> Boolean): T =
        items.find(match) ?: throw HttpError(404, "not_found", "Unknown $what")

    private fun newKey() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    @Suppress("UNCHECKED_CAST")
    private fun json(text: String) = anyAdapter.fromJson(text) as? Map<String, Any?>

    private fun parseBody(exchange: HttpExchange): Map<String, Any?> =
        runCatching { json(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
            ?: throw HttpError(400, "bad_request", "Body is not a JSON object")

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun Map<String, Any?>.string(key: String): String =
        this[key] as? String ?: throw HttpError(400, "bad_request", "$key is required")

    private fun Map<String, Any?>.int(key: String): Int =
        (this[key] as? Double)?.toInt() ?: throw HttpError(400, "bad_request", "$key is required")

    companion object {
        const val API = "/api/cloudcall/v2/"
    }
}
