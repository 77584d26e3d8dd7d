/*
 * Contract for sending analytics events and user properties tagged with an origin string, and for
 * registering a listener that receives events as a name hash plus a parameter bundle.
 */
package analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {

  void logEvent(String origin, String name, Bundle params);

  void setUserProperty(String origin, String name, Object value);

  ListenerRegistration registerListener(
      String origin, AnalyticsEventListener listener);

  interface AnalyticsEventListener {

    void onEvent(int eventNameHash, Bundle params);
  }

  interface ListenerRegistration {}
}
