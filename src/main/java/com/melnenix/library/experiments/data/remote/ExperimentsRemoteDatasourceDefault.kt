/*
 * Fetches a JSON document from SERVER_EXPERIMENTS_ROUTE with Ktor, turns HTTP statuses and thrown
 * exceptions into AuthResult errors, and on success parses two named package nodes into experiment
 * groups. getServerExperiments calls fetchServerExperiments, then passes the body string to
 * parseBody, which calls getAppConfig for each node in a fixed order, default package first. A
 * node that fails to decode is logged and dropped, so the result holds zero, one or two groups.
 * Each catch rethrows cancellation instead of turning it into an error result.
 */
package com.melnenix.library.experiments.data.remote

import datasource.ExperimentsRemoteDatasource
import dto.RemoteExperimentGroup
import dto.RemoteExperimentGroups
import dtomapper.toDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import app.logging3.AppLogger
import network.ResponseStatus
import network.ApiUrlKt.resolveUrl
import org.koin.core.annotation.Single
import result.AuthError
import result.AuthResult

/**
 * HTTP-backed implementation of [ExperimentsRemoteDatasource].
 *
 * Fetches a JSON resource from [SERVER_EXPERIMENTS_ROUTE], then parses each
 * known package node into a [RemoteExperimentGroup].
 */
@Single
class ExperimentsRemoteDatasourceDefault(
    private val httpClient: HttpClient
) : ExperimentsRemoteDatasource {

    /**
     * Builds one group from a node: its "android" object becomes the flag map and its "devs" array
     * becomes the developer list, each empty when its key is absent.
     */
    private fun getAppConfig(rawJson: JsonObject, node: String): RemoteExperimentGroup? {
        // A missing node, or one that is not an object, yields null, so that group is skipped
        // rather than failing the whole parse.
        val nodeJson = rawJson[node] as? JsonObject ?: return null
        val androidJson = nodeJson["android"]
        val developersJson = nodeJson["devs"]
        return try {
            RemoteExperimentGroup(
                packageId = node,
                experiments = if (androidJson != null) {
                    // Every flag value must decode as Int; for example {"x": true} throws
                    // SerializationException, which the generic catch below logs before returning
                    // null.
                    Json.decodeFromJsonElement(MapSerializer(String.serializer(), Int.serializer()), androidJson)
                } else emptyMap(),
                developers = if (developersJson != null) {
                    Json.decodeFromJsonElement(ListSerializer(String.serializer()), developersJson)
                } else emptyList()
            )
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this branch the generic
            // catch would swallow cancellation.
            throw e
        } catch (e: Exception) {
            // Logs the exception with an empty message; the null drops only this group.
            AppLogger.INSTANCE.error2(null, "", e)
            null
        }
    }

    /**
     * Fetches and parses the experiments JSON from [SERVER_EXPERIMENTS_ROUTE].
     */
    override suspend fun getServerExperiments(): AuthResult<Any?> {

        return try {
            // Exceptions from the request are mapped to errors here; the outer try only catches
            // SerializationException thrown while parsing the body.
            val result = try {
                fetchServerExperiments()
            } catch (e: CancellationException) {
                throw e
            } catch (e: UnresolvedAddressException) {
                AppLogger.INSTANCE.error2(null, "", e)
                AuthResult.ErrorResult(AuthError.NetworkError.NoInternetError.INSTANCE)
            } catch (e: SerializationException) {
                AppLogger.INSTANCE.error2(null, "", e)
                AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
            } catch (e: Exception) {
                AppLogger.INSTANCE.error2(null, "", e)
                AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
            }
            // SuccessResult only comes from the success status branch, which always carries a
            // String body, so the cast holds.
            when (result) {
                is AuthResult.ErrorResult -> AuthResult.ErrorResult(result.error)
                is AuthResult.SuccessResult -> parseBody(result.data as String)
            }
        } catch (e: SerializationException) {
            AppLogger.INSTANCE.error2(null, "", e)
            AuthResult.ErrorResult(AuthError.NetworkError.SerializationError.INSTANCE)
        }
    }

    private suspend fun fetchServerExperiments(): AuthResult<Any?> {
        // Empty, so the request goes out without extra headers.
        val headers: Map<String, String> = emptyMap()
        val response = httpClient.get(resolveUrl(SERVER_EXPERIMENTS_ROUTE)) {
            headers.forEach { header(it.key, it.value) }
        }
        // The first status range containing the response code decides the result
        return when (response.status.value) {
            in ResponseStatus.SUCCESS.range -> AuthResult.SuccessResult(response.body<String>())
            in ResponseStatus.UNAUTHORIZED.range -> AuthResult.ErrorResult(AuthError.NetworkError.UnauthorizedError.INSTANCE)
            in ResponseStatus.REQUEST_TIMEOUT.range -> AuthResult.ErrorResult(AuthError.NetworkError.RequestTimeoutError.INSTANCE)
            in ResponseStatus.CONFLICT.range -> AuthResult.ErrorResult(AuthError.NetworkError.ConflictError.INSTANCE)
            in ResponseStatus.PAYLOAD_TOO_LARGE.range -> AuthResult.ErrorResult(AuthError.NetworkError.PayloadTooLargeError.INSTANCE)
            in ResponseStatus.TOO_MANY_REQUESTS.range -> AuthResult.ErrorResult(AuthError.NetworkError.TooManyRequestsError.INSTANCE)
            in ResponseStatus.BAD_REQUEST.range -> AuthResult.ErrorResult(AuthError.NetworkError.BadRequestError.INSTANCE)
            in ResponseStatus.SERVER_ERROR.range -> AuthResult.ErrorResult(AuthError.NetworkError.ServerError.INSTANCE)
            else -> AuthResult.ErrorResult(AuthError.NetworkError.UnknownNetworkError.INSTANCE)
        }
    }

    private fun parseBody(body: String): AuthResult<Any?> {
        // A body that is not a JSON object throws SerializationException, which the outer try in
        // getServerExperiments catches.
        val rawJson = Json.decodeFromString<JsonObject>(body)
        val groups = mutableListOf<RemoteExperimentGroup>()
        getAppConfig(rawJson, "com.melnenix.default")?.let { groups.add(it) }
        getAppConfig(rawJson, "com.compassgroup.mycompass")?.let { groups.add(it) }
        // The groups are converted to the domain model; an empty list still counts as a success.
        return AuthResult.SuccessResult(RemoteExperimentGroups(groups).toDomain())
    }

    companion object {
        /**
         * Relative route that goes through resolveUrl before each request.
         */
        const val SERVER_EXPERIMENTS_ROUTE = "/storage/resources/default_server_experiments.json"
    }
}
