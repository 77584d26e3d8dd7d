package audio.player;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import audio.model.AudioTrack;

import java.util.List;

/**
 * Track store. The save and bulk lookup methods take lists, and getAudioTrack takes one string
 * key.
 */
public interface AudioTrackRepository {
    Object updateTrackUri(AudioTrack audioTrack, Continuation $completion);

    Object updateAudioTrack(AudioTrack audioTrack, Continuation $completion);

    Object saveAudioTrack(List list, Continuation $completion);

    Flow getAudioTracks(List list);

    Object getAudioTrack(String str, Continuation $completion);
}
