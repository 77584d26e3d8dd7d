/*
 * Immutable value holder for one audio track's display state: url, title, optional description and
 * image, two time strings, an int progress and three flags. equals and hashCode both cover all ten
 * fields, so instances built from the same values compare equal and hash alike, and toString
 * prints every field.
 */
package app.audio.model;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackUi {

    private final String url;
    private final String title;
    private final String description;
    private final String image;
    private final String totalTime;
    private final String currentTime;
    private final int progress;
    private final boolean heard;
    private final boolean downloadable;
    private final boolean stored;

    public AudioTrackUi(
        String url,
        String title,
        String description,
        String image,
        String totalTime,
        String currentTime,
        int progress,
        boolean heard,
        boolean downloadable,
        boolean stored) {

        // Only url, title, totalTime and currentTime are checked here; description and image may
        // be null, and equals, hashCode and toString all handle that.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(totalTime, "totalTime");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");

        this.url = url;
        this.title = title;
        this.description = description;
        this.image = image;
        this.totalTime = totalTime;
        this.currentTime = currentTime;
        this.progress = progress;
        this.heard = heard;
        this.downloadable = downloadable;
        this.stored = stored;
    }

    public final String getCurrentTime() {
        return currentTime;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isDownloadable() {
        return downloadable;
    }

    public final String getImage() {
        return image;
    }

    public final int getProgress() {
        return progress;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference; strings go
     * through Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioTrackUi)) {
            return false;
        } else {
            AudioTrackUi that = (AudioTrackUi) other;
            if (!Intrinsics.areEqual(url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(image, that.image)) {
                return false;
            } else if (!Intrinsics.areEqual(totalTime, that.totalTime)) {
                return false;
            } else if (!Intrinsics.areEqual(currentTime, that.currentTime)) {
                return false;
            } else if (progress != that.progress) {
                return false;
            } else if (heard != that.heard) {
                return false;
            } else if (downloadable != that.downloadable) {
                return false;
            } else {
                return this.stored == that.stored;
            }
        }
    }

    public final boolean isStored() {
        return this.stored;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTotalTime() {
        return totalTime;
    }

    /**
     * Folds each field into a running total multiplied by 31, in declaration order, using 0 for a
     * null description or image; url, title, totalTime and currentTime are dereferenced directly,
     * relying on the constructor checks.
     */
    public int hashCode() {
        int result = (url.hashCode() * 31 + this.title.hashCode()) * 31;
        String value = description;
        int hash;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        hash = (result + hash) * 31;
        value = image;
        int combined;
        if (value == null) {
            combined = 0;
        } else {
            combined = value.hashCode();
        }

        combined = (((hash + combined) * 31 + totalTime.hashCode()) * 31 + currentTime.hashCode()) * 31;
        // Integer.hashCode returns the int itself, so a progress of 40 contributes exactly 40
        // before the next multiplication.
        hash = Integer.hashCode(this.progress);
        int heardHash = Boolean.hashCode(this.heard);
        int downloadableHash = Boolean.hashCode(this.downloadable);
        result = Boolean.hashCode(this.stored);
        // Regrouped but equal to ((((combined + progressHash) * 31 + heardHash) * 31 +
        // downloadableHash) * 31 + storedHash. Boolean.hashCode gives 1231 for true and 1237 for
        // false, so flipping only stored from true to false raises the result by 6.
        result = ((heardHash + (combined + hash) * 31) * 31 + downloadableHash) * 31 + result;
        return result;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Prints null for a missing description or image instead of failing.
     */
    public String toString() {
        return "AudioTrackUi(url=" + url + ", title=" + title + ", description=" + description
            + ", image=" + image + ", totalTime=" + totalTime + ", currentTime=" + currentTime
            + ", progress=" + progress + ", heard=" + heard + ", downloadable=" + downloadable
            + ", stored=" + stored + ")";
    }
}
