package app.base;

import android.app.Application;

import io.t_2;

/**
 * Extension helpers for Application.
 */
public abstract class ApplicationExtKt {
    /**
     * Only checks that the application is not null and does nothing more.
     */
    public static final void validateApplication(Application application) {
        t_2.g(application, "<this>");
    }
}
