/*
 * Declares a suspending invoke that takes an AudioSpeed and completes with Unit.
 */
package app.callbacks5;

import audio.AudioSpeed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginUseCase {
   Object invoke(AudioSpeed speed, Continuation<? super Unit> continuation);
}
