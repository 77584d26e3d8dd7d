/*
 * Converts between the app's AudioItem and the stored AudioTrack model. toTrack builds a track
 * from an item. mergeAudioItems walks the preference list, and for each item whose origin URL
 * matches a downloaded track it replaces that item with a copy updated by applyTrack, keeping the
 * preference order.
 */
package app.audio.mapping;

import app.audio.AudioItem;

import kotlin.collections.CollectionsKt;

import audio.model.AudioTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import progress.DownloadProgress;

public abstract class AudioMapper {

    /**
     * Reads both the URL and the description from the item's origin, so getOrigin() must not
     * return null. The item's download permission is the only boolean taken from the item.
     */
    public static AudioTrack toTrack(AudioItem audioItem) {

        // The uri, times, heard and stored flags keep AudioTrack's defaults
        return new AudioTrack(
                audioItem.getOrigin().getUrl(),
                "",
                audioItem.getTitle(),
                audioItem.getOrigin().getDescription(),
                audioItem.getImage(),
                0L,
                0L,
                false,
                audioItem.isDownloadAllowed(),
                false
        );

    }


    public static List<AudioItem> mergeAudioItems(List<AudioTrack> downloadedTracks,
                                                  List<AudioItem> audiosInPreferences) {

            // Maps each track URL to its index. With duplicate URLs, put overwrites, so the last
            // one wins: tracks with URLs [u, v, u] give u→2 and v→1.
            Map<String, Integer> indexMap = new LinkedHashMap<>();
            int size = downloadedTracks.size();
            for (int i = 0; i < size; i++) {
                indexMap.put(downloadedTracks.get(i).getUrl(), i);
            }

            // Capacity only. The output has exactly one entry per preference item, in the same
            // order, and downloaded tracks with no matching preference item are left out.
            List<AudioItem> merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audiosInPreferences, 10));

            for (AudioItem audio : audiosInPreferences) {
                // Check if the audio item is downloaded
                Integer downloadedIndex = indexMap.get(audio.getOrigin().getUrl());

                if (downloadedIndex != null) {
                    AudioTrack audioTrack1 = downloadedTracks.get(downloadedIndex);
                    // Applies the track's progress and flags, then copies once more so that the
                    // result keeps the preference item's isExtended value.
                    AudioItem originalItem = AudioItem.copy$default(applyTrack(audioTrack1, audio), null, null, null, null, null, 0, false, false, false, false, false, false, false, audio.isExtended(), false, null, null, 122879, null);
                    merged.add(originalItem == null ? audio : originalItem);
                } else {
                    merged.add(audio);
                }

            }
            return merged;

    }

    /**
     * Copies audioItem with progress, downloaded flag and heard flag taken from audioTrack.
     */
    public static AudioItem applyTrack(AudioTrack audioTrack , AudioItem audioItem) {
        // The mask marks the fields that keep the values of audioItem
        return AudioItem.copy$default(audioItem, null, null, null, null, null,
                DownloadProgress.percent(audioTrack.getCurrentTime(),
                        audioTrack.getTotalTime()), false,
                audioTrack.getStored(), false, false,
                false, false,
                audioTrack.getHeard(),
                false, false,
                null, null, 126815, null);
    }

}
