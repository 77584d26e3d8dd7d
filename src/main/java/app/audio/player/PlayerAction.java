/*
 * Defines the commands that can be sent to the audio player, each as its own final class under one
 * interface with no methods, so whatever receives an action tells them apart by type. Fourteen
 * carry no data and exist as a single INSTANCE behind a private constructor. SeekToAction carries
 * an int position and SetIsPodcastScreenAction a boolean, and both compare by that value. Every
 * class overrides equals, hashCode and toString so actions can be compared, kept in hashed
 * collections and logged; each toString gives the class name without the Action suffix.
 */
package app.audio.player;

/**
 * Declares no methods; handling is chosen by checking which final class an action is.
 */
public interface PlayerAction {

    final class PlayPauseTrackAction implements PlayerAction {
        /**
         * The only instance, because the constructor is private; callers pass
         * PlayPauseTrackAction.INSTANCE instead of building one.
         */
        public static final PlayPauseTrackAction INSTANCE = new PlayPauseTrackAction();

        private PlayPauseTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The class is final and has one instance, so this test is true only for the object
            // the identity check above already matched.
            return other instanceof PlayPauseTrackAction;
        }

        @Override
        public int hashCode() {
            // Any fixed value keeps hashCode consistent with equals, since every equal object is
            // the same INSTANCE.
            return -1561461228;
        }

