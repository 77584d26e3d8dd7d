/*
 * Client setup shared by the API clients, plus a flag conversion helper. configureClient installs
 * JSON content negotiation with the Json built by createJson, and it also sets the timeouts.
 * installDefaultHeaders separately adds a JSON content type and the client id header, so a client
 * needing both must call both on the same config.
 */
package network;

import io.ktor.client.HttpClientConfig;

import io.ktor.client.plugins.HttpTimeout;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation;
import io.ktor.client.plugins.DefaultRequestKt;

import kotlin.Unit;

import io.ktor.http.HttpMessagePropertiesKt;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuración de cliente reutilizable para todas las API.
 *
 *  - Content negotiation con JSON (ver createJson).
 *  - Timeouts de 60 s y 30 s.
 *  - Header Clientid por defecto, recibido como parámetro.
 */
public abstract class HttpClientConfigKt {
    public static void configureClient(HttpClientConfig $this$configureClient) {
        Intrinsics.checkNotNullParameter($this$configureClient, "<this>");
        $this$configureClient.install(ContentNegotiation.Plugin, config -> {
            ContentNegotiation.Config c = (ContentNegotiation.Config) config;
            Intrinsics.checkNotNullParameter(c, "$this$install");
            // Registers the Json instance for the application/json content type, so request and
            // response bodies use its settings.
            io.ktor.serialization.kotlinx.json.JsonSupportKt.json(c, HttpClientConfigKt.createJson(), io.ktor.http.ContentType.Application.INSTANCE.getJson());
            return Unit.INSTANCE;
        });
        $this$configureClient.install(HttpTimeout.Plugin, config -> {
            HttpTimeout.HttpTimeoutCapabilityConfiguration t = (HttpTimeout.HttpTimeoutCapabilityConfiguration) config;
            Intrinsics.checkNotNullParameter(t, "$this$install");
            t.setRequestTimeoutMillis(60000L);
            t.setConnectTimeoutMillis(30000L);
            // Connect and socket waits are capped at 30 s, while a whole request may run up to 60
            // s.
            t.setSocketTimeoutMillis(30000L);
            return Unit.INSTANCE;
        });
    }

    public static void installDefaultHeaders(HttpClientConfig $this$installDefaultHeaders, String clientId) {
        Intrinsics.checkNotNullParameter($this$installDefaultHeaders, "<this>");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        DefaultRequestKt.defaultRequest($this$installDefaultHeaders, builder -> {
            io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder r = builder;
            Intrinsics.checkNotNullParameter(r, "$this$defaultRequest");
            // Set through defaultRequest, so every request built by this client starts with this
            // content type and header.
            HttpMessagePropertiesKt.contentType(r, io.ktor.http.ContentType.Application.INSTANCE.getJson());
            io.ktor.client.request.UtilsKt.header(r, "Clientid", clientId);
            return Unit.INSTANCE;
        });
    }

    // Json usado por la negociación de contenido del cliente.
    public static final kotlinx.serialization.json.Json createJson() {
        return JsonKt.Json(kotlinx.serialization.json.Json.Default, builder -> {
            JsonBuilder j = builder;
            Intrinsics.checkNotNullParameter(j, "$this$Json");
            j.setLenient(true);
            // Lenient parsing accepts loosely formatted JSON, and coerceInputValues replaces nulls
            // and unknown enum values with property defaults. ignoreUnknownKeys lets the server
            // add fields without breaking decoding.
            j.setCoerceInputValues(true);
            // With explicitNulls off, null properties are left out when encoding, while
            // encodeDefaults still writes properties that hold their default values.
            j.setExplicitNulls(false);
            j.setEncodeDefaults(true);
            j.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }

    // Solo 1 se considera verdadero.
    public static final boolean toBoolean(int $this$toBoolean) {
        return $this$toBoolean == 1;
    }
}
