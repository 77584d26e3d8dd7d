package com.valtevel.woworker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit tells Android by the VM's name, which under Robolectric is the JVM's: as on a device,
 * its callbacks are handed to the main thread.
 */
@Implements(className = "retrofit2.Platform")
public class AndroidCallbacks {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
