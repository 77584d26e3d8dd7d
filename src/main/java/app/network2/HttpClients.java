/*
 * Builds the Retrofit clients for the admin and status services on one shared OkHttp setup, and
 * offers small helpers for JSON request bodies and session checks. Every request passes three
 * interceptors in order. The first moves it onto the configured host. The second sets its timeouts
 * from the rewritten URL. The third adds the Clientid header. The admin client is built on the
 * first getClient call and kept in a static field, while createStatusClient builds a fresh client
 * on each call. The session check parses a JSON body and rejects it only when a session is
 * required and its session_id is missing or empty.
 */
package app.network2;

import android.content.Context;
import android.text.TextUtils;

import app.util3.AppLogger;
import app.util3.ContextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.utils.AppUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public abstract class HttpClients {
    /**
     * Cached admin client; it is null until the first getClient or getInstance call.
     */
    private static Retrofit client;

    /**
     * True when no session is required or the body carries a non-empty session_id. With sendIt
     * true, {"session_id":""} and {} both give false. A body that is not JSON object text gives
     * true, because hasEmptySession answers false after logging the parse error.
     */
    public static boolean shouldSendSession(boolean sendIt, String rawBody) {
        return !sendIt || !hasEmptySession(rawBody);
    }

    // The loaders of events, working hours, awards and tickets call shouldSendSession by these names.
    public static boolean isValidRequest(boolean sendIt, String rawBody) { return shouldSendSession(sendIt, rawBody); }
    public static boolean isRequestValid(boolean sendIt, String rawBody) { return shouldSendSession(sendIt, rawBody); }
    public static boolean isSessionValid(boolean sendIt, String rawBody) { return shouldSendSession(sendIt, rawBody); }
    public static boolean isValid(boolean sendIt, String rawBody) { return shouldSendSession(sendIt, rawBody); }

    public static String getStorageBaseUrl() {
        return "https://admin.corpnet.example/storage/resources/";
    }

    public static String getHttpsPrefix() {
        return "https:/";
    }

    /**
     * The charset in the media type makes OkHttp encode the string as UTF-8.
     */
    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }

    // The same loaders call createJsonBody by these names.
    public static RequestBody buildRequestBody(String json) { return createJsonBody(json); }
    public static RequestBody prepareRequest(String json) { return createJsonBody(json); }
    public static RequestBody authHeader(String json) { return createJsonBody(json); }
    public static RequestBody prepareUrl(String json) { return createJsonBody(json); }

    // True when the body has no session_id or an empty one
    private static boolean hasEmptySession(String rawBody) {
        // A parse failure is logged and answered with false, so an unreadable body counts as
        // having a session.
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
    private static Response applyTimeouts(Interceptor.Chain chain) throws IOException {
        // Any URL containing this text, in its path or its query, gets the 3-second limits. The
        // check sees the URL after the host rewrite, because this interceptor runs second.
        boolean isTest = chain.request().url().toString().contains("maintenance.json");
        int timeout = isTest ? 3 : 60;
        // These overrides apply to this one request only. They replace the builder's one-minute
        // connect, read and write limits but not its call timeout.
        return chain
                .withConnectTimeout(timeout, TimeUnit.SECONDS)
                .withReadTimeout(timeout, TimeUnit.SECONDS)
                .withWriteTimeout(timeout, TimeUnit.SECONDS)
                .proceed(chain.request());
    }

    public static Retrofit getClient() {
        // Lazy creation: later calls return the same instance, so all its users share one
        // OkHttpClient and its interceptors.
        if (client == null) {
            client = createAdminClient();
        }
        return client;
    }

    public static Retrofit getInstance() { return getClient(); }

    /**
     * The host rewrite runs first so that the timeout check and the header stage see the final
     * URL. The one-minute call timeout bounds the whole call, whatever the per-request overrides
     * say.
     */
    private static OkHttpClient buildOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(hostInterceptor())
                .addInterceptor((Interceptor.Chain chain) -> applyTimeouts(chain))
                .addInterceptor(clientIdInterceptor())
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .callTimeout(1, TimeUnit.MINUTES)
                .build();
    }

    private static Interceptor clientIdInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The Context is fetched from Koin on every request, so Koin must hold a Context
                // before any call is made. header() replaces any Clientid value already set.
                Context ctx = KoinJavaComponent.get(Context.class);
                int clientId = ContextUtils.getClientId(ctx);
                return chain.proceed(chain.request().newBuilder().header("Clientid", String.valueOf(clientId)).build());
            }
        };
    }

    // Redirects matching requests to the host from the configuration
    private static Interceptor hostInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Only the scheme, host and port change; the path, query and headers are kept.
                return chain.proceed(original.newBuilder().url(onConfiguredHost(original.url())).build());
            }
        };
    }

    /** An address the code names (a video call's join page) on the configured host, as every request goes. */
    public static String onConfiguredHost(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        // A string that OkHttp cannot parse as an http or https URL is returned as it was.
        return parsed == null ? url : onConfiguredHost(parsed).toString();
    }

    // A configured host (a base URL such as the server list's) takes scheme, host and port; with
    // none set, the address stays unchanged.
    private static HttpUrl onConfiguredHost(HttpUrl url) {
        // The host is read from the configuration on every call, so a change applies to the next
        // request without rebuilding the clients.
        String dynamicHost = ((ConfigJavaHelper) KoinJavaComponent.get(ConfigJavaHelper.class)).getHost();
        HttpUrl target = dynamicHost == null ? null : HttpUrl.parse(dynamicHost);
        // When the configured host names no port, the parsed port is its scheme's default. With a
        // configured http host on port 8080, an https request on port 443 becomes http on 8080
        // with the same path and query. A host written without a scheme fails to parse and leaves
        // the URL unchanged.
        return target == null ? url : url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * Each call builds a new Retrofit and OkHttpClient. Scalars comes before Gson so that String
     * bodies stay raw text, because Retrofit uses the first factory that accepts a type. When a
     * host is configured, the interceptor replaces this base URL's host too.
     */
    public static Retrofit createStatusClient() {
        return new Retrofit
                .Builder()
                .baseUrl("https://status.corpnet.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildOkHttpClient())
                .build();
    }

    /**
     * Reached only through getClient, which keeps the result.
     */
    private static Retrofit createAdminClient() {
        return new Retrofit
                .Builder()
                .baseUrl("https://admin.corpnet.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildOkHttpClient())
                .build();
    }
}
