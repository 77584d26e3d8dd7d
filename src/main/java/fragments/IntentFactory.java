package fragments;

import android.content.Context;
import android.content.Intent;

import app.notification.NotificationIntentInfo;

import kotlin.jvm.functions.Function1;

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
    Function1 sessionConfig,
    List sessionFeatures,
    String sessionName);

  Intent createStopIntent(Context context);
}
