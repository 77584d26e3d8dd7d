/*
 * Player preferences for speed, looping and autoplay, each written by a suspend setter and read
 * back as a Flow.
 */
package audio.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlayerSettings {
    Object setPlayerSpeed(float speedIndex, Continuation<? super Unit> $completion);

    Object setIsLooping(boolean isLooping, Continuation<? super Unit> $completion);

    Flow<Boolean> getIsLooping();

    Object setIsAutoPlaying(boolean isAutoPlaying, Continuation<? super Unit> $completion);

    Flow<Boolean> getIsAutoPlaying();

    Flow<Float> getSpeed();
}
