package network;

import Dm.i_2;

import Im.H_2;
import Im.g_2;

import Qn.J_2;

import Um.y_2;

import fq.f_2;
import fq.x_2;

import io.t_2;

/**
 * Configuración de cliente reutilizable para todas las API.
 *
 *  - Content negotiation con JSON (ver createJson).
 *  - Timeouts de 60 s y 30 s.
 *  - Header Clientid por defecto, recibido como parámetro.
 */
public abstract class HttpClientConfigKt {
    public static void configureClient(i_2 $this$configureClient) {
        t_2.g($this$configureClient, "<this>");
        // JSON content negotiation is installed with the Json built by createJson.
        $this$configureClient.l(Km.d_2.i(), config -> {
            Km.a_2 c = (Km.a_2) config;
            t_2.g(c, "$this$install");
            in.d_2.d(c, HttpClientConfigKt.createJson(), null, 2, null);
            return J_2.a;
        });
        $this$configureClient.l(Im.J_2.i(), config -> {
            H_2 t = (H_2) config;
            t_2.g(t, "$this$install");
            // Timeouts in milliseconds: 60000 is 60 s, and the next two are 30 s each.
            t.f(60000L);
            t.e(30000L);
            t.g(30000L);
            return J_2.a;
        });
    }

    public static void installDefaultHeaders(i_2 $this$installDefaultHeaders, String clientId) {
        t_2.g($this$installDefaultHeaders, "<this>");
        t_2.g(clientId, "clientId");
        // Every request gets these defaults, including the Clientid header with the given value.
        g_2.c($this$installDefaultHeaders, builder -> {
            Im.e_2.a_2 r = (Im.e_2.a_2) builder;
            t_2.g(r, "$this$defaultRequest");
            y_2.d(r, Um.f_2.a_2.a.a());
            Qm.l_2.b(r, "Clientid", clientId);
            return J_2.a;
        });
    }

    // Json usado por la negociación de contenido del cliente.
    public static final fq.c_2 createJson() {
        return x_2.b(null, builder -> {
            f_2 j = (f_2) builder;
            t_2.g(j, "$this$Json");
            // Each builder flag is set on its own line; changing one changes how every response is
            // parsed.
            j.i(true);
            j.e(true);
            j.g(false);
            j.f(true);
            j.h(true);
            return J_2.a;
        }, 1, null);
    }

    // Solo 1 se considera verdadero.
    public static final boolean toBoolean(int $this$toBoolean) {
        // Only exactly 1 gives true; 0, 2 and -1 all give false.
        return $this$toBoolean == 1;
    }
}
