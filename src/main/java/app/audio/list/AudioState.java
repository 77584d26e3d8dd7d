/*
 * Immutable value object holding a snapshot of an audio list and player: two item lists, the
 * current track, seven flags and a speed. Three constructors exist: the full one null-checks the
 * lists and speed; the masked one replaces selected arguments with defaults; the no-argument one
 * uses that masked constructor to default everything. copy$default builds a changed instance by
 * keeping the current values for masked fields and passing everything to copy. equals, hashCode
 * and toString cover all eleven fields in the same order. AudioControlsAdapter reads isAutoplaying
 * and isLooping to label its popup menu.
 */
package app.audio.list;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.audio.AudioItem;

import java.util.List;

import audio.AudioSpeed;

public final class AudioState {
    /**
     * The raw List types are exposed as List<AudioItem> by the getters. The constructor stores the
     * passed lists without copying them.
     */
    private final List audioItems;
    private final AudioItem currentTrack;
    private final boolean isAutoplaying;
    private final boolean isCurrentList;
    private final boolean isExistCurrentTrackFile;
    private final boolean isLooping;
    private final boolean isPlayerExpanded;
    private final boolean isPlayerRunning;
    private final boolean isReversed;
    private final List tracks;
    private final AudioSpeed speed;

    /**
     * Only audioItems, tracks and speed are null-checked, and a null there throws. currentTrack
     * may be null.
     */
    public AudioState(List audioItems, List tracks, boolean isPlayerRunning, boolean isPlayerExpanded, AudioItem currentTrack, boolean isCurrentList, boolean isReversed, boolean isAutoplaying, boolean isLooping, boolean isExistCurrentTrackFile, AudioSpeed speed) {
        Intrinsics.checkNotNullParameter(audioItems, "audioItems");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Intrinsics.checkNotNullParameter(speed, "speed");

        this.audioItems = audioItems;
        this.tracks = tracks;
        this.isPlayerRunning = isPlayerRunning;
        this.isPlayerExpanded = isPlayerExpanded;
        this.currentTrack = currentTrack;
        this.isCurrentList = isCurrentList;
        this.isReversed = isReversed;
        this.isAutoplaying = isAutoplaying;
        this.isLooping = isLooping;
        this.isExistCurrentTrackFile = isExistCurrentTrackFile;
        this.speed = speed;
    }

    /**
     * The state before anything is known: no items, no current track, autoplay on, speed 1.
     */
    public AudioState() {
        // 0x7FF sets all eleven low bits, one per parameter, so every null or false passed here is
        // replaced by its default. The trailing null is the unused marker.
        this(null, null, false, false, null, false, false, false, false, false, null, 0x7FF, null);
    }

    // Each set bit in mask keeps the corresponding current value instead of the passed one.
    public static AudioState copy$default(AudioState state, List audioItems, List tracks, boolean isPlayerRunning, boolean isPlayerExpanded, AudioItem currentTrack, boolean isCurrentList, boolean isReversed, boolean isAutoplaying, boolean isLooping, boolean isExistCurrentTrackFile, AudioSpeed speed, int mask, Object marker) {
        // Example: mask 0x77F (0x7FF without the 0x80 bit) keeps every current field and takes
        // only the passed isAutoplaying. The marker is ignored.
        return state.copy((mask & 1) != 0 ? state.audioItems : audioItems, (mask & 2) != 0 ? state.tracks : tracks,
                (mask & 4) != 0 ? state.isPlayerRunning : isPlayerRunning, (mask & 8) != 0 ? state.isPlayerExpanded : isPlayerExpanded,
                (mask & 0x10) != 0 ? state.currentTrack : currentTrack, (mask & 0x20) != 0 ? state.isCurrentList : isCurrentList,
                (mask & 0x40) != 0 ? state.isReversed : isReversed, (mask & 0x80) != 0 ? state.isAutoplaying : isAutoplaying,
                (mask & 0x100) != 0 ? state.isLooping : isLooping, (mask & 0x200) != 0 ? state.isExistCurrentTrackFile : isExistCurrentTrackFile,
                (mask & 0x400) != 0 ? state.speed : speed);
    }

    /**
     * Null-checks the same three references as the constructor, so a copy cannot carry a null list
     * or speed.
     */
    public final AudioState copy(List audioItems, List tracks, boolean isPlayerRunning, boolean isPlayerExpanded, AudioItem currentTrack, boolean isCurrentList, boolean isReversed, boolean isAutoplaying, boolean isLooping, boolean isExistCurrentTrackFile, AudioSpeed speed) {
        Intrinsics.checkNotNullParameter(audioItems, "audioItems");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Intrinsics.checkNotNullParameter(speed, "speed");
        return new AudioState(audioItems, tracks, isPlayerRunning, isPlayerExpanded, currentTrack, isCurrentList, isReversed, isAutoplaying, isLooping, isExistCurrentTrackFile, speed);
    }

