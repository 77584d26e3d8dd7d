package app.model;

import media.VideoInfo;

/**
 * One row of a mixed list (chat messages, date headers, feed items): the kind of row, the item it
 * shows and the video of that item, if any.
 */
public class ListItemWrapper {

    private final int viewType;
    private final Object data;
    private final VideoInfo video;

    public ListItemWrapper(int viewType, Object data, VideoInfo video) {
        this.viewType = viewType;
        this.data = data;
        this.video = video;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    public VideoInfo getVideo() {
        return video;
    }
}
