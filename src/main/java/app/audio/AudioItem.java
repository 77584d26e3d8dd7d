/*
 * Holds one audio entry's display data, listening progress, permission flags and playback speed,
 * together with the Document it was built from. The full constructor rejects null id, date, title,
 * duration, speed and origin, while image may be null. The mask constructor and copy$default let a
 * caller supply only some values: they fill the rest from defaults or from an existing item, then
 * delegate to the full constructor or to copy. Of the fields, only favourite and storedOnDevice
 * have setters. equals, hashCode and toString all cover the same seventeen fields.
 */
package app.audio;

import com.valtevel.woworker.beans.Document;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import audio.AudioSpeed;

public final class AudioItem {

    /**
     * Never null after construction, and it is the first field equals compares, so items with
     * different ids are rejected after a single string comparison.
     */
    private final String audioId;
    private final String date;
    /**
     * The only string field the constructors let through as null, which is why hashCode guards it
     * and the others do not.
     */
    private final String image;
    private final String title;
    private final String duration;
    /**
     * Set to 0 when the mask constructor is called with bit 0x20.
     */
    private final int progress;

    private final boolean extended;
    /**
     * Although not final, playing is assigned only in the constructor, so reflecting a new play
     * state means building a new item through copy.
     */
    private boolean playing;

    /**
     * Changed through setFavourite, and it takes part in equals and hashCode.
     */
    private boolean favourite;
    private boolean storedOnDevice;
    private boolean downloadAllowed;
    private boolean shareAllowed;
    private boolean mailSendingAllowed;
    private boolean deletionAllowed;
    private boolean fullyListened;
    /**
     * Set to AudioSpeed.SPEED_1 when the mask constructor is called with bit 0x8000.
     */
    private final AudioSpeed speed;
    private final Document origin;

    // Each set bit of mask replaces the matching argument with its default value
    public AudioItem(String id,
                     String date,
                     String image,
                     String title,
                     String duration,
                     int progress,
                     boolean favourite,
                     boolean storedOnDevice,
                     boolean downloadAllowed,
                     boolean shareAllowed,
                     boolean mailSendingAllowed,
                     boolean deletionAllowed,
                     boolean fullyListened,
                     boolean extended,
                     boolean playing,
                     AudioSpeed speed,
                     Document origin,
                     int mask,
                     DefaultConstructorMarker marker) {

        // Only bits 0x20, 0x1000, 0x2000, 0x4000 and 0x8000 have a default here, so the other bits
        // have no effect and those arguments are passed on as given, still subject to the full
        // constructor's null checks. Example: mask 0x6000 (0x2000 | 0x4000) makes extended and
        // playing false whatever the caller passed, and leaves progress, fullyListened and speed
        // as supplied.
        this(id, date, image, title, duration, (mask & 0x20) != 0 ? 0 : progress, favourite, storedOnDevice,
                downloadAllowed, shareAllowed, mailSendingAllowed, deletionAllowed,
                (mask & 0x1000) != 0 ? false : fullyListened, (mask & 0x2000) != 0 ? false : extended,
                (mask & 0x4000) != 0 ? false : playing, (mask & 0x8000) != 0 ? AudioSpeed.SPEED_1 : speed, origin);
    }

    public AudioItem(String id,
                     String date,
                     String image,
                     String title,
                     String duration,
                     int progress,
                     boolean favourite,
                     boolean storedOnDevice,
                     boolean downloadAllowed,
                     boolean shareAllowed,
                     boolean mailSendingAllowed,
                     boolean deletionAllowed,
                     boolean fullyListened,
                     boolean extended,
                     boolean playing,
                     AudioSpeed speed,
                     Document origin) {

        // Each check throws and names the offending parameter before any field is assigned, so a
        // rejected call never leaves a half-built item; image is deliberately not among them.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(speed, "speed");
        Intrinsics.checkNotNullParameter(origin, "origin");

        this.audioId = id;
        this.date = date;
        this.image = image;
        this.title = title;
        this.duration = duration;
        this.progress = progress;
        this.favourite = favourite;
        this.storedOnDevice = storedOnDevice;
        this.downloadAllowed = downloadAllowed;
        this.shareAllowed = shareAllowed;
        this.mailSendingAllowed = mailSendingAllowed;
        this.deletionAllowed = deletionAllowed;
        this.fullyListened = fullyListened;
        this.extended = extended;
        this.playing = playing;
        this.speed = speed;
        this.origin = origin;
    }

