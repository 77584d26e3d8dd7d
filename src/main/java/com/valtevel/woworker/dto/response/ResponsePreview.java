/*
 * Builds a link preview, either from parsed JSON (an image with its size and dimensions, a title,
 * a description and a "source" URL) or from a Story through buildPreview. buildPreview fills a
 * missing title and image from the posting user.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;

public class ResponsePreview extends BaseDto {

    @SerializedName("image")
    private String image = "";

    @SerializedName("image_size")
    private int imageSize = 0;

    @SerializedName("image_width")
    private int imageWidth = 0;

    @SerializedName("image_height")
    private int imageHeight = 0;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("source")
    private String url;

    /**
     * Leaves image empty and size, width and height at zero, so buildPreview sets the image after
     * construction.
     */
    public ResponsePreview(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    /**
     * The story text becomes the description and the story URL is kept as is; only the title and
     * the image have fallbacks.
     */
    public static ResponsePreview buildPreview(Story story) {
        ResponsePreview preview;
        String url = story.getUrl();
        String title = story.getTitle();
        String description = story.getText();

        // With no title, the sender's name is used only when both sender id and sender name are
        // non-null. Otherwise the story's user name is used, so a story with a sender id but a
        // null sender name gets the user name.
        if ( TextUtils.isEmpty(story.getTitle()) ) {
            if ( story.getUserSendId() != null && story.getUserSendName() != null) {
                title = story.getUserSendName();
            } else {
                title = story.getUserName();
            }
        }

        // Arguments are passed in the constructor's order (title, description, url).
        preview = new ResponsePreview(title, description, url );

        // A story image is used when there is at least one image; otherwise the
        // user's image is shown instead.
        if ( story.getImages() != null && story.getImages().size() > 0 ) {
            preview.setImage(story.getImages().get(0));
        } else {
            preview.setImage(story.getUserImage());
        }

        return preview;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getImageSize() {
        return imageSize;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }
}
