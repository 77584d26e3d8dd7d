package network;

import Dm.c_2;

import ho.l_2;

import io.t_2;

/**
 * Hook de autenticación reutilizable para todas las API.
 * Por ahora solo valida sus parámetros y no modifica el cliente.
 */
public abstract class AuthPluginKt {
    /**
     * Only checks that both arguments are non-null; the client is left unchanged and the token
     * provider is never called.
     */
    public static final void installAuth(c_2 $this$installAuth, l_2 tokenProvider) {
        t_2.g($this$installAuth, "<this>");
        t_2.g(tokenProvider, "tokenProvider");
    }
}
