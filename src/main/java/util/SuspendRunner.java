package util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * Runs a Kotlin suspend function from Java, blocking the calling (background) thread until it
 * completes. The block gets the continuation to hand to the suspend call.
 */
public final class SuspendRunner {

    private SuspendRunner() {
    }

    public static void run(Function1<Continuation<? super Unit>, Object> block) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> block.invoke((Continuation<? super Unit>) continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
