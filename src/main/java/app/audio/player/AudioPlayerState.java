/*
 * Holds one immutable snapshot of the audio player's display state: the current track, four
 * playback and screen flags, the track position, the speed and an expand flag. Every field is
 * final, so a change is made by building a new state through copy or copy$default and handing that
 * on in place of the old one. equals and hashCode cover all eight fields, so callers can tell
 * whether anything changed. The masked constructor fills in defaults, and the no-argument
 * constructor calls it with every bit set to get the initial state.
 */
package app.audio.player;

import app.audio.model.AudioTrackUi;
import audio.AudioSpeed;
import app.player.model.Position;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayerState {

    /**
     * Nullable: no constructor checks it, equals accepts null on either side, and hashCode counts
     * a null track as 0.
     */
    private final AudioTrackUi audioTrack;
    private final boolean isPlayerRunning;
    private final boolean isPodcastScreen;
    private final boolean isPlaying;
    private final boolean isLooping;
    /**
     * Never null after construction, like speed, because every constructor path ends in the
     * checking constructor.
     */
    private final Position trackPosition;
    private final AudioSpeed speed;
    private final boolean expand;

    /**
     * Rejects a null trackPosition or speed through Intrinsics before any field is set, so a
     * failed call leaves no half-built object; audioTrack may be null.
     */
    public AudioPlayerState(AudioTrackUi audioTrack,
                            boolean isPlayerRunning,
                            boolean isPodcastScreen,
                            boolean isPlaying,
                            boolean isLooping,
                            Position trackPosition,
                            AudioSpeed speed,
                            boolean expand) {
        Intrinsics.checkNotNullParameter(trackPosition, "trackPosition");
        Intrinsics.checkNotNullParameter(speed, "speed");
        this.audioTrack = audioTrack;
        this.isPlayerRunning = isPlayerRunning;
        this.isPodcastScreen = isPodcastScreen;
        this.isPlaying = isPlaying;
        this.isLooping = isLooping;
        this.trackPosition = trackPosition;
        this.speed = speed;
        this.expand = expand;
    }

    /**
     * The state before the player reports anything: no track, all flags false, first position,
     * speed 1.
     */
    public AudioPlayerState() {
        // Mask 255 sets all eight low bits (1+2+4+...+128), so the masked constructor replaces
        // every argument with its default. The null trackPosition and speed become Position.FIRST
        // and AudioSpeed.SPEED_1 before the checking constructor sees them.
        this(null, false, false, false, false, null, null, false, 255, null);
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static /* synthetic */ AudioPlayerState copy$default(AudioPlayerState audioPlayerState, AudioTrackUi audioTrack, boolean isPlayerRunning, boolean isPodcastScreen, boolean isPlaying, boolean isLooping, Position trackPosition, AudioSpeed speed, boolean expand, int mask, Object marker) {
        // Example: mask 254 keeps every field but audioTrack, giving a copy that differs only in
        // the passed track; mask 0 uses every passed value as given.
        if ((mask & 1) != 0) {
            audioTrack = audioPlayerState.audioTrack;
        }
        if ((mask & 2) != 0) {
            isPlayerRunning = audioPlayerState.isPlayerRunning;
        }
        if ((mask & 4) != 0) {
            isPodcastScreen = audioPlayerState.isPodcastScreen;
        }
        if ((mask & 8) != 0) {
            isPlaying = audioPlayerState.isPlaying;
        }
        if ((mask & 16) != 0) {
            isLooping = audioPlayerState.isLooping;
        }
        if ((mask & 32) != 0) {
            trackPosition = audioPlayerState.trackPosition;
        }
        if ((mask & 64) != 0) {
            speed = audioPlayerState.speed;
        }
        if ((mask & 128) != 0) {
            expand = audioPlayerState.expand;
        }
        // copy re-checks trackPosition and speed, so a null passed with its bit clear still fails.
        return audioPlayerState.copy(audioTrack, isPlayerRunning, isPodcastScreen, isPlaying, isLooping, trackPosition, speed, expand);
    }

    /**
     * Returns a new instance and leaves this one unchanged, since all fields are final.
     */
    public final AudioPlayerState copy(AudioTrackUi audioTrack, boolean isPlayerRunning, boolean isPodcastScreen, boolean isPlaying, boolean isLooping, Position trackPosition, AudioSpeed speed, boolean expand) {
        Intrinsics.checkNotNullParameter(trackPosition, "trackPosition");
        Intrinsics.checkNotNullParameter(speed, "speed");
        return new AudioPlayerState(audioTrack, isPlayerRunning, isPodcastScreen, isPlaying, isLooping, trackPosition, speed, expand);
    }

    public final AudioTrackUi getAudioTrack() {
        return this.audioTrack;
    }

    public final boolean getExpand() {
        return this.expand;
    }

    public final AudioSpeed getSpeed() {
        return this.speed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioPlayerState)) {
            return false;
        }
        AudioPlayerState audioPlayerState = (AudioPlayerState) other;
        // trackPosition and speed are compared with ==, by reference, while audioTrack goes
        // through Intrinsics.areEqual, which accepts null on either side.
        return Intrinsics.areEqual(this.audioTrack, audioPlayerState.audioTrack) && this.isPlayerRunning == audioPlayerState.isPlayerRunning && this.isPodcastScreen == audioPlayerState.isPodcastScreen && this.isPlaying == audioPlayerState.isPlaying && this.isLooping == audioPlayerState.isLooping && this.trackPosition == audioPlayerState.trackPosition && this.speed == audioPlayerState.speed && this.expand == audioPlayerState.expand;
    }

    public final Position getTrackPosition() {
        return this.trackPosition;
    }

    public final boolean isLooping() {
        return this.isLooping;
    }

    public final boolean isPlayerRunning() {
        return this.isPlayerRunning;
    }

    public int hashCode() {
        AudioTrackUi track = this.audioTrack;
        // Folds the fields in the same order as equals, multiplying the running value by 31 before
        // each add; a null track starts the sum at 0.
        return ((((((((((((((track == null ? 0 : track.hashCode()) * 31) + Boolean.hashCode(this.isPlayerRunning)) * 31) + Boolean.hashCode(this.isPodcastScreen)) * 31) + Boolean.hashCode(this.isPlaying)) * 31) + Boolean.hashCode(this.isLooping)) * 31) + this.trackPosition.hashCode()) * 31) + this.speed.hashCode()) * 31) + Boolean.hashCode(this.expand);
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final boolean isPodcastScreen() {
        return this.isPodcastScreen;
    }

    public String toString() {
        return "AudioPlayerState(audioTrack=" + this.audioTrack + ", isPlayerRunning=" + this.isPlayerRunning + ", isPodcastScreen=" + this.isPodcastScreen + ", isPlaying=" + this.isPlaying + ", isLooping=" + this.isLooping + ", trackPosition=" + this.trackPosition + ", speed=" + this.speed + ", expand=" + this.expand + ")";
    }

    public AudioPlayerState(AudioTrackUi audioTrack, boolean isPlayerRunning, boolean isPodcastScreen, boolean isPlaying, boolean isLooping, Position trackPosition, AudioSpeed speed, boolean expand, int mask, DefaultConstructorMarker marker) {
        // Here a set bit means use the default, the opposite of copy$default, where a set bit
        // keeps the current value. Example: mask 32 swaps trackPosition for Position.FIRST and
        // passes the other seven arguments through unchanged.
        this((mask & 1) != 0 ? null : audioTrack, (mask & 2) != 0 ? false : isPlayerRunning, (mask & 4) != 0 ? false : isPodcastScreen, (mask & 8) != 0 ? false : isPlaying, (mask & 16) != 0 ? false : isLooping, (mask & 32) != 0 ? Position.FIRST : trackPosition, (mask & 64) != 0 ? AudioSpeed.SPEED_1 : speed, (mask & 128) != 0 ? false : expand);
    }
}
