/*
 * Declares a player. Suspend commands load an AudioTrack, run, play, pause, change speed and seek.
 * Flows report the playing state, position, total duration and speed, and a StateFlow holds
 * whether the player is running. The playing, position and duration flows pair each value with a
 * String.
 */
package audio.player;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import audio.model.AudioTrack;

public interface PlaybackEngine {
    Object loadTrack(AudioTrack audioTrack, Continuation<? super Unit> $completion);

    Object runPlayer(boolean isPlaying, Continuation<? super Unit> $completion);

    Object play(Continuation<? super Unit> $completion);

    Object pause(Continuation<? super Unit> $completion);

    Object setSpeed(float speed, Continuation<? super Unit> $completion);

    Object seekTo(long position, Continuation<? super Unit> $completion);

    Flow<Pair<String, Boolean>> getIsPlayingFlow();

    Flow<Float> getSpeedFlow(float speed);

    Flow<Pair<String, Long>> getPlaybackPositionFlow();

    StateFlow<Boolean> isPlayerRunning();

    Flow<Pair<String, Long>> getPlaybackTotalDuration();
}
