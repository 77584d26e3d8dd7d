/*
 * Retrofit callback for String responses that logs each call before passing it to a subclass. On a
 * response it records the URL and the request body text and writes an onSuccess message, which
 * carries the code and error text when the code is not 200. It also queues a background task that,
 * for POST calls where both bodies are non-empty, wraps the method, URL and bodies in a ServiceLog
 * for a subscriber taken from Koin. Logging errors are swallowed, so handleSuccess or
 * handleFailure runs after it in every case.
 */
package app.network2;

import app.functions.Function2Typed;
import app.threading.BackgroundExecutor;
import app.util3.DispatcherRunner;

import android.text.TextUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import log.entry.ServiceLog;

import org.koin.java.KoinJavaComponent;

public abstract class LoggingCallback implements Callback<String> {

    /**
     * Set from the request as sent in onResponse, which can differ from call.request() after the
     * host rewrite, and from the call's own request in onFailure.
     */
    private String currentUrl = "";
    /**
     * Holds the request body text that captureRequestBody wrote.
     */
    private String lastResponseBody;

    public abstract void handleFailure(Call<String> call, Throwable throwable);
    public abstract void handleSuccess(Call<String> call, Response<String> response);

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            this.currentUrl = response.raw().request().url().uri().toString();
            captureRequestBody(call.request().body());
            String body = response.body();
            // For example, a 404 with error text "missing" is logged as "404 - missing".
            if (response.code() != 200 && response.errorBody() != null) {
                body = response.code() + " - " + response.errorBody().string();
            }
            // This passes response.body() and not the composed text, so an error response passes
            // null and logRequest skips it.
            runInBackground(call.request().method(), call.request().url().toString(), call.request().body(), response.body());
            logMessage("onSuccess " + body);
        } catch (Exception ignored) {}

        handleSuccess(call, response);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        try {
            this.currentUrl = call.request().url().uri().toString();
            logMessage("onFailure " + t);
        } catch (Exception ignored) {}
        handleFailure(call, t);
    }

    private void runInBackground(String method, String endPoint, RequestBody body, String responseBody)  {
        BackgroundExecutor executor = new BackgroundExecutor();
        // The subscriber is resolved on the calling thread before the work is handed off, and each
        // response gets its own executor.
        Function2Typed subscriber = KoinJavaComponent.get(Function2Typed.class);

        executor.runAndQuit(() -> logRequest(method, body, responseBody, endPoint, subscriber));
    }

    private String readRequestBody(final RequestBody body) {
        try {
            okio.Buffer bufferedSink = new okio.Buffer();
            body.writeTo(bufferedSink);
            return bufferedSink.readUtf8();
        } catch (IOException ignore) {
            return null;
        }
    }

    private void logRequest(String method, RequestBody body, String responseBody, String endpoint,
                            Function2Typed subscriber)  {
        // Only POST bodies are read; other methods give "" and so never reach the log.
        String requestBody = method.equals("POST") ? readRequestBody(body) : "";

        if (!TextUtils.isEmpty(requestBody) && !TextUtils.isEmpty(responseBody)) {
            ServiceLog serviceLog = new ServiceLog(method, endpoint, requestBody, responseBody);
            // The subscriber is invoked as a Kotlin suspending function, which takes the
            // continuation that the runner supplies as its last argument.
            DispatcherRunner.run(cnt -> invokeSubscriber(subscriber, serviceLog, cnt));
        }
    }

    private static Object invokeSubscriber(Function2Typed subscriber, ServiceLog serviceLog, kotlin.coroutines.Continuation cont) {
        return subscriber.invoke(serviceLog, cont);
    }

    /**
     * Does nothing here; a subclass can override it to receive the "onSuccess …" and "onFailure …"
     * texts.
     */
    public void logMessage(String msg) {

    }

    protected void captureRequestBody(RequestBody body) {
        // The field is reset first, so a null body or a failed write leaves "" and not the
        // previous call's text.
        lastResponseBody = "";
        try {
            okio.Buffer bufferedSink = new okio.Buffer();
            if (body != null) {
                body.writeTo(bufferedSink);
                lastResponseBody = bufferedSink.readUtf8();
            }
        } catch (IOException ignore) {}
    }
}
