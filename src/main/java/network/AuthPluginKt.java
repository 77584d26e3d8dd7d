package network;

import io.ktor.client.HttpClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hook de autenticación reutilizable para todas las API.
 * Por ahora solo valida sus parámetros y no modifica el cliente.
 */
public abstract class AuthPluginKt {
    /**
     * Only checks that both arguments are non-null; the client is left unchanged and the token
     * provider is never called.
     */
    public static final void installAuth(HttpClient $this$installAuth, Function1 tokenProvider) {
        Intrinsics.checkNotNullParameter($this$installAuth, "<this>");
        Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
    }
}
