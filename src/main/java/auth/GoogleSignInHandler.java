/*
 * Adapts a ResponseCallback to the VoidTask interface: run forwards its callback and continuation
 * to the callback's onFailure method. It then reports either the coroutine suspension marker or
 * Unit, so callers see a suspending task that has no result value.
 */
package auth;

import app.async.VoidCallback;
import app.async.VoidTask;

import app.callback2.ResponseCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHandler implements VoidTask {
    private final ResponseCallback googleAuthManager;

    public GoogleSignInHandler(ResponseCallback googleAuthManager) {
        // A null callback fails here with a NullPointerException, so run never has to check it.
        Intrinsics.checkNotNullParameter(googleAuthManager, "googleAuthManager");

        this.googleAuthManager = googleAuthManager;
    }

    @Override
    public Object run(VoidCallback voidCallback, Continuation continuation) {
        Object obj = googleAuthManager.onFailure(voidCallback, continuation);

        // A suspended call is passed through; otherwise the task completes with Unit
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
