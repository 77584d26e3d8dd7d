package media;

/**
 * One row of a mixed list (wall, post detail, profile feed, chat, surveys): its view type, the
 * object the row shows, and the video that row plays ("" with 0x0 when it has none).
 */
public class ListItemWrapper {

    private final int type;
    private final Object value;
    private final VideoInfo video;

    public ListItemWrapper(int type, Object value, VideoInfo video) {
        this.type = type;
        this.value = value;
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object getItem() {
        return value;
    }

    public VideoInfo getVideo() {
        return video;
    }
}