    public final List<AudioItem> getAudioItems() {
        return this.audioItems;
    }

    public final AudioItem getCurrentTrack() {
        return this.currentTrack;
    }

    public final List<AudioItem> getTracks() {
        return this.tracks;
    }

    /**
     * The lists and currentTrack are compared with null-safe equals, so lists with equal contents
     * match. speed is compared by reference with ==.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioState)) return false;

        AudioState that = (AudioState) o;

        if (!Intrinsics.areEqual(this.audioItems, that.audioItems)) return false;
        if (!Intrinsics.areEqual(this.tracks, that.tracks)) return false;
        if (this.isPlayerRunning != that.isPlayerRunning) return false;
        if (this.isPlayerExpanded != that.isPlayerExpanded) return false;
        if (!Intrinsics.areEqual(this.currentTrack, that.currentTrack)) return false;
        if (this.isCurrentList != that.isCurrentList) return false;
        if (this.isReversed != that.isReversed) return false;
        if (this.isAutoplaying != that.isAutoplaying) return false;
        if (this.isLooping != that.isLooping) return false;
        if (this.isExistCurrentTrackFile != that.isExistCurrentTrackFile) return false;
        return this.speed == that.speed;
    }

    public final boolean isAutoplaying() {
        return this.isAutoplaying;
    }

    public final boolean isCurrentList() {
        return this.isCurrentList;
    }

    public final boolean isLooping() {
        return this.isLooping;
    }

    public final boolean isPlayerExpanded() {
        return this.isPlayerExpanded;
    }

    public final boolean isPlayerRunning() {
        return this.isPlayerRunning;
    }

    public final boolean isReversed() {
        return this.isReversed;
    }

    public final boolean isExistCurrentTrackFile() {
        return this.isExistCurrentTrackFile;
    }

    public final AudioSpeed getSpeed() {
        return this.speed;
    }

    /**
     * Combines the fields with a multiplier of 31 in the same order equals uses, so equal states
     * give equal hashes. A null currentTrack contributes 0, and each flag contributes 1231 for
     * true or 1237 for false.
     */
    public int hashCode() {
        int result = this.audioItems.hashCode();
        result = 31 * result + this.tracks.hashCode();
        result = 31 * result + Boolean.hashCode(this.isPlayerRunning);
        result = 31 * result + Boolean.hashCode(this.isPlayerExpanded);
        result = 31 * result + (this.currentTrack == null ? 0 : this.currentTrack.hashCode());
        result = 31 * result + Boolean.hashCode(this.isCurrentList);
        result = 31 * result + Boolean.hashCode(this.isReversed);
        result = 31 * result + Boolean.hashCode(this.isAutoplaying);
        result = 31 * result + Boolean.hashCode(this.isLooping);
        result = 31 * result + Boolean.hashCode(this.isExistCurrentTrackFile);
        result = 31 * result + this.speed.hashCode();
        return result;
    }

    /**
     * Lists every field, in the order the constructor takes them.
     */
    public String toString() {
        return "AudioState(audioItems=" + this.audioItems + ", tracks=" + this.tracks + ", isPlayerRunning=" + this.isPlayerRunning + ", isPlayerExpanded=" + this.isPlayerExpanded + ", currentTrack=" + this.currentTrack + ", isCurrentList=" + this.isCurrentList + ", isReversed=" + this.isReversed + ", isAutoplaying=" + this.isAutoplaying + ", isLooping=" + this.isLooping + ", isExistCurrentTrackFile=" + this.isExistCurrentTrackFile + ", speed=" + this.speed + ")";
    }

    // Each set bit in mask replaces the passed value with its default.
    public AudioState(List audioItems, List tracks, boolean isPlayerRunning, boolean isPlayerExpanded, AudioItem currentTrack, boolean isCurrentList, boolean isReversed, boolean isAutoplaying, boolean isLooping, boolean isExistCurrentTrackFile, AudioSpeed speed, int mask, DefaultConstructorMarker marker) {
        // Defaults are empty lists, null track, false flags, autoplay true and SPEED_1. The 0x200
        // test checks == 0 with its branches swapped, which gives the same result. Example: mask
        // 0x80 alone forces isAutoplaying to true.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : audioItems, (mask & 2) != 0 ? CollectionsKt.emptyList() : tracks,
                (mask & 4) != 0 ? false : isPlayerRunning, (mask & 8) != 0 ? false : isPlayerExpanded,
                (mask & 0x10) != 0 ? null : currentTrack, (mask & 0x20) != 0 ? false : isCurrentList,
                (mask & 0x40) != 0 ? false : isReversed, (mask & 0x80) != 0 ? true : isAutoplaying,
                (mask & 0x100) != 0 ? false : isLooping, (mask & 0x200) == 0 ? isExistCurrentTrackFile : false,
                (mask & 0x400) != 0 ? AudioSpeed.SPEED_1 : speed);
    }
}
