package app.model;

import com.valtevel.woworker.dto.response.ResponseUploadFile;

/**
 * What UploadTask hands its listener once a file is uploaded: the server's answer for the file,
 * with the kind of media, its size in pixels (0 when not an image) and the tag the upload carried.
 */
public class UploadedMedia {

    private final ResponseUploadFile uploadFile;
    private final String mediaType;
    private final int width;
    private final int height;
    private final String tag;

    public UploadedMedia(ResponseUploadFile uploadFile, String mediaType, int width, int height, String tag) {
        this.uploadFile = uploadFile;
        this.mediaType = mediaType;
        this.width = width;
        this.height = height;
        this.tag = tag;
    }

    public ResponseUploadFile getUploadFile() {
        return uploadFile;
    }

    public String getType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTag() {
        return tag;
    }
}
