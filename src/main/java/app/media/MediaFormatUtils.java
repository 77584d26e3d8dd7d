/*
 * Reads numeric entries from an Android MediaFormat by key. One shared MediaFormatReader does the
 * work and the static helpers delegate to it. channelCount, frameRate and sampleRate each call
 * findNumber and fall back to the caller's default when it returns null. findNumber uses
 * MediaFormat.getNumber on API 29 (Q) and later; on older versions it tries an integer read and
 * then a float read.
 */
package app.media;

import Qn.u_2;
import Qn.v_2;

import android.media.MediaFormat;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ofrece funciones de conveniencia para leer datos frecuentes (por ejemplo: tasa de muestreo o frames por segundo) desde un `MediaFormat`.
 */
public abstract class MediaFormatUtils {

    /**
     * Built through the marker constructor with null, because the no-argument constructor is
     * private.
     */
    public static final MediaFormatReader reader = new MediaFormatReader(null);

    /**
     * Returns defaultValue both when frame-rate is absent and when it cannot be read as a number.
     */
    public static final Number frameRateOrDefault(MediaFormat mediaFormat, Number defaultValue) {
        return reader.frameRate(mediaFormat, defaultValue);
    }

    public static final Number findNumber(MediaFormat mediaFormat, String key) {
        return reader.findNumber(mediaFormat, key);
    }

    public static final class MediaFormatReader {

        private MediaFormatReader() {}

        public final Number channelCount(MediaFormat format, Number defaultValue) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
            Number value = findNumber(format, "channel-count");
            return value != null ? value : defaultValue;
        }

        public final Number frameRate(MediaFormat format, Number defaultValue) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
            Number value = findNumber(format, "frame-rate");
            return value != null ? value : defaultValue;
        }

        /**
         * Reads a numeric value for the key; returns null when the key is missing or cannot be read as a number.
         */
        public final Number findNumber(MediaFormat format, String key) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(key, "key");

            // Checking the key first means a missing key yields null without entering either read
            // path.
            if (!format.containsKey(key)) {
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return format.getNumber(key);
            } else {
                // Older APIs: try the value as an integer first, then as a float.
                Object result;
                try {
                    u_2.a_2 companion = u_2.n;
                    // getInteger fails when the stored value is not an integer, so a value stored
                    // as a float lands in the catch and is then read by getFloat below.
                    result = u_2.b(format.getInteger(key));
                } catch (Throwable e) {
                    u_2.a_2 companion = u_2.n;
                    result = u_2.b(v_2.a(e));
                }
                // The float read is attempted only after this check on the integer attempt, and it
                // replaces result, so the returned value comes from whichever read ran last.
                if (u_2.e(result) != null) {
                    try {
                        result = u_2.b(format.getFloat(key));
                    } catch (Throwable e) {
                        u_2.a_2 companion = u_2.n;
                        result = u_2.b(v_2.a(e));
                    }
                }
                return u_2.g(result) ? null : (Number) result;
            }
        }

        // Sample rate in Hz (e.g. 44100).
        public final Number sampleRate(MediaFormat format, Number defaultValue) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
            Number value = findNumber(format, "sample-rate");
            return value != null ? value : defaultValue;
        }

        public MediaFormatReader(DefaultConstructorMarker marker) {
            this();
        }
    }
}
