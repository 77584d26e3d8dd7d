package app.callbacks5;

import playback.PlayerSpeed;

/**
 * Returns the speed directly and takes no continuation, so it cannot suspend.
 */
public interface GetPlayerSpeedUseCase {
   PlayerSpeed invoke();
}
