package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;

abstract class v_2 {
    // Restores the thread's interrupt flag when the given throwable is an InterruptedException.
    static void a(Throwable th) {
        // A null throwable fails here rather than being silently ignored.
        Preconditions.checkNotNull(th);
        if (th instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }
}
