/*
 * Declares storage access for AudioTrack values: two single-track updates, a bulk save, a lookup
 * by string, and a Flow of tracks for a list of strings. Methods taking a Continuation are suspend
 * functions.
 */
package audio.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import audio.model.AudioTrack;

import java.util.List;

public interface AudioTrackRepository {
    Object updateTrackUri(AudioTrack audioTrack, Continuation<? super Unit> $completion);

    Object updateAudioTrack(AudioTrack audioTrack, Continuation<? super Unit> $completion);

    Object saveAudioTrack(List<AudioTrack> list, Continuation<? super Unit> $completion);

    Flow<List<AudioTrack>> getAudioTracks(List<String> list);

    Object getAudioTrack(String str, Continuation<? super AudioTrack> $completion);
}
