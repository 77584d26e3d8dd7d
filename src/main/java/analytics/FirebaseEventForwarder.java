/*
 * Passes each logged event straight to the supplied AnalyticsConnector, tagging every call with
 * the fixed origin string "clx", and keeps no other state.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class FirebaseEventForwarder implements EventSink {
    private final AnalyticsConnector analyticsBridge;

    public FirebaseEventForwarder(AnalyticsConnector analyticsCore) {
        analyticsBridge = analyticsCore;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        analyticsBridge.logEvent("clx", name, params);
    }
}