    public String getDate() {
        return this.date;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public String getImage() {
        return this.image;
    }

    public Document getOrigin() {
        return this.origin;
    }

    public int getProgress() {
        return this.progress;
    }

    public AudioSpeed getSpeed() {
        return this.speed;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDeletionAllowed() {
        return this.deletionAllowed;
    }

    public boolean isDownloadAllowed() {
        return this.downloadAllowed;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public boolean isFavourite() {
        return this.favourite;
    }

    public boolean isMailSendingAllowed() {
        return this.mailSendingAllowed;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isShareAllowed() {
        return this.shareAllowed;
    }

    public boolean isStoredOnDevice() {
        return this.storedOnDevice;
    }

    /**
     * Because favourite feeds equals and hashCode, an item held in a HashSet or used as a HashMap
     * key must be removed before this call and re-added afterwards, or later lookups miss it.
     */
    public void setFavourite(boolean toggle) {
        this.favourite = toggle;
    }

    /**
     * Same hashing caveat as setFavourite, since storedOnDevice is also part of equals and
     * hashCode.
     */
    public void setStoredOnDevice(boolean stored) {
        this.storedOnDevice = stored;
    }

    public boolean isFullyListened() {
        return this.fullyListened;
    }

    // Each set bit of mask takes the matching value from item instead of the argument
    public static AudioItem copy$default(AudioItem item,
                                         String id,
                                         String date,
                                         String image,
                                         String title,
                                         String duration,
                                         int progress,
                                         boolean favourite,
                                         boolean storedOnDevice,
                                         boolean downloadAllowed,
                                         boolean shareAllowed,
                                         boolean mailSendingAllowed,
                                         boolean deletionAllowed,
                                         boolean fullyListened,
                                         boolean extended,
                                         boolean playing,
                                         AudioSpeed speed,
                                         Document origin,
                                         int mask,
                                         Object marker) {

        // Example: mask 0x1FFFF takes all seventeen values from item and yields an equal
        // duplicate; mask 0x1BFFF (all bits but 0x4000) keeps everything from item except playing,
        // which comes from the argument. item itself must be non-null, since copy is invoked on
        // it.
        return item.copy((mask & 1) != 0 ? item.audioId : id,
                (mask & 2) != 0 ? item.date : date,
                (mask & 4) != 0 ? item.image : image,
                (mask & 8) != 0 ? item.title : title,
                (mask & 0x10) != 0 ? item.duration : duration,
                (mask & 0x20) != 0 ? item.progress : progress,
                (mask & 0x40) != 0 ? item.favourite : favourite,
                (mask & 0x80) != 0 ? item.storedOnDevice : storedOnDevice,
                (mask & 0x100) != 0 ? item.downloadAllowed : downloadAllowed,
                (mask & 0x200) != 0 ? item.shareAllowed : shareAllowed,
                (mask & 0x400) != 0 ? item.mailSendingAllowed : mailSendingAllowed,
                (mask & 0x800) != 0 ? item.deletionAllowed : deletionAllowed,
                (mask & 0x1000) != 0 ? item.fullyListened : fullyListened,
                (mask & 0x2000) != 0 ? item.extended : extended,
                (mask & 0x4000) != 0 ? item.playing : playing,
                (mask & 0x8000) != 0 ? item.speed : speed,
                (mask & 0x10000) != 0 ? item.origin : origin);
    }

    /**
     * Returns a new item and leaves this one unchanged; origin is handed over as the same Document
     * reference rather than duplicated.
     */
    public AudioItem copy(String id,
                          String date,
                          String image,
                          String title,
                          String duration,
                          int progress,
                          boolean favourite,
                          boolean storedOnDevice,
                          boolean downloadAllowed,
                          boolean shareAllowed,
                          boolean mailSendingAllowed,
                          boolean deletionAllowed,
                          boolean fullyListened,
                          boolean extended,
                          boolean playing,
                          AudioSpeed speedRating,
                          Document origin) {

        // Repeats the constructor's null checks so a failure is reported from copy; the
        // speedRating argument is reported under the name "speed".
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(speedRating, "speed");
        Intrinsics.checkNotNullParameter(origin, "origin");

        return new AudioItem(id,
                date,
                image,
                title,
                duration,
                progress,
                favourite,
                storedOnDevice,
                downloadAllowed,
                shareAllowed,
                mailSendingAllowed,
                deletionAllowed,
                fullyListened,
                extended,
                playing,
                speedRating,
                origin);
    }

    @Override
    public boolean equals(Object other) {

        // Identity shortcut that skips the seventeen field comparisons when an item is compared
        // with itself.
        if(this == other) {
            return true;
        }

        // instanceof is also false for null, so equals(null) returns false here.
        if(!(other instanceof AudioItem)) {
            return false;
        }

        AudioItem castOther = (AudioItem) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which matters
        // only for image but is used for every string.
        if(!Intrinsics.areEqual(this.audioId, castOther.audioId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.date, castOther.date)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.image, castOther.image)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.title, castOther.title)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.duration, castOther.duration)) {
            return false;
        }
        if(this.progress != castOther.progress) {
            return false;
        }
        if(this.favourite != castOther.favourite) {
            return false;
        }
        if(this.storedOnDevice != castOther.storedOnDevice) {
            return false;
        }
        if(this.downloadAllowed != castOther.downloadAllowed) {
            return false;
        }
        if(this.shareAllowed != castOther.shareAllowed) {
            return false;
        }
        if(this.mailSendingAllowed != castOther.mailSendingAllowed) {
            return false;
        }
        if(this.deletionAllowed != castOther.deletionAllowed) {
            return false;
        }
        if(this.fullyListened != castOther.fullyListened) {
            return false;
        }
        if(this.extended != castOther.extended) {
            return false;
        }
        if(this.playing != castOther.playing) {
            return false;
        }
        // speed is compared by identity with != rather than by equals.
        if(this.speed != castOther.speed) {
            return false;
        }
        // origin is checked last, and its result becomes the answer once all other fields have
        // matched.
        return Intrinsics.areEqual(this.origin, castOther.origin);
    }

    @Override
    public int hashCode() {

        // audioId, date, title, duration, speed and origin are hashed without null guards because
        // the constructors already reject null for them.
        int hash = audioId.hashCode();
        hash = (hash * 31) + date.hashCode();
        // A null image contributes 0, matching equals, which treats two null images as equal.
        hash = (hash * 31) + (image == null ? 0 : image.hashCode());
        hash = (hash * 31) + title.hashCode();
        hash = (hash * 31) + duration.hashCode();
        // Multiplying by 31 at each step can overflow an int; Java wraps the value silently, which
        // still yields a consistent hash.
        hash = (hash * 31) + Integer.hashCode(progress);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping favourite alone
        // changes the running hash by 6 before the later multiplications spread it.
        hash = (hash * 31) + Boolean.hashCode(favourite);
        hash = (hash * 31) + Boolean.hashCode(storedOnDevice);
        hash = (hash * 31) + Boolean.hashCode(downloadAllowed);
        hash = (hash * 31) + Boolean.hashCode(shareAllowed);
        hash = (hash * 31) + Boolean.hashCode(mailSendingAllowed);
        hash = (hash * 31) + Boolean.hashCode(deletionAllowed);
        hash = (hash * 31) + Boolean.hashCode(fullyListened);
        hash = (hash * 31) + Boolean.hashCode(extended);
        hash = (hash * 31) + Boolean.hashCode(playing);
        // Every field compared in equals is hashed here, so equal items always produce equal
        // hashes.
        hash = (hash * 31) + speed.hashCode();
        hash = (hash * 31) + origin.hashCode();

        return hash;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // The labels "id=", "isFavourite=" and "wasFullyListened=" differ from the field names
        // audioId, favourite and fullyListened, so anything that matches this text must use the
        // labels.
        sb.append("AudioItem(id=");
        sb.append(this.audioId);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", isFavourite=");
        sb.append(this.favourite);
        sb.append(", isStoredOnDevice=");
        sb.append(this.storedOnDevice);
        sb.append(", isDownloadAllowed=");
        sb.append(this.downloadAllowed);
        sb.append(", isShareAllowed=");
        sb.append(this.shareAllowed);
        sb.append(", isMailSendingAllowed=");
        sb.append(this.mailSendingAllowed);
        sb.append(", isDeletionAllowed=");
        sb.append(this.deletionAllowed);
        sb.append(", wasFullyListened=");
        sb.append(this.fullyListened);
        sb.append(", isExtended=");
        sb.append(this.extended);
        sb.append(", isPlaying=");
        sb.append(this.playing);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", origin=");
        // origin is rendered by its own toString.
        sb.append(this.origin);
        sb.append(')');

        return sb.toString();
    }

}
