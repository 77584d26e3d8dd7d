package audio.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Player preferences. Each setter has a matching Flow reader, and speed is read through getSpeed.
 */
public interface PlayerSettings {
    Object setPlayerSpeed(float speedIndex, Continuation $completion);

    Object setIsLooping(boolean isLooping, Continuation $completion);

    Flow getIsLooping();

    Object setIsAutoPlaying(boolean isAutoPlaying, Continuation $completion);

    Flow getIsAutoPlaying();

    Flow getSpeed();
}
