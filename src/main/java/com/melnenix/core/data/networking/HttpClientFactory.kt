/*
 * Builds a Ktor CIO HttpClient whose per-request data comes from injected use cases. build()
 * applies the shared client configuration and default headers carrying the client id. It then adds
 * a request interceptor that fills POST BaseRequest bodies and rewrites the target host, and
 * finally installs auth backed by the client token. The suspending client-id and token lookups are
 * bridged with runBlocking, so they block the calling thread. Helpers for reshaping log text and
 * logging it in chunks are also included.
 */
package com.melnenix.core.data.networking

import kotlinx.coroutines.flow.MutableSharedFlow
import usecases.GetCurrentLanguageUseCase as AppTermsRepository
import usecases.GetClientTokenUseCase
import usecases.GetCurrentClientUseCase
import usecases.GetCurrentVersionUseCase
import usecases.GetDynamicHostUseCase
import usecases.GetSessionIdUseCase
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import io.ktor.http.Url
import app.logging3.AppLogger
import network.BaseRequest
import network.AuthPluginKt
import network.HttpClientConfigKt
import org.koin.core.annotation.Single

@Single
class HttpClientFactory(
    private val getCurrentClient: GetCurrentClientUseCase,
    private val getClientToken: GetClientTokenUseCase,
    private val getSessionId: GetSessionIdUseCase,
    private val getLanguage: AppTermsRepository,
    private val getVersion: GetCurrentVersionUseCase,
    private val getDynamicHost: GetDynamicHostUseCase
) {

    fun build(): HttpClient {
        val httpClient = HttpClient(CIO) {
            HttpClientConfigKt.configureClient(this)
            HttpClientConfigKt.installDefaultHeaders(this, getClientId())
        }
        // Fills session id, language and version into BaseRequest bodies of matching requests
        httpClient.requestPipeline.intercept(HttpRequestPipeline.Before) {
            // Only POST requests whose body is a BaseRequest are changed here; every other request
            // goes straight to the host step below.
            if (context.method == HttpMethod.Post && context.body is BaseRequest) {
                val request = context.body as BaseRequest
                request.sessionId = getSessionId()
                // first() waits for the language flow's first value. A null or empty language
                // falls back to DEFAULT_LANGUAGE.
                val lang = getLanguage().first()
                request.setIdiom(if (lang.isNullOrEmpty()) DEFAULT_LANGUAGE else lang)
                request.setVersion(getVersion())
            }
            // A configured host (a base URL) takes the scheme, host and port of every request.
            val host = getDynamicHost()
            if (host.isNotEmpty()) Url(host).let { context.url.protocol = it.protocol; context.url.host = it.host; context.url.port = it.port }
            proceed()
        }
        // Each time installAuth's plugin invokes this token provider, it blocks on the suspending
        // token use case.
        AuthPluginKt.installAuth(httpClient) { runBlocking { getClientToken() } }
        return httpClient
    }

    private fun getClientId(): String {
        val currentClient = runBlocking { getCurrentClient() }
        // An empty client id from the use case is replaced with FALLBACK_CLIENT_ID.
        return currentClient.takeIf { it.length > 0 } ?: FALLBACK_CLIENT_ID
    }

    /**
     * Drops the content-type, body-end and method lines and turns the BODY START line into a
     * "BODY: " prefix. All lines after that prefix are joined without newlines, so lines "URL: x",
     * "BODY START", "{", "}" become "URL: x\nBODY: {}".
     */
    private fun modifyLogMessage(message: String): String {
        val lines = message.lines()
        val stringBuilder = StringBuilder()

        var shouldAppend = true

        for (line in lines) {
            if (line.contains(BODY_CONTENT_TYPE) || line.contains(BODY_END) || line.contains(METHOD_HTTP_METHOD)) {
                continue
            }

            if (line.contains(BODY_START)) {
                stringBuilder.append(line.replace(BODY_START, BODY))
                shouldAppend = false
                continue
            }

            if (shouldAppend) {
                stringBuilder.append(line).append(LINE_SEPARATOR)
            } else {
                stringBuilder.append(line)
            }
        }

        return stringBuilder.toString()
    }

    fun logInChunks(message: String) {
        // Splits the message into 4000-character pieces, each logged separately. A 9000-character
        // message logs 0–3999, 4000–7999 and 8000–8999, and an empty message logs nothing.
        for (i in message.indices step 4000) {
            val end = minOf(i + 4000, message.length)
            val chunk = message.substring(i, end)
            AppLogger.INSTANCE.debug2(TAG, chunk)
        }
    }

    companion object {

        private const val TAG = "services-melnenix"
        private const val DEFAULT_LANGUAGE = "en"
        private const val FALLBACK_CLIENT_ID = "665"
        private const val BODY_CONTENT_TYPE = "BODY Content-Type"
        private const val BODY_END = "BODY END"
        private const val LINE_SEPARATOR = "\n"
        private const val BODY_START = "BODY START"
        private const val METHOD_HTTP_METHOD = "METHOD: HttpMethod"
        private const val BODY = "BODY: "

    }
}
