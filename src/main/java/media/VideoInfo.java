package media;

/**
 * A video to play in a list item: its url and its size in pixels (0x0 when unknown).
 */
public class VideoInfo {

    private final String url;
    private final int width;
    private final int height;

    public VideoInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The video is known by its url: it is what opens it and what its thumbnail's name comes from.
     */
    public String getId() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
