package fragments;

import android.content.Context;
import android.content.Intent;

import app.notification.NotificationIntentInfo;

import ho.l_2;

import java.util.List;

public interface IntentFactory {

  /**
   * Builds the intent that starts the given destination class with session config, features and
   * name.
   */
  Intent createStartIntent(
    Context context,
    Class destinationClass,
    NotificationIntentInfo intentInfo,
    l_2 sessionConfig,
    List sessionFeatures,
    String sessionName);

  Intent createStopIntent(Context context);
}
