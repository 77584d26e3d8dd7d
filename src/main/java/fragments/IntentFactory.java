package fragments;

import android.content.Context;
import android.content.Intent;

import app.notification.NotificationIntentInfo;

import kotlin.jvm.functions.Function1;

import java.util.List;

import audio.model.AudioTrack;
import kotlin.Unit;

public interface IntentFactory {

  /**
   * Builds the intent that starts playing the tracks from the one at url; the notification opens
   * destinationClass with intentInfo, and onReadDocument is told the url that was opened.
   */
  Intent createStartIntent(
    Context context,
    Class<?> destinationClass,
    NotificationIntentInfo intentInfo,
    Function1<? super String, Unit> onReadDocument,
    List<AudioTrack> audios,
    String url);

  Intent createStopIntent(Context context);
}