        @Override
        public String toString() {
            // Returns the short name, so logs show PlayPauseTrack instead of the class name with
            // an identity hash.
            return "PlayPauseTrack";
        }
    }

    final class PlayTrackAction implements PlayerAction {
        /**
         * Same pattern as PlayPauseTrackAction: one INSTANCE, equality by type and a fixed hash.
         */
        public static final PlayTrackAction INSTANCE = new PlayTrackAction();

        private PlayTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PlayTrackAction;
        }

        @Override
        public int hashCode() {
            return 368353484;
        }

        @Override
        public String toString() {
            return "PlayTrack";
        }
    }

    /**
     * Carries a target position as an int with no range check, so zero, negative or very large
     * values are stored as given.
     */
    final class SeekToAction implements PlayerAction {
        private final int position;

        public SeekToAction(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return position;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SeekToAction)) {
                return false;
            }
            SeekToAction seekToAction = (SeekToAction) other;
            // Two seeks are equal when their positions match, so SeekToAction(5) equals a
            // separately built SeekToAction(5).
            return position == seekToAction.position;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so SeekToAction(5) hashes to 5 and equal
            // positions always share a hash.
            return Integer.hashCode(position);
        }

        @Override
        public String toString() {
            // For position 5 this gives SeekTo(position=5).
            return "SeekTo(position=" + position + ")";
        }
    }

    final class SeekAndPlayAction implements PlayerAction {
        /**
         * Holds no position of its own, unlike SeekToAction.
         */
        public static final SeekAndPlayAction INSTANCE = new SeekAndPlayAction();

        private SeekAndPlayAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof SeekAndPlayAction;
        }

        @Override
        public int hashCode() {
            return 720687400;
        }

        @Override
        public String toString() {
            return "SeekAndPlay";
        }
    }

    final class PauseTrackAction implements PlayerAction {
        /**
         * Singleton like the others; it has no fields, so every PauseTrackAction use is the same
         * object.
         */
        public static final PauseTrackAction INSTANCE = new PauseTrackAction();

        private PauseTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PauseTrackAction;
        }

        @Override
        public int hashCode() {
            return 1162093888;
        }

        @Override
        public String toString() {
            return "PauseTrack";
        }
    }

    final class NextTrackAction implements PlayerAction {
        /**
         * NextTrackAction and PreviousTrackAction are both singletons; neither carries a track or
         * an index.
         */
        public static final NextTrackAction INSTANCE = new NextTrackAction();

        private NextTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof NextTrackAction;
        }

        @Override
        public int hashCode() {
            return -831872915;
        }

        @Override
        public String toString() {
            return "NextTrack";
        }
    }

    final class PreviousTrackAction implements PlayerAction {
        public static final PreviousTrackAction INSTANCE = new PreviousTrackAction();

        private PreviousTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PreviousTrackAction;
        }

        @Override
        public int hashCode() {
            return -1460363159;
        }

        @Override
        public String toString() {
            return "PreviousTrack";
        }
    }

    final class ExpandAction implements PlayerAction {
        /**
         * Singleton with no payload, so it holds no target expanded or collapsed value.
         */
        public static final ExpandAction INSTANCE = new ExpandAction();

        private ExpandAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ExpandAction;
        }

        @Override
        public int hashCode() {
            return 1256373349;
        }

        @Override
        public String toString() {
            return "Expand";
        }
    }

    final class ClosePlayerAction implements PlayerAction {
        /**
         * Singleton with no fields; equality is by type only.
         */
        public static final ClosePlayerAction INSTANCE = new ClosePlayerAction();

        private ClosePlayerAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ClosePlayerAction;
        }

        @Override
        public int hashCode() {
            return -771156978;
        }

        @Override
        public String toString() {
            return "ClosePlayer";
        }
    }

    /**
     * Carries the flag to set; equality and hash follow that one boolean, so only two unequal
     * values of this action can exist.
     */
    final class SetIsPodcastScreenAction implements PlayerAction {
        private final boolean value;

        public SetIsPodcastScreenAction(boolean value) {
            this.value = value;
        }

        public final boolean getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetIsPodcastScreenAction)) {
                return false;
            }
            SetIsPodcastScreenAction setIsPodcastScreenAction = (SetIsPodcastScreenAction) other;
            return value == setIsPodcastScreenAction.value;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(value);
        }

        @Override
        public String toString() {
            // For true this gives SetIsPodcastScreen(value=true).
            return "SetIsPodcastScreen(value=" + value + ")";
        }
    }

    final class DownloadTrackAction implements PlayerAction {
        /**
         * Names no track; the class has no fields.
         */
        public static final DownloadTrackAction INSTANCE = new DownloadTrackAction();

        private DownloadTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof DownloadTrackAction;
        }

        @Override
        public int hashCode() {
            return -1162058376;
        }

        @Override
        public String toString() {
            return "DownloadTrack";
        }
    }

    final class ChangeSpeedAction implements PlayerAction {
        /**
         * Carries no speed value; the action names no target speed.
         */
        public static final ChangeSpeedAction INSTANCE = new ChangeSpeedAction();

        private ChangeSpeedAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ChangeSpeedAction;
        }

        @Override
        public int hashCode() {
            return 1778897804;
        }

        @Override
        public String toString() {
            return "ChangeSpeed";
        }
    }

    final class ForwardAction implements PlayerAction {
        /**
         * ForwardAction, ReverseAction and RewindAction are separate singletons, none with a step
         * size or duration attached.
         */
        public static final ForwardAction INSTANCE = new ForwardAction();

        private ForwardAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ForwardAction;
        }

        @Override
        public int hashCode() {
            return 925199962;
        }

        @Override
        public String toString() {
            return "Forward";
        }
    }

    final class ReverseAction implements PlayerAction {
        public static final ReverseAction INSTANCE = new ReverseAction();

        private ReverseAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ReverseAction;
        }

        @Override
        public int hashCode() {
            return -1592775049;
        }

        @Override
        public String toString() {
            return "Reverse";
        }
    }

    final class RewindAction implements PlayerAction {
        public static final RewindAction INSTANCE = new RewindAction();

        private RewindAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof RewindAction;
        }

        @Override
        public int hashCode() {
            return 1611221638;
        }

        @Override
        public String toString() {
            return "Rewind";
        }
    }

    final class DeleteTrackAction implements PlayerAction {
        /**
         * Like DownloadTrackAction, holds no track reference and no other field.
         */
        public static final DeleteTrackAction INSTANCE = new DeleteTrackAction();

        private DeleteTrackAction() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof DeleteTrackAction;
        }

        @Override
        public int hashCode() {
            return -1982441611;
        }

        @Override
        public String toString() {
            return "DeleteTrack";
        }
    }
}
