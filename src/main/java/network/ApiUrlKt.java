package network;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * URL reutilizable para todas las API.
 *  - rutas que ya empiezan por la base -> se usan tal cual
 *  - cualquier otra ruta se concatena a la base
 */
public abstract class ApiUrlKt {
    public static final String baseUrl() {
        return "https://admin.backoffice.example";
    }

    public static final String resolveUrl(String route) {
        Intrinsics.checkNotNullParameter(route, "route");
        String base = ApiUrlKt.baseUrl();
        // A route that already starts with the base URL is returned unchanged, so resolving an
        // already resolved URL gives the same URL.
        if (StringsKt.startsWith(route, base, false)) {
            return route;
        }
        // Only one slash is added, so "/users" and "users" both give base + "/users".
        if (StringsKt.startsWith(route, "/", false)) {
            return base + route;
        }
        return base + "/" + route;
    }
}
