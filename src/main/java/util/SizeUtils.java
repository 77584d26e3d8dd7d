package util;

/**
 * Sizes of views that keep a media item's aspect ratio.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    /**
     * The height that keeps the ratio of the given media width and height at the given view width,
     * rounded to the nearest pixel; e.g. 1080 wide for a 1920x1080 video gives 608.
     */
    public static int calculateHeight(int width, int mediaWidth, int mediaHeight) {
        return Math.round(width * ((float) mediaHeight / mediaWidth));
    }
}
