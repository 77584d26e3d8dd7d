/*
 * Immutable value holder for one audio track: a url, a uri, a title, an optional description and
 * image, a total and a current time, and three flags for heard, downloadable and stored. Equality,
 * hashing and the text form all cover all ten fields. Two instances with the same values therefore
 * behave the same as map keys or set members.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackEntity {
    private final long currentTime;
    private final String description;
    private final boolean downloadable;
    private final boolean heard;
    private final String image;
    private final boolean stored;
    private final String title;
    private final long totalTime;
    private final String uri;
    private final String url;

    /**
     * url, uri and title must be non-null, and a null fails at once with a null-parameter
     * exception; description and image may be null. totalTime and currentTime are stored as given,
     * with no range check and no ordering enforced between them.
     */
    public AudioTrackEntity(String url, String uri, String title, String description, String image, long totalTime, long currentTime, boolean heard, boolean downloadable, boolean stored) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.uri = uri;
        this.title = title;
        this.description = description;
        this.image = image;
        this.totalTime = totalTime;
        this.currentTime = currentTime;
        this.heard = heard;
        this.downloadable = downloadable;
        this.stored = stored;
    }

    public final long getCurrentTime() {
        return this.currentTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isDownloadable() {
        return this.downloadable;
    }

    public final boolean isHeard() {
        return this.heard;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Compares all ten fields one by one; the nullable description and image count as equal when
     * both are null, because Intrinsics.areEqual accepts null on either side.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioTrackEntity)) {
            return false;
        }
        AudioTrackEntity audioTrackEntity = (AudioTrackEntity) obj;
        if (!Intrinsics.areEqual(this.url, audioTrackEntity.url) || !Intrinsics.areEqual(this.uri, audioTrackEntity.uri) || !Intrinsics.areEqual(this.title, audioTrackEntity.title) || !Intrinsics.areEqual(this.description, audioTrackEntity.description) || !Intrinsics.areEqual(this.image, audioTrackEntity.image) || this.totalTime != audioTrackEntity.totalTime || this.currentTime != audioTrackEntity.currentTime || this.heard != audioTrackEntity.heard || this.downloadable != audioTrackEntity.downloadable || this.stored != audioTrackEntity.stored) {
            return false;
        }
        return true;
    }

    public final boolean isStored() {
        return this.stored;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getTotalTime() {
        return this.totalTime;
    }

    /**
     * Folds the fields in constructor order using the usual 31 multiplier. A null description or
     * image adds 0, which matches equals treating two nulls as equal. Any field added or removed
     * must be changed here and in equals together.
     */
    public int hashCode() {
        int hashCode = ((((this.url.hashCode() * 31) + this.uri.hashCode()) * 31) + this.title.hashCode()) * 31;
        String descriptionText = this.description;
        int imageHash = 0;
        int hashCode2 = (hashCode + (descriptionText == null ? 0 : descriptionText.hashCode())) * 31;
        String imageValue = this.image;
        if (imageValue != null) {
            imageHash = imageValue.hashCode();
        }
        return ((((((((((hashCode2 + imageHash) * 31) + Long.hashCode(this.totalTime)) * 31) + Long.hashCode(this.currentTime)) * 31) + Boolean.hashCode(this.heard)) * 31) + Boolean.hashCode(this.downloadable)) * 31) + Boolean.hashCode(this.stored);
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        // Prints every field; a null description or image appears as the text null.
        return "AudioTrackEntity(url=" + this.url + ", uri=" + this.uri + ", title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", totalTime=" + this.totalTime + ", currentTime=" + this.currentTime + ", heard=" + this.heard + ", downloadable=" + this.downloadable + ", stored=" + this.stored + ')';
    }
}
