package app.audio.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.audio2.AudioTrackEntity;

import java.util.List;

/**
 * An AudioTrackDao exposes methods to save and retrieve an AudioTrack.
 */
public interface AudioTrackDao {

    /**
     * Saves the given list of items. If the item is newly added then it will be inserted, otherwise it will
     * be updated.
     */
    Object insertAudioTracks(List<AudioTrackEntity> audioTracks, Continuation<? super Unit> continuation);

    /**
     * Saves the given item. If the item is newly added then it will be inserted, otherwise it will
     * be updated.
     */
    Object insertAudioTrack(AudioTrackEntity audioTrack, Continuation<? super Unit> continuation);

    /**
     * Changes the current uri of the AudioTrackEntity with the given url to the provided uri.
     * Also sets the given store boolean on that item.
     */
    void updateUriAndStored(String url, String uri, boolean stored);

    /**
     * Returns the AudioTrackEntity linked to the given url or uri.
     */
    Object getAudioTrack(String url, Continuation<? super AudioTrackEntity> continuation);

    /**
     * Returns a flow with a list of AudioTrackEntity items linked to the given list of urls.
     */
    Flow<List<AudioTrackEntity>> getAudioTracks(List<String> urls);

}
