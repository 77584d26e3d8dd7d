/*
 * Callback contract taking a file id and a Kotlin continuation resumed with Unit.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoveTempFile {
    Object invoke(
            String fileId,
            Continuation<? super Unit> continuation
    );
}
