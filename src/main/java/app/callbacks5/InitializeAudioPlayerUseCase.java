/*
 * Declares a suspending invoke that takes a list of AudioTrack and a string and completes with
 * Unit.
 */
package app.callbacks5;

import audio.model.AudioTrack;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface InitializeAudioPlayerUseCase {
   Object invoke(List<AudioTrack> list, String text, Continuation<? super Unit> continuation);
}
