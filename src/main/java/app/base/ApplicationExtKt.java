/*
 * Holds an Application extension check that rejects a null receiver and does nothing more.
 */
package app.base;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApplicationExtKt {
    public static final void validateApplication(Application application) {
        Intrinsics.checkNotNullParameter(application, "<this>");
    }
}
