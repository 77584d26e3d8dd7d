/*
 * Builds a path key for a Vimeo thumbnail from a video id alone, with no user id. getSourceText
 * returns "thumb_vimeo", and buildPath joins the id through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbVimeo extends SeparatedJoiner {
    private final String videoId;

    public ThumbVimeo(String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "thumb_vimeo";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.videoId}, null, 2, null);
    }
}
