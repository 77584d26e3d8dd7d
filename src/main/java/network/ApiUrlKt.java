package network;

import Bp.r_2;

import io.t_2;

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
        t_2.g(route, "route");
        String base = ApiUrlKt.baseUrl();
        // A route that already starts with the base URL is returned unchanged, so resolving an
        // already resolved URL gives the same URL.
        if (r_2.X(route, base, false, 2, null)) {
            return route;
        }
        // Only one slash is added, so "/users" and "users" both give base + "/users".
        if (r_2.R(route, "/", false, 2, null)) {
            return base + route;
        }
        return base + "/" + route;
    }
}
