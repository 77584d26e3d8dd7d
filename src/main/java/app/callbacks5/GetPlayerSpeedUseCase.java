/*
 * Declares one invoke that returns a Kotlin Flow of AudioSpeed values.
 */
package app.callbacks5;

import audio.AudioSpeed;
import kotlinx.coroutines.flow.Flow;

public interface GetPlayerSpeedUseCase {
   Flow<AudioSpeed> invoke();
}
