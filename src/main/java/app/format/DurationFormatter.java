/*
 * Turns an AudioTrack's raw millisecond times into display text: toDisplayModel copies the track's
 * fields into an AudioTrackUi, runs total and current time through formatDuration, and passes both
 * raw values to DownloadProgress.percent.
 */
package app.format;

import audio.model.AudioTrack;
import app.audio.model.AudioTrackUi;
import progress.DownloadProgress;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public abstract class DurationFormatter {

    // Formats milliseconds as mm:ss, or hh:mm:ss once there is at least one hour.
    public static final String formatDuration(long durationMs) {
        // Integer division drops the remainder, so anything under one second formats as 00:00, and
        // 1999 ms formats as 00:01.
        long totalSeconds = durationMs / 1000L;
        long minutes = totalSeconds / 60;
        long hours = minutes / 60;
        // Minutes are reduced only after hours are taken from them. For example, 3,725,000 ms
        // gives 3725 s, 62 min and 1 h, then 2 min and 5 s, so the result is "01:02:05".
        minutes %= 60;
        long seconds = totalSeconds % 60;

        // Hours are not capped: 100 hours prints as 100:00:00, because %02d only sets a minimum
        // width.
        if (hours == 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String formatted = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String formatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
    }

    /**
     * Length and position are both formatted with formatDuration, and progress is derived from
     * the same two values.
     */
    public static final AudioTrackUi toDisplayModel(AudioTrack audioTrack) {
        // Called as a Kotlin extension, so the null check names the receiver.
        Intrinsics.checkNotNullParameter(audioTrack, "<this>");
        return new AudioTrackUi(
                audioTrack.getUrl(),
                audioTrack.getTitle(),
                audioTrack.getDescription(),
                audioTrack.getImage(),
                formatDuration(audioTrack.getTotalTime()),
                formatDuration(audioTrack.getCurrentTime()),
                DownloadProgress.percent(audioTrack.getCurrentTime(), audioTrack.getTotalTime()),
                audioTrack.getHeard(),
                audioTrack.getDownloadable(),
                audioTrack.getStored()
        );
    }

}
