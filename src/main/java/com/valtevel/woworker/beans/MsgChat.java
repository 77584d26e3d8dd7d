/*
 * Holds one chat message, which Gson maps from JSON: its text, images, video, audio, location,
 * contact, file, mentions, the message it replies to, and status flags. The short constructor
 * builds a plain text message with a writing status. The full constructor also turns one video
 * ImageSize into the video URL plus a one-item size list, and turns an int audio duration into a
 * String. equals and hashCode both use only guid, so two objects with the same guid count as one
 * message in sets and maps, whatever their other fields hold. The int flags deleted, blocked,
 * forwarded, favourite and readStatus are read back as booleans.
 */
package com.valtevel.woworker.beans;

import media.VideoInfo;

import com.google.gson.annotations.SerializedName;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgChat implements Serializable {

    /**
     * These are the two readStatus values. isRead is true only for READ, so any other stored
     * number reads as unread.
     */
    public static final int NO_READ = 0;
    public static final int READ = 1;
    public static final String KEY = "MsgChat";

    /**
     * Starts true. Gson builds this class through the no-argument constructor, so any key missing
     * from the JSON keeps the initial value written here.
     */
    @SerializedName("sended")
    private boolean sended = true;
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("area_id")
    private String areaId = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("type")
    private int type = 0;
    /**
     * isDeleted checks for exactly 1, so any other number, not just 0, counts as not deleted.
     */
    @SerializedName("deleted")
    private int deleted = 0; //0 no, 1 si
    @SerializedName("writing_status")
    private int writingStatus = 0;
    @SerializedName("date")
    private String date = "";
    @SerializedName("hasError")
    private boolean hasError = false;
    // si es un separador
    @SerializedName("isHeader")
    private boolean isHeader = false;
    @SerializedName("audio_url")
    private String audioUrl = "";
    @SerializedName("video_url")
    private String videoUrl = "";
    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes = new ArrayList<>();
    @SerializedName("audio_duration")
    private String audioDuration = "";
    @SerializedName("location")
    private LocationEvent locationEvent = null;
    @SerializedName("contact")
    private Contact contact = null;
    @SerializedName("file_name")
    private String fileName = "";
    @SerializedName("file_url")
    private String fileUrl = "";
    @SerializedName("file_icon_url")
    private String fileIconUrl = "";
    @SerializedName("deleted_date")
    private String deletedDate = "";
    @SerializedName("deleted_user")
    private String deletedUser = "";
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    @SerializedName("pending_remove")
    private boolean pendingRemove = false;
    /**
     * readStatus has a setter but no getter; callers read it only through isRead.
     */
    @SerializedName("read_status")
    private int readStatus = NO_READ;
    @SerializedName("blocked")
    private int blocked = 0; //0 no, 1 si
    @SerializedName("user")
    private UserChat user;
    @SerializedName("forwarded")
    private int forwarded = 0; //0 no, 1 si
    @SerializedName("announcement")
    private Announcement announcement;
    @SerializedName("meeting_room_name")
    private String meetingRoomName = "";
    @SerializedName("meeting_room_id")
    private String meetingRoomId = "";
    @SerializedName("favourite")
    private int favourite = 0; //0 no, 1 si
    /**
     * reply_to holds a whole MsgChat, so Gson and Java serialization both walk into the quoted
     * message as a nested object.
     */
    @SerializedName("reply_to") private MsgChat replyMsg;

    private boolean isLiveMsg = false;

    /**
     * Sets only the listed fields. Images, video, audio, file, location, contact and reply keep
     * their initial empty strings, empty lists or null, and hasError is reset to false.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, int type,
                   String date, boolean sended, int writingStatus) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        this.type = type;
        this.date = date;
        this.sended = sended;
        this.hasError = false;
        this.writingStatus = writingStatus;
    }

    /**
     * When video is null, videoUrl stays "" and videosSizes stays the initial empty list.
     * Otherwise the URL comes from video.getUrl() and the list holds just that one ImageSize. The
     * lists passed in are stored by reference, so later changes by the caller show here.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, ArrayList<ImageSize> imagesSizes, ArrayList<String> images,
                   ImageSize video, String audio, int audioDuration, LocationEvent locationEvent, Contact contact,
                   String fileName, String fileUrl, int type, String date, boolean sended, int deleted,
                   ArrayList<Mention> mentions) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        this.imagesSizes = imagesSizes;
        this.images = images;
        if (video != null) {
            this.videoUrl = video.getUrl();
            this.videosSizes = new ArrayList<>();
            this.videosSizes.add(video);
        }
        this.audioUrl = audio;
        // Turns the int into text, so 45 is stored as "45", and 0 is stored as "0" rather than "".
        this.audioDuration = String.valueOf(audioDuration);
        this.locationEvent = locationEvent;
        this.contact = contact;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.type = type;
        this.date = date;
        this.sended = sended;
        this.hasError = false;
        this.deleted = deleted;
        this.mentions = mentions;
    }

    public MsgChat() {
    }


    /**
     * Works the same as setHasError(true). Only setHasError(false) clears the flag again.
     */
    public void error() {
        hasError = true;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public UserChat getUser() {
        return user;
    }

    public void setUser(UserChat user) {
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        // If the list is null, a new empty list replaces it and is stored. Later calls then return
        // that same list, and items a caller adds to it are kept. getImages, getMentions and
        // getVideosSizes do the same.
        if (imagesSizes == null) imagesSizes = new ArrayList<>();
        return imagesSizes;
    }

    public void setImagesSizes(ArrayList<ImageSize> imagesSizes) {
        this.imagesSizes = imagesSizes;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isSended() {
        return sended;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    /**
     * Returns the same value as isHasError.
     */
    public boolean hasError() {
        return hasError;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * Only guid is compared. Two messages with guid "a" are equal even when their text differs. A
     * message with a null guid equals nothing but itself, not even another message whose guid is
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgChat chat = (MsgChat) o;

        return guid != null && guid.equals(chat.guid);

    }

    public ArrayList<String> getImages() {
        if (images == null) images = new ArrayList<>();
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public void setLocationEvent(LocationEvent locationEvent) {
        this.locationEvent = locationEvent;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileIconUrl() {
        return fileIconUrl;
    }

    public void setFileIconUrl(String fileIconUrl) {
        this.fileIconUrl = fileIconUrl;
    }

    /**
     * Parses audioUrl, not fileUrl, and returns its last path segment. For example,
     * ".../media/clip.m4a" gives "clip.m4a".
     */
    public String getNameFile() {
        Uri uri = Uri.parse(audioUrl);
        return uri.getLastPathSegment();
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getDeletedUser() {
        return deletedUser;
    }

    public void setDeletedUser(String deletedUser) {
        this.deletedUser = deletedUser;
    }

    public ArrayList<Mention> getMentions() {
        if (mentions == null) mentions = new ArrayList<>();
        return mentions;
    }

    public boolean getPendingRemove() {
        return pendingRemove;
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    public int getWritingStatus() {
        return writingStatus;
    }

    public void setWritingStatus(int writingStatus) {
        this.writingStatus = writingStatus;
    }

    public boolean isRead() {
        return readStatus == READ;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isLiveMsg() {
        return isLiveMsg;
    }

    public void setLiveMsg(boolean liveMsg) {
        isLiveMsg = liveMsg;
    }

    /**
     * blocked, forwarded and favourite are all read through AppUtils.isFirstValue applied to the
     * stored int.
     */
    public boolean isBlocked() {
        return AppUtils.isFirstValue(blocked);
    }

    public boolean isForwarded() {
        return AppUtils.isFirstValue(forwarded);
    }

    /**
     * Stores the boolean as 1 or 0, so the field keeps the int form used in the JSON.
     * setIsFavourite does the same for favourite.
     */
    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded ? 1 : 0;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    /**
     * Uses only guid, matching equals, so equal messages always share a hash. A null guid hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return guid != null ? guid.hashCode() : 0;
    }


    public boolean isDeleted() {
        return deleted == 1;
    }


    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public boolean isFavourite() {
        return AppUtils.isFirstValue(favourite);
    }

    public void setIsFavourite(boolean value) {
        this.favourite = value ? 1 : 0;
    }

    public MsgChat getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(MsgChat replyMsg) {
        this.replyMsg = replyMsg;
    }

    public ArrayList<ImageSize> getVideosSizes() {
        if (videosSizes == null) videosSizes = new ArrayList<>();
        return videosSizes;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    /**
     * Builds a VideoInfo from the stored video URL and the first size entry. If videoUrl is null
     * or empty, the result is ("", 0, 0) even when sizes exist. If the URL is set but there are no
     * sizes, width and height stay 0. For example, the URL "v.mp4" with sizes [640x360, 1280x720]
     * gives ("v.mp4", 640, 360).
     */
    public VideoInfo getVideo() {
        int width = 0;
        int height = 0;
        // This local shadows the field, so the field is reached through this.videoUrl.
        String videoUrl = "";

        if(!TextUtils.isEmpty(this.videoUrl)) {
            videoUrl = this.videoUrl;

            // Goes through getVideosSizes so that a null list becomes empty instead of throwing.
            if(!getVideosSizes().isEmpty()) {
                width = getVideosSizes().get(0).getWidth();
                height = getVideosSizes().get(0).getHeight();
            }
        }

        return new VideoInfo(videoUrl, width, height);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
