package app.network2;

import android.content.Context;
import android.text.TextUtils;

import app.util3.AppLogger;
import app.util3.ContextUtils;

import br.B_2;
import br.C_2;
import br.D_2;
import br.v_2;
import br.w_2;
import br.x_2;
import br.z_2;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.utils.AppUtils;

import hs.F_2;

import java.util.concurrent.TimeUnit;

import js.k_2;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public abstract class HttpClients {
    private static F_2 client;

    /**
     * Always true when sendIt is false; otherwise true only if the body carries a non-empty
     * session_id.
     */
    public static boolean shouldSendSession(boolean sendIt, String rawBody) {
        return !sendIt || !hasEmptySession(rawBody);
    }

    public static String getStorageBaseUrl() {
        return "https://admin.corpnet.example/storage/resources/";
    }

    public static String getHttpsPrefix() {
        return "https:/";
    }

    public static C_2 createJsonBody(String json) {
        return C_2.f(json, x_2.g("application/json; charset=utf-8"));
    }

    // True when the body has no session_id or an empty one
    private static boolean hasEmptySession(String rawBody) {
        try {
            JSONObject jsonObject = new JSONObject(rawBody);
            return !jsonObject.has("session_id") ||
                    (jsonObject.has("session_id") && TextUtils.isEmpty(jsonObject.getString("session_id")));
        } catch (Exception exception) {
            AppLogger.logException("RetrofitHappyClient", "Empty session", exception);
        }
        return false;
    }

    // Short timeouts for the maintenance check, longer ones otherwise
    private static D_2 applyTimeouts(w_2.a_2 chain) {
        // Any URL containing "maintenance.json" gets a 3-second connect, read and write timeout;
        // all others get 60.
        boolean isTest = chain.request().j().toString().contains("maintenance.json");
        int timeout = isTest ? 3 : 60;
        return chain
                .a(timeout, TimeUnit.SECONDS)
                .b(timeout, TimeUnit.SECONDS)
                .d(timeout, TimeUnit.SECONDS)
                .c(chain.request());
    }

    public static F_2 getClient() {
        // Lazily built without locking, so two threads racing here may each build a client.
        if (client == null) {
            client = createAdminClient();
        }
        return client;
    }

    private static z_2 buildOkHttpClient() {
        // Interceptors run in this order: host rewrite, per-request timeouts, then the Clientid
        // header.
        return new z_2.a_2()
                .a(hostInterceptor())
                .a((w_2.a_2 chain) -> applyTimeouts(chain))
                .a(clientIdInterceptor())
                .d(1, TimeUnit.MINUTES)
                .L(1, TimeUnit.MINUTES)
                .J(1, TimeUnit.MINUTES)
                .c(1, TimeUnit.MINUTES)
                .b();
    }

    private static w_2 clientIdInterceptor() {
        return new w_2() {
            @Override
            public D_2 a(a_2 chain) {
                Context ctx = KoinJavaComponent.get(Context.class);
                int clientId = ContextUtils.getClientId(ctx);
                // Every request gets a Clientid header with the client id read from the app
                // context.
                D_2 response = chain.c(chain.request().h().d("Clientid", String.valueOf(clientId)).b());
                return response;
            }
        };
    }

    // Redirects matching requests to the host from the configuration
    private static w_2 hostInterceptor() {
        return new w_2() {
            @Override
            public D_2 a(a_2 chain) {
                B_2 original = chain.request();

                String dynamicHost = ((ConfigJavaHelper) KoinJavaComponent.get(ConfigJavaHelper.class)).getHost();

                v_2 originalUrl = original.j();
                // Only URLs flagged by AppUtils.isNotSupported get the configured host; others
                // pass through unchanged.
                if (AppUtils.isNotSupported(originalUrl.toString())) {
                    v_2 newUrl = originalUrl.k().g(dynamicHost).c();
                    B_2 updated = original.h().i(newUrl).b();
                    return chain.c(updated);
                }

                return chain.c(original);
            }
        };
    }

    /**
     * A new client is built on every call, unlike getClient, which keeps one.
     */
    public static F_2 createStatusClient() {
        return new F_2
                .b_2()
                .c("https://status.corpnet.example")
                .a(k_2.f())
                .a(is.a_2.f())
                .f(buildOkHttpClient())
                .d();
    }

    private static F_2 createAdminClient() {
        return new F_2
                .b_2()
                .c("https://admin.corpnet.example")
                .a(k_2.f())
                .a(is.a_2.f())
                .f(buildOkHttpClient())
                .d();
    }
}
