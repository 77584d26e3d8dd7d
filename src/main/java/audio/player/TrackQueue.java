package audio.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

/**
 * Ordered track list with a current position and a reversed flag. The setters and moves complete
 * through $completion.
 */
public interface TrackQueue {
    Object setUrls(List list, Continuation $completion);

    Object setReverse(boolean isReversed, Continuation $completion);

    Object setLooping(boolean loop, Continuation $completion);

    Object setAutoPlaying(boolean autoPlaying, Continuation $completion);

    Object initTrack(String uri, Continuation $completion);

    Flow getTrackList();

    abstract class DefaultImpls {
        // Bit 0 of the mask means ignoreIsLoop was omitted and defaults to true.
        public static Object next$default(TrackQueue trackQueue, boolean ignoreIsLoop, Continuation continuation, int i, Object obj) {
            // A non-null trailing object marks a super call, which this path rejects by throwing
            // instead of dispatching.
            if (obj == null) {
                if ((i & 1) != 0) {
                    ignoreIsLoop = true;
                }
                return trackQueue.next(ignoreIsLoop, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: next");
        }
    }

    /**
     * When ignoreIsLoop is omitted through next$default, it arrives as true.
     */
    Object next(boolean ignoreIsLoop, Continuation $completion);

    Object updateTracks(List list, Continuation $completion);

    Object reverse(Continuation $completion);

    Object previous(boolean ignoreIsLoop, Continuation $completion);

    StateFlow getTrackUrls();

    StateFlow getTrackPosition();

    StateFlow isReversed();

    Flow getSelectTrack();
}
