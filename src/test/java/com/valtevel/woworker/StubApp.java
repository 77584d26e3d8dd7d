package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.java.KoinJavaComponent;

import stubserver.StubServer;
import usecases.SetDynamicHostUseCase;

/**
 * Test helper: the stub server seeded from stubs/data.json, with the app's own server setting (the
 * dynamic host the settings screen stores) pointed at it; and the main looper driven while the
 * app's background calls come back.
 */
public final class StubApp {
    private StubApp() {
    }

    public static StubServer start() throws IOException {
        StubServer stub = StubServer.start(0, Paths.get("stubs/data.json"));
        pointAt(stub);
        return stub;
    }

    /** Points the app's server setting (kept per user, so again after a login) at the stub. */
    public static void pointAt(StubServer stub) {
        SetDynamicHostUseCase setHost = KoinJavaComponent.get(SetDynamicHostUseCase.class);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> setHost.invoke(stub.baseUrl(), continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock too) until the activity starts another screen; null if none within the time. */
    public static Intent nextStarted(Activity activity, int seconds) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    /** Runs the main looper (its clock too) while background calls come back, until done or the time is up. */
    public static boolean until(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
