/*
 * Represents one comment in a thread as mapped from JSON: author details, text, mentions, attached
 * images and videos with their sizes, a reaction and status flags. Replies are kept in
 * commentsChildren and managed through addChildren and restartChildren, while isCommentChild uses
 * parentId to tell a reply from a top-level comment. Each list getter replaces a null list with an
 * empty one and stores it, so callers and the helper methods can read or add without null checks.
 * The int flags blocked, deletedByOp and favourite are exposed as booleans through
 * AppUtils.isFirstValue.
 */
package com.valtevel.woworker.beans;

import media.VideoInfo;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment extends BaseDto implements Serializable
{
    @SerializedName("comment_id") private String commentId;
    @SerializedName("user_id") private String userId;
    @SerializedName("user_name") private String userName;
    @SerializedName("user_lastname") private String userLastName;
    @SerializedName("user_image") private String userImage;
    @SerializedName("reaction_image") private String reactionImage;
    @SerializedName("date") private String date;
    @SerializedName("date_utc") private String dateUtc;
    @SerializedName("comment") private String comment;
    @SerializedName("mentions") private ArrayList<Mention> mentions;
    @SerializedName("parent_id") private int parentId;
    @SerializedName("commentsChildren") private ArrayList<Comment> commentsChildren;

    @SerializedName("edit_date") private String editDate;
    @SerializedName("deleted_by_op") private int deletedByOp;
    @SerializedName("blocked") private int blocked;
    @SerializedName("images") private ArrayList<String> images;
    @SerializedName("images_sizes") private ArrayList<ImageSize> imagesSizes;
    @SerializedName("videos") private ArrayList<String> videos;
    @SerializedName("videos_sizes") private ArrayList<ImageSize> videosSizes;
    @SerializedName("user_availability") private int userAvailability;
    @SerializedName("reaction") private Reaction reaction;
    @SerializedName("favourite") private int favourite;

    /**
     * Only the id, text and UTC date come from the caller; the other strings start empty, lists
     * empty and numbers zero. reaction is left null, so getReaction can return null.
     */
    public Comment(String commentId, String comment, String dateUtc)
    {
        this.commentId = commentId;
        this.comment = comment;
        this.dateUtc = dateUtc;

        this.userId = "";
        this.userName = "";
        this.userLastName = "";
        this.userImage = "";
        this.reactionImage = "";
        this.date = "";
        this.mentions = new ArrayList<Mention>();
        this.parentId = 0;
        this.commentsChildren = new ArrayList<Comment>();
        this.editDate = "";
        this.deletedByOp = 0;
        this.blocked = 0;
        this.images = new ArrayList<String>();
        this.imagesSizes = new ArrayList<ImageSize>();
        this.videos = new ArrayList<String>();
        this.videosSizes = new ArrayList<ImageSize>();
        this.userAvailability = 0;
        this.favourite = 0;
    }

    public void addChildren(Comment comment)
    {
        // Goes through getCommentsChildren so a list left null by deserialisation is created
        // before the add.
        getCommentsChildren().add(comment);
    }

    public String completeName()
    {
        // Joins first and last name with one space only when both are non-empty; if one is missing
        // only the other is returned, and if both are missing the result is empty. For example,
        // name A with last name B gives "A B".
        if(getUserLastName().isEmpty())
        {
            return getUserName();
        }
        else
        {
            return (getUserName().isEmpty()) ? getUserLastName() : getUserName() + " " + getUserLastName();
        }
    }

    public String getComment()
    {
        return comment;
    }

    public String getCommentId()
    {
        return commentId;
    }

    public ArrayList<Comment> getCommentsChildren()
    {
        if(commentsChildren == null)
        {
            commentsChildren = new ArrayList<Comment>();
        }

        return commentsChildren;
    }

    public String getDate()
    {
        return date;
    }

    public String getDateUtc()
    {
        return dateUtc;
    }

    public String getEditDate() {
        return editDate;
    }

    public ArrayList<String> getImages()
    {
        if(images == null)
        {
            images = new ArrayList<String>();
        }

        return images;
    }

    public ArrayList<ImageSize> getImagesSizes()
    {
        if(imagesSizes == null)
        {
            imagesSizes = new ArrayList<ImageSize>();
        }

        return imagesSizes;
    }

    public ArrayList<Mention> getMentions()
    {
        if(mentions == null)
        {
            mentions = new ArrayList<Mention>();
        }

        return mentions;
    }

    public int getParentId()
    {
        return parentId;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserImage()
    {
        return userImage;
    }

    public String getUserLastName()
    {
        // Maps null to an empty string, so completeName can call isEmpty without its own null
        // check.
        return (userLastName == null) ? "" : userLastName;
    }

    public String getUserName()
    {
        return (userName == null) ? "" : userName;
    }

    public VideoInfo getVideo()
    {
        // Builds a VideoInfo from the first video path and the first size entry only. With no
        // videos it returns an empty path at 0x0, and with a video but no sizes it returns the
        // path at 0x0. The getters run first to create null lists, which is why the fields can
        // then be read directly.
        String videoPath = "";
        int width = 0;
        int height = 0;

        if(!getVideos().isEmpty())
        {
            videoPath = videos.get(0);

            if (!getVideosSizes().isEmpty())
            {
                width = videosSizes.get(0).getWidth();
                height = videosSizes.get(0).getHeight();
            }
        }

        return new VideoInfo(videoPath, width, height);
    }

    public ArrayList<String> getVideos()
    {
        if(videos == null)
        {
            videos = new ArrayList<String>();
        }

        return videos;
    }

    public ArrayList<ImageSize> getVideosSizes()
    {
        if(videosSizes == null)
        {
            videosSizes = new ArrayList<ImageSize>();
        }

        return videosSizes;
    }

    public boolean isBlocked() {
        return AppUtils.isFirstValue(blocked);
    }

    public boolean isCommentChild()
    {
        // A reply has a positive parentId that is not its own id: parentId 0 gives false, parentId
        // 7 with commentId "7" gives false, and parentId 7 with commentId "9" gives true.
        // commentId is parsed only when parentId is positive, and a non-numeric or null id then
        // throws NumberFormatException.
        return (getParentId() > 0 && getParentId() != Integer.parseInt(getCommentId()));
    }

    public boolean isDeletedByOp() {
        return AppUtils.isFirstValue(deletedByOp);
    }

    public boolean isFavourite() {
        return AppUtils.isFirstValue(favourite);
    }

    public void restartChildren()
    {
        getCommentsChildren().clear();
    }

    public void setIsFavourite(boolean isFavourite)
    {
        // Stores 1 or 0; isFavourite reads the value back through AppUtils.isFirstValue.
        favourite = (isFavourite) ? 1 : 0;
    }
}
