/*
 * Wraps an AppMeasurementSdk behind the connector contract as a lazily built, process-wide
 * singleton. getInstance builds it once under a class lock, passing the SDK factory a bundle that,
 * for the default app only, carries that app's data-collection default flag. logEvent and
 * setUserProperty run a chain of static checks and forward to the SDK only when every check
 * passes, otherwise dropping the call silently. registerListener stores an adapter per origin in a
 * concurrent map and builds one only for three fixed origins.
 */
package analytics.connector;

import app.listener.ListenerRegistry;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.W0_2;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import util.Checks;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Receives every forwarded event and user property, and is also handed to each listener adapter
   * built in registerListener.
   */
  final AppMeasurementSdk measurementService;

  /**
   * Maps origin string to its listener adapter; a concurrent map so registration and lookup may
   * run on different threads.
   */
  final Map listeners;

  /**
   * volatile so the double-checked lock in getInstance publishes a fully built instance to other
   * threads.
   */
  private static volatile AnalyticsConnector instance = null;

  AnalyticsConnectorImpl(AppMeasurementSdk measurementService) {
    Checks.checkNotNull(measurementService);
    this.measurementService = measurementService;
    this.listeners = new ConcurrentHashMap();
  }

  public static AnalyticsConnector getInstance(
      FirebaseApp firebaseApp, Context context, ListenerRegistry listenerRegistry) {
    Checks.checkNotNull(firebaseApp);
    Checks.checkNotNull(context);
    Checks.checkNotNull(listenerRegistry);
    Checks.checkNotNull(context.getApplicationContext());
    // The outer check skips the lock once built; the inner check stops two racing threads from
    // both building one. Later calls ignore their arguments and return the first instance.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // Capacity 1 matches the single flag that may be put into it below.
          Bundle bundle = new Bundle(1);
          if (firebaseApp.isDefaultApp()) {
            listenerRegistry.registerListener(
                com.google.firebase.DataCollectionDefaultChange.class,
                Runnable::run,
                event -> {
                  throw null;
                });
            bundle.putBoolean(
                "dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsConnectorImpl(W0_2.r(context, null, null, null, bundle).o());
        }
      }
    }
    return instance;
  }

  /**
   * True only for a non-empty origin that already has a non-null adapter stored; an empty origin
   * always reports false.
   */
  private final boolean hasListener(String origin) {
    return !origin.isEmpty()
        && this.listeners.containsKey(origin)
        && this.listeners.get(origin) != null;
  }

  @Override
  public void logEvent(
      String origin, String name, Bundle params) {
    // Replacing null with an empty bundle means the checks and the SDK below never receive a null
    // bundle.
    if (params == null) {
      params = new Bundle();
    }
    // The three checks run in order and any failure returns without error, so later checks only
    // see calls that passed the earlier ones.
    if (!com.google.firebase.analytics.connector.internal.b_2.f(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.d(name, params)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.c(origin, name, params)) {
      return;
    }
    // Runs only after all three checks pass and before the SDK call, on the same bundle that is
    // then logged.
    com.google.firebase.analytics.connector.internal.b_2.b(origin, name, params);
    measurementService.logEvent(origin, name, params);
  }

  @Override
  public void setUserProperty(String origin, String name, Object value) {
    if (!com.google.firebase.analytics.connector.internal.b_2.f(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.g(origin, name)) {
      return;
    }
    measurementService.setUserProperty(origin, name, value);
  }

  @Override
  public ListenerRegistration registerListener(
      String origin, AnalyticsEventListener listener) {
    // The listener is checked before the origin is validated.
    Checks.checkNotNull(listener);
    if (!com.google.firebase.analytics.connector.internal.b_2.f(origin)) {
      return null;
    }
    // A second registration for an origin that already has an adapter returns null and leaves the
    // first one in place.
    if (hasListener(origin)) {
      return null;
    }
    AppMeasurementSdk measurementService = this.measurementService;
    Object analyticsMessageListener = null;
    // Only "fiam", "crash" and "clx" get an adapter; any other origin that passed the check ends
    // with null and nothing stored.
    if ("fiam".equals(origin)) {
      analyticsMessageListener =
          new com.google.firebase.analytics.connector.internal.d_2(measurementService, listener);
    } else if ("crash".equals(origin) || "clx".equals(origin)) {
      analyticsMessageListener =
          new com.google.firebase.analytics.connector.internal.f_2(measurementService, listener);
    }
    if (analyticsMessageListener != null) {
      listeners.put(origin, analyticsMessageListener);
      // The returned handle is an empty marker and holds no link back to the stored map entry.
      return new ListenerRegistration() {};
    }
    return null;
  }
}
