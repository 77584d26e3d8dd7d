/*
 * Reads session settings from the app manifest's meta-data once, at construction, and then answers
 * each SessionConfigSource query from that cached Bundle. A query returns null when its key is
 * absent, so callers can tell unset from a false, zero or default value. Fetching does nothing
 * beyond the interface default, since manifest values cannot change while the app runs.
 */
package app.sessionconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.coroutines.Continuation;
import app.time.Duration;
import app.time.DurationFactory;
import app.time.DurationUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** A {@link SessionConfigSource} backed by configurations in the apps AndroidManifest. */
public final class ManifestConfigSource implements SessionConfigSource {

    private static final Companion COMPANION = new Companion(null);

    private final Bundle metaData;

    public ManifestConfigSource(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Without the GET_META_DATA flag the returned ApplicationInfo carries no meta-data,
            // and every query would come back null.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // Falls back to the empty Bundle when the app declares no meta-data, so the query
            // methods never dereference null.
            this.metaData = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable throwable) {
            // Propagates any failure, including the checked exception thrown when the package is
            // not found, unchanged and without wrapping, so it escapes the constructor.
            throw rethrow(throwable);
        }
    }

    @Override
    public Boolean isSessionEnabled() {
        // The containsKey guard is needed because getBoolean returns false for a missing key,
        // which would hide the difference between disabled and unset.
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled");
        }
        return null;
    }

    @Override
    public Duration sessionRestartTimeout() {
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            int it = metaData.getInt("firebase_sessions_sessions_restart_timeout");
            // Reads the value as a whole number of seconds; for example, 1800 becomes a
            // 1800-second duration.
            return Duration.box(DurationFactory.of(it, DurationUnit.SECONDS));
        }
        return null;
    }

    @Override
    public Double samplingRate() {
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            return metaData.getDouble("firebase_sessions_sampling_rate");
        }
        return null;
    }

    @Override
    public Object fetchConfigs(Continuation continuation) {
        // Delegates to the interface's shared default, which returns Unit at once without any I/O.
        return SessionConfigSource.DefaultFetcher.fetchDefault(this, continuation);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
