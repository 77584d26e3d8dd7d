/*
 * Defines the commands a player can receive, each one an immutable value object that implements
 * PlayerAction. Commands that carry data keep final fields that are set once in the constructor.
 * Each constructor rejects a null argument through Intrinsics.checkNotNullParameter. Their equals,
 * hashCode and toString are built from those fields, so two commands with the same payload compare
 * equal and print the same. Commands without data are singletons reached through INSTANCE. Their
 * constructors are private, their equals accepts any instance of the same class, and their
 * hashCode is a fixed constant.
 */
package app.audio.list;

import app.audio.AudioItem;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import audio.AudioSpeed;

/**
 * Marker interface with no methods of its own. In the shown code only the nested final classes
 * below implement it.
 */
public interface PlayerAction {
    final class SetData implements PlayerAction {
        /**
         * The list is stored exactly as passed, with no copy. A caller that later changes the list
         * also changes what getAudioItems returns and what equals and hashCode compute.
         */
        private final List audioItems;

        public SetData(List audioItems) {
            Intrinsics.checkNotNullParameter(audioItems, "audioItems");
            this.audioItems = audioItems;
        }

        public final List<AudioItem> getAudioItems() {
            return this.audioItems;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Every nested class is final, so this instanceof check matches only SetData. A
            // different command never equals a SetData, even when it holds the same data.
            if (!(obj instanceof PlayerAction.SetData)) {
                return false;
            }
            PlayerAction.SetData that = (PlayerAction.SetData) obj;
            // Intrinsics.areEqual is a null-tolerant equals, so it falls through to List.equals.
            // That compares elements in order: lists holding [a, b] and [b, a] make two unequal
            // actions.
            if (!Intrinsics.areEqual(this.audioItems, that.audioItems)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The field cannot be null after the constructor, so hashCode needs no null branch. It
            // is consistent with the equals above because both use only the list.
            return this.audioItems.hashCode();
        }

        public String toString() {
            return "SetData(audioItems=" + this.audioItems + ")";
        }
    }

    final class ExtendedAudioItem implements PlayerAction {
        /**
         * Equality and hashing depend only on the content of this string.
         */
        private final String id;

        public ExtendedAudioItem(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.ExtendedAudioItem)) {
                return false;
            }
            PlayerAction.ExtendedAudioItem that = (PlayerAction.ExtendedAudioItem) obj;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.id.hashCode();
        }

