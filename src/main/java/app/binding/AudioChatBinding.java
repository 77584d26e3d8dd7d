/*
 * Wraps an inflated audio_chat layout in an object with typed, non-null fields for its play
 * button, waveform view and duration text, so callers do not look views up by id. inflate builds
 * the view tree from the layout and hands the root to bind. bind looks up each child in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Every
 * field is set once in the private constructor and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import rm.com.audiowave.AudioWaveView;
import util.ViewFinder;

/**
 * Holds the views of the audio_chat layout: the play (or download) button, the waveform and the
 * duration of a voice message.
 */
public final class AudioChatBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final AudioWaveView waveView;

  @NonNull
  public final TextViewCF durationText;

  private AudioChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull AudioWaveView waveView, @NonNull TextViewCF durationText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.waveView = waveView;
    this.durationText = durationText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but parent is still given so the
    // root gets layout params from it. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playButton;
      ImageView playButton = ViewFinder.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.waveView;
      AudioWaveView waveView = ViewFinder.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }
      id = R.id.durationText;
      TextViewCF durationText = ViewFinder.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      return new AudioChatBinding((LinearLayout) rootView, playButton, waveView, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
