package audio.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import audio.model.AudioTrack;

public interface PlaybackEngine {
    Object loadTrack(AudioTrack audioTrack, Continuation $completion);

    Object runPlayer(boolean isPlaying, Continuation $completion);

    Object play(Continuation $completion);

    Object pause(Continuation $completion);

    Object setSpeed(float speed, Continuation $completion);

    Object seekTo(long position, Continuation $completion);

    Flow getIsPlayingFlow();

    Flow getSpeedFlow(float speed);

    Flow getPlaybackPositionFlow();

    /**
     * Exposed as a StateFlow, unlike the other observers here, so a reader always finds a current
     * value.
     */
    StateFlow isPlayerRunning();

    Flow getPlaybackTotalDuration();
}
