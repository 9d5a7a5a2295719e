/*
 * Stand-in for the app's JSON backend, which can't be had here. It serves every call of
 * api/ChatgptApi for real, in memory, on 127.0.0.1: users with tokens, per-user prompts seeded
 * with the system prompts, plans whose slugs are the store's product ids, a quota that each
 * conversation spends and subscriptions. A new user has no quota; a subscription grants its
 * plan's usage_quota. A purchase token names its product ("<productId>:<n>"), since this server
 * can't ask the store. The language model is stood in for by a plain rule (see answer).
 * Run alone: java ... com.evbevik.grammarfix.stub.BackendStandInKt <port> (see README).
 */
package com.evbevik.grammarfix.stub

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

class BackendStandIn(private var port: Int = 0) {
    private class Failure(val status: Int, val text: String, val code: Int) : Exception(text)

    private class Account(val id: Int, val token: String, val tzName: String) {
        var quota = 0
        var subscription: Map<String, Any?>? = null
        val prompts = mutableListOf<MutableMap<String, Any?>>()
    }

    private val mapper = ObjectMapper()
    private val accounts = mutableMapOf<String, Account>()
    private var server: HttpServer? = null
    private var nextId = 1

    val plans = listOf(
        mapOf("id" to 1, "slug" to "grammarfix_plus_monthly", "billing_interval" to 1, "usage_quota" to 300),
        mapOf("id" to 2, "slug" to "grammarfix_plus_yearly", "billing_interval" to 12, "usage_quota" to 5000)
    )

    val url: String
        get() = "http://127.0.0.1:$port/"

    /** Starts serving, on the same port as before after a stop. */
    fun start(): BackendStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        port = http.address.port
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun serve(exchange: HttpExchange) {
        var status = 200
        val body: Any? = try {
            route(exchange.requestMethod, exchange.requestURI.path, exchange)
        } catch (e: Failure) {
            status = e.status
            mapOf("message" to e.text, "error_code" to e.code)
        }
        val bytes = if (body == null) null else mapper.writeValueAsBytes(body)
        if (bytes == null && status == 200) status = 204
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Any? {
        val form = readForm(exchange)
        if (method == "POST" && path == "/users") {
            val tzName = form["tz_name"] ?: throw Failure(400, "tz_name is required", 1001)
            val account = Account(nextId++, UUID.randomUUID().toString(), tzName)
            account.prompts.addAll(systemPrompts())
            accounts[account.token] = account
            return userJson(account)
        }
        if (method == "GET" && path == "/plans") return plans
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = accounts[token] ?: throw Failure(401, "Unauthorized", 401)
        return when {
            method == "GET" && path == "/users/me" -> userJson(account)
            method == "GET" && path == "/prompts" -> account.prompts
            method == "POST" && path == "/prompts" -> {
                val text = form["text"]?.trim().takeUnless { it.isNullOrEmpty() }
                    ?: throw Failure(400, "text is required", 1001)
                prompt(text, text, false).also { account.prompts.add(0, it) }
            }
            method == "DELETE" && path.startsWith("/prompts/") -> {
                val prompt = account.prompts.firstOrNull { it["id"].toString() == path.substringAfterLast('/') }
                    ?: throw Failure(404, "Prompt not found", 1004)
                if (prompt["is_system"] == true) throw Failure(403, "System prompts can't be deleted", 1003)
                account.prompts.remove(prompt)
                null
            }
            method == "POST" && path == "/conversations" -> {
                val text = form["message_text"] ?: throw Failure(400, "message_text is required", 1001)
                if (account.quota <= 0) throw Failure(402, "No usage quota left", 1002)
                account.quota--
                mapOf("text" to answer(text))
            }
            method == "POST" && path == "/subscriptions" -> subscribe(account, form)
            method == "POST" && path == "/subscriptions/restore" -> {
                subscribe(account, form)
                userJson(account)
            }
            else -> throw Failure(404, "Not found", 404)
        }
    }

    private fun subscribe(account: Account, form: Map<String, String>): Map<String, Any?> {
        val productId = form["token"]?.substringBeforeLast(':', "")
        val plan = plans.firstOrNull { it["slug"] == productId }
            ?: throw Failure(400, "Invalid purchase token", 1005)
        val subscription = mapOf("id" to nextId++, "plan" to plan)
        account.subscription = subscription
        account.quota = plan["usage_quota"] as Int
        return subscription
    }

    private fun systemPrompts() = listOf(
        prompt("Fix grammar", "Fix the grammar and spelling of the text above.", true),
        prompt("Make it formal", "Rewrite the text above in a formal tone.", true),
        prompt("Make it friendly", "Rewrite the text above in a friendly tone.", true)
    )

    private fun prompt(name: String, text: String, system: Boolean): MutableMap<String, Any?> = mutableMapOf(
        "id" to nextId++, "name" to name, "text" to text, "is_system" to system,
        "is_starred" to false, "created_at" to Instant.now().toString()
    )

    private fun userJson(account: Account) = mapOf(
        "id" to account.id, "token" to account.token, "tz_name" to account.tzName,
        "remaining_usage_quota" to account.quota, "subscription" to account.subscription
    )

    private fun readForm(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return body.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    companion object {
        /**
         * Stands in for the language model: the text before the prompt's line, its first letter
         * upper-cased and a full stop added when it ends without one of . ! ?
         */
        fun answer(message: String): String {
            val text = message.substringBeforeLast('\n').trim().replaceFirstChar { it.uppercaseChar() }
            return if (text.endsWith('.') || text.endsWith('!') || text.endsWith('?')) text else "$text."
        }
    }
}

fun main(args: Array<String>) {
    val backend = BackendStandIn(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Backend stand-in serving on ${backend.url}")
}