        public String toString() {
            return "ExtendedAudioItem(id=" + this.id + ")";
        }
    }

    final class InitializeAudioPlayer implements PlayerAction {
        /**
         * InitializeAudioPlayer and LaunchService each carry only a url. They still never compare
         * equal to each other, because each equals checks its own class.
         */
        private final String url;

        public InitializeAudioPlayer(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.InitializeAudioPlayer)) {
                return false;
            }
            PlayerAction.InitializeAudioPlayer that = (PlayerAction.InitializeAudioPlayer) obj;
            if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public String toString() {
            return "InitializeAudioPlayer(url=" + this.url + ")";
        }
    }

    final class PauseAudioPlayer implements PlayerAction {
        /**
         * The only instance, since the constructor is private. Use INSTANCE rather than trying to
         * create one.
         */
        public static final PlayerAction.PauseAudioPlayer INSTANCE = new PlayerAction.PauseAudioPlayer();

        private PauseAudioPlayer() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any PauseAudioPlayer counts as equal. With a single instance this matches the
            // identity check above.
            if (!(obj instanceof PlayerAction.PauseAudioPlayer)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed hash is consistent with equals because all instances are equal.
            return 834829785;
        }

        public String toString() {
            return "PauseAudioPlayer";
        }
    }

    final class SetSpeed implements PlayerAction {
        private final AudioSpeed speed;

        public SetSpeed(AudioSpeed speed) {
            Intrinsics.checkNotNullParameter(speed, "speed");
            this.speed = speed;
        }

        public final AudioSpeed getSpeed() {
            return this.speed;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.SetSpeed)) {
                return false;
            }
            // Compares the speeds by reference with != rather than equals. Two SetSpeed actions
            // are equal only when they hold the same AudioSpeed object.
            if (this.speed != ((PlayerAction.SetSpeed) obj).speed) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Delegates to AudioSpeed.hashCode. This agrees with the identity check above, because
            // identical objects always hash alike.
            return this.speed.hashCode();
        }

        public String toString() {
            return "SetSpeed(speed=" + this.speed + ")";
        }
    }

    final class ChangeReversed implements PlayerAction {
        /**
         * A singleton with no payload. The constructor is private, so INSTANCE is the only value.
         */
        public static final PlayerAction.ChangeReversed INSTANCE = new PlayerAction.ChangeReversed();

        private ChangeReversed() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.ChangeReversed)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1941933802;
        }

        public String toString() {
            return "ChangeReversed";
        }
    }

    final class UpdateDownloadState implements PlayerAction {
        private final AudioItem audioItem;
        /**
         * Kept apart from uri, and all three fields take part in equality.
         */
        private final boolean stored;
        private final String uri;

        /**
         * The constructor takes its arguments in the order audioItem, uri, stored, which is not
         * the order the fields are declared in. Callers must pass the uri string second.
         */
        public UpdateDownloadState(AudioItem audioItem, String uri, boolean stored) {
            Intrinsics.checkNotNullParameter(audioItem, "audioItem");
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.audioItem = audioItem;
            this.uri = uri;
            this.stored = stored;
        }

        public final AudioItem getAudioItem() {
            return this.audioItem;
        }

        public final boolean getStored() {
            return this.stored;
        }

        public final String getUri() {
            return this.uri;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.UpdateDownloadState)) {
                return false;
            }
            PlayerAction.UpdateDownloadState that = (PlayerAction.UpdateDownloadState) obj;
            // The fields are compared in the order audioItem, uri, stored, and the first
            // difference returns false. The two reference fields use areEqual and the boolean uses
            // ==.
            if (!Intrinsics.areEqual(this.audioItem, that.audioItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uri, that.uri)) {
                return false;
            }
            if (this.stored != that.stored) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hashCode = this.audioItem.hashCode();
            // Combines the three hashes with a multiplier of 31, and int overflow wraps silently.
            // Boolean.hashCode gives 1231 for true and 1237 for false. For example, an item hash
            // of 1, a uri hash of 2 and stored = true give (1*31 + 2)*31 + 1231 = 1023 + 1231 =
            // 2254.
            return (((hashCode * 31) + this.uri.hashCode()) * 31) + Boolean.hashCode(this.stored);
        }

        public String toString() {
            return "UpdateDownloadState(audioItem=" + this.audioItem + ", uri=" + this.uri + ", stored=" + this.stored + ")";
        }
    }

    final class DeleteCurrentItem implements PlayerAction {
        /**
         * A singleton command with no payload, and INSTANCE is its only value.
         */
        public static final PlayerAction.DeleteCurrentItem INSTANCE = new PlayerAction.DeleteCurrentItem();

        private DeleteCurrentItem() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.DeleteCurrentItem)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1043522857;
        }

        public String toString() {
            return "DeleteCurrentItem";
        }
    }

    final class DownloadCurrentItem implements PlayerAction {
        /**
         * A singleton command with no payload. Its equals and hashCode follow the same pattern as
         * the other singletons.
         */
        public static final PlayerAction.DownloadCurrentItem INSTANCE = new PlayerAction.DownloadCurrentItem();

        private DownloadCurrentItem() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.DownloadCurrentItem)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -670901204;
        }

        public String toString() {
            return "DownloadCurrentItem";
        }
    }

    final class ToggleIsLooping implements PlayerAction {
        /**
         * A singleton command with no payload. It carries no target value, so the action itself
         * holds no looping state.
         */
        public static final PlayerAction.ToggleIsLooping INSTANCE = new PlayerAction.ToggleIsLooping();

        private ToggleIsLooping() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.ToggleIsLooping)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1300936424;
        }

        public String toString() {
            return "ToggleIsLooping";
        }
    }

    final class ToggleIsAutoPlaying implements PlayerAction {
        /**
         * A singleton command with no payload. It carries no target value, so the action itself
         * holds no auto-play state.
         */
        public static final PlayerAction.ToggleIsAutoPlaying INSTANCE = new PlayerAction.ToggleIsAutoPlaying();

        private ToggleIsAutoPlaying() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.ToggleIsAutoPlaying)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 761105065;
        }

        public String toString() {
            return "ToggleIsAutoPlaying";
        }
    }

    final class LaunchService implements PlayerAction {
        /**
         * The url is stored as given, and equality and hashing depend on its content alone.
         */
        private final String url;

        public LaunchService(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerAction.LaunchService)) {
                return false;
            }
            PlayerAction.LaunchService that = (PlayerAction.LaunchService) obj;
            if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public String toString() {
            return "LaunchService(url=" + this.url + ")";
        }
    }
}
