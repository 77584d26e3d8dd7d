/*
 * Declares a track queue over a list of URL strings. Setters for the URLs, reversal, looping and
 * autoplay shape it, initTrack takes a uri, and next and previous step through it with an
 * ignoreIsLoop flag. The current URLs, position and reversal are held as StateFlows, which always
 * have a value, while the track list and the selected track are plain Flows. Methods taking a
 * Continuation are suspend functions.
 */
package audio.player;

import kotlin.Unit;
import app.player.model.Position;
import audio.model.AudioTrack;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public interface TrackQueue {
    Object setUrls(List<String> list, Continuation<? super Unit> $completion);

    Object setReverse(boolean isReversed, Continuation<? super Unit> $completion);

    Object setLooping(boolean loop, Continuation<? super Unit> $completion);

    Object setAutoPlaying(boolean autoPlaying, Continuation<? super Unit> $completion);

    Object initTrack(String uri, Continuation<? super Unit> $completion);

    Flow<List<AudioTrack>> getTrackList();

    /**
     * Static helper that calls next with its default argument filled in, for callers that leave
     * ignoreIsLoop out.
     */
    abstract class DefaultImpls {
        // Bit 0 of the mask means ignoreIsLoop was omitted and defaults to true.
        public static Object next$default(TrackQueue trackQueue, boolean ignoreIsLoop, Continuation continuation, int i, Object obj) {
            // A non-null obj marks a super call, which this helper cannot route, so it falls
            // through to the exception. For example, mask 1 with ignoreIsLoop false still calls
            // next(true, continuation), while mask 0 passes false through unchanged.
            if (obj == null) {
                if ((i & 1) != 0) {
                    ignoreIsLoop = true;
                }
                return trackQueue.next(ignoreIsLoop, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: next");
        }
    }

    Object next(boolean ignoreIsLoop, Continuation<? super Unit> $completion);

    Object updateTracks(List<AudioTrack> list, Continuation<? super Unit> $completion);

    Object reverse(Continuation<? super Unit> $completion);

    Object previous(boolean ignoreIsLoop, Continuation<? super Unit> $completion);

    StateFlow<List<String>> getTrackUrls();

    StateFlow<Position> getTrackPosition();

    StateFlow<Boolean> isReversed();

    Flow<AudioTrack> getSelectTrack();
}
