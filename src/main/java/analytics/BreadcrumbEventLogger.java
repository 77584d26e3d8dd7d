/*
 * Turns analytics events into crash-report breadcrumbs: once registerHandler has stored a handler,
 * each logEvent call serializes the event name and its bundle to JSON, prefixes it with "$A$:" and
 * passes it to that handler. Events logged before any handler is registered are dropped silently.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import com.google.firebase.crashlytics.internal.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BreadcrumbEventLogger implements EventListener, BreadcrumbSource {
    private BreadcrumbHandler handler;

    @Override
    public void logEvent(String name, Bundle params) {
        // Reads the field once so that the null check and the call below use the same handler,
        // even if registerHandler replaces it in between.
        BreadcrumbHandler currentHandler = handler;
        if (currentHandler != null) {
            try {
                currentHandler.handleBreadcrumb("$A$:" + buildEventJson(name, params));
            } catch (JSONException e) {
                // A value that JSONObject refuses to encode, such as a non-finite double, ends up
                // here; the event is dropped with a warning and the caller is not affected.
                Logger.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }

    @Override
    public void registerHandler(BreadcrumbHandler handler) {
        this.handler = handler;
        Logger.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    /**
     * Copies each bundle entry as is, so logEvent("login", bundle with method="google") yields
     * $A$:{"name":"login","parameters":{"method":"google"}}.
     */
    private static String buildEventJson(String name, Bundle params) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();

        for (String key : params.keySet()) {
            paramsJson.put(key, params.get(key));
        }

        eventJson.put("name", name);
        eventJson.put("parameters", paramsJson);

        return eventJson.toString();
    }
}
