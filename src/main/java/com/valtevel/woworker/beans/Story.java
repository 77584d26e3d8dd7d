/*
 * Holds one feed post or event entry that Gson fills from the JSON keys named in each
 * SerializedName. Yes/no values and counters are ints, and most yes/no values are read through
 * AppUtils.isFirstValue. List getters replace a null field with an empty list and store it, so
 * callers can iterate without null checks. Identity rests on id together with eventId in equals
 * and compare, while hashCode uses id alone, so stories that compare equal also share a hash. The
 * copy constructor rebuilds a story from another one through its getters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import media.VideoInfo;
import event.metadata.FeedItem;

public class Story implements Serializable, FeedItem {

    /**
     * Together with eventId this forms the identity that equals and compare check, and it is the
     * only input to hashCode.
     */
    @SerializedName(value = "id") private String id = "";

    /**
     * A non-zero value marks the story as an event; see isEvent, which isInformativeNote relies
     * on.
     */
    @SerializedName(value = "event_id") private int eventId = 0;

    @SerializedName(value = "id_event_date") private int idEventDate = 0;

    @SerializedName(value = "user_id") private String userId = "";

    @SerializedName(value = "is_admin") private int isAdmin = 0;

    @SerializedName(value = "group_id") private int groupId = 0;

    @SerializedName(value = "group_name") private String groupName = "";

    @SerializedName(value = "group_image") private String groupImage = "";

    @SerializedName(value = "group_hidden") private int groupHidden = 0;

    @SerializedName(value = "group_include_all") private int groupIncludeAll = 0;

    @SerializedName(value = "user_name") private String userName = "";

    @SerializedName(value = "user_lastname") private String userLastName = "";

    @SerializedName(value = "user_image") private String userImage = "";

    @SerializedName(value = "category_id") private String categoryId = "";

    @SerializedName(value = "category_image") private String categoryImage = "";

    @SerializedName(value = "category_type") private int categoryType = 0;

    @SerializedName(value = "user_send_id") private String userSendId = "";

    @SerializedName(value = "user_send_name") private String userSendName = "";

    @SerializedName(value = "user_send_lastname") private String userSendLastName = "";

    @SerializedName(value = "user_send_image") private String userSendImage = "";

    @SerializedName(value = "user_hidden") private int userHidden = 0;

    @SerializedName(value = "title") private String title = "";

    @SerializedName(value = "text") private String text = "";

    @SerializedName(value = "date_utc") private String dateUtc = "";

    @SerializedName(value = "public") private int isPublic = 0;

    @SerializedName(value = "url") private String url = "";

    @SerializedName(value = "document_url") private String documentUrl = "";

    @SerializedName(value = "document_title") private String documentTitle = "";

    /**
     * Unlike most other list getters, getDocuments returns this field as it is, without replacing
     * a null value.
     */
    @SerializedName(value = "documents") private ArrayList<StoryDocument> documents = new ArrayList<>();

    @SerializedName(value = "mentions") private ArrayList<Mention> mentions = new ArrayList<>();

    @SerializedName(value = "number_reactions") private int numberReactions = 0;

    @SerializedName(value = "reacted") private int reacted = 0;

    @SerializedName(value = "number_comments") private int numberComments = 0;

    @SerializedName(value = "commented") private int commented = 0;

    @SerializedName(value = "number_votes") private int numberVotes = 0;

    @SerializedName(value = "voted") private int voted = 0;

    @SerializedName(value = "number_shares") private int numberShares = 0;

    @SerializedName(value = "shared") private int shared = 0;

    @SerializedName(value = "priority") private int priority = 0;

    @SerializedName(value = "status_image") private String statusImage = "";

    @SerializedName(value = "images") private ArrayList<String> images = new ArrayList<>();

    @SerializedName(value = "images_sizes") private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName(value = "videos") private ArrayList<String> videos = new ArrayList<>();

    @SerializedName(value = "videos_sizes") private ArrayList<ImageSize> videosSizes = new ArrayList<>();

    @SerializedName(value = "external_media") private ArrayList<String> externalMedia = new ArrayList<>();

    /**
     * There is no initializer, so this stays null when the JSON omits the key; the same holds for
     * sharedPost, eventType, eventLocation, hashtag and poll.
     */
    @SerializedName(value = "status") private Status status;

    /**
     * A shared post nests a full Story of the same type, parsed recursively by Gson.
     */
    @SerializedName(value = "shared_post") private Story sharedPost;

    @SerializedName(value = "number_votes_like") private int numberVotesLike = 0;

    @SerializedName(value = "number_votes_nolike") private int numberVotesNoLike = 0;

    @SerializedName(value = "number_votes_indifferent") private int numberVotesIndifferent = 0;

    @SerializedName(value = "event_type") private EventType eventType;

    @SerializedName(value = "event_date_start") private String eventDateStart = "";

    @SerializedName(value = "confirmed") private int confirmed = 0;

    @SerializedName(value = "event_location") private LocationEvent eventLocation;

    @SerializedName(value = "cancelled") private int cancelled = 0;

    @SerializedName(value = "event_date_finish") private String eventDateFinish = "";

    @SerializedName(value = "event_confirmation_limit_date") private String eventConfirmationLimitDate = "";

    @SerializedName(value = "can_join") private int canJoin = 0;

    @SerializedName(value = "can_invite") private int canInvite = 0;

    @SerializedName(value = "total_invitations") private int totalInvitations = 0;

    /**
     * The default is -1, unlike the other counters, which start at 0. Gson builds the object
     * through the no-arg constructor, so -1 survives when the key is missing.
     */
    @SerializedName(value = "total_confirmations") private int totalConfirmations = -1;

    @SerializedName(value = "total_rejected") private int totalRejected = 0;

    @SerializedName(value = "invitations") private ArrayList<Invitation> invitations = new ArrayList<>();

    @SerializedName(value = "concurrent_dates") private ArrayList<ConcurrentDate> concurrentDates = new ArrayList<>();

    @SerializedName(value = "concurrent_dates_count") private int concurrentDatesCount = 0;

    @SerializedName(value = "hashtag") private Hashtag hashtag;

    @SerializedName(value = "poll") private Poll poll;

    @SerializedName(value = "download_disabled") private int downloadDisabled = 0;

    @SerializedName(value = "share_url") private String shareUrl = "";

    @SerializedName(value = "edit_date") private String editDate = "";

    @SerializedName(value = "event_informative") private int eventInformative = 0;

    @SerializedName(value = "disabled") private int disabled = 0;

    /**
     * The default is 1 rather than 0 when the JSON omits the key.
     */
    @SerializedName(value = "anonymous_type") private int anonymousType = 1;

    @SerializedName(value = "reviewed") private int reviewed = 0;

    @SerializedName(value = "reviewed_date") private String reviewedDate = "";

    @SerializedName(value = "reviewed_msg") private String reviewedMsg = "";

    @SerializedName(value = "important") private int important = 0;

    @SerializedName(value = "important_read") private int importantRead = 0;

    @SerializedName(value = "finished") private int finished = 0;

    @SerializedName(value = "user_availability") private int userAvailability = 0;

    @SerializedName(value = "valid") private int valid = 0;

    @SerializedName(value = "manual_validation") private int manualValidation = 0;

    @SerializedName(value = "subscribed") private int subscribed = 0;

    @SerializedName(value = "event_managers") private ArrayList<String> eventManagers = new ArrayList<>();

    @SerializedName(value = "favourite") private int favourite = 0;

    @SerializedName(value = "hidden") private int hidden = 0;

    @SerializedName(value = "number_likes") private int numberLikes = 0;

    @SerializedName(value = "liked") private int liked = 0;

    @SerializedName(value = "is_private") private int isPrivate = 0;

    /**
     * There is no SerializedName here; the value is written through setStatusEvent rather than by
     * name.
     */
    private String state = "";

    /**
     * This is written through setTodayDate and is not copied by the copy constructor.
     */
    private String todayDate = "";

    /**
     * This is written through setEventTimeLine and, like state, is not copied by the copy
     * constructor.
     */
    private int eventTimeLine = 0;

    /**
     * There is no initializer, so the value is 0 until the JSON supplies it; it is read only
     * through isAccessConfirmation.
     */
    @SerializedName(value = "access_confirmation") private int accessConfirmation;

    public Story() {

    }

    /**
     * This matches on the same id and eventId pair as equals, but without the null and class
     * checks, so the argument must be non-null.
     */
    public boolean compare(Story story) {

        return id.equals(story.getId()) && eventId == story.getEventId();
    }

    @Override
    public boolean equals(Object object) {

        // A null argument is unequal by the equals contract; the class check then keeps subclasses
        // from comparing equal to a plain Story.
        if (object == null)
            return false;

        if (getClass() != object.getClass())
            return false;

        return (getId().equals(((Story) object).getId())) && (getEventId() == ((Story) object).getEventId());
    }

    public int getAnonymousType() {

        return anonymousType;
    }

    public int getCanInvite() {

        return canInvite;
    }

    public int getCanJoin() {

        return canJoin;
    }

    public int getCancelled() {

        return cancelled;
    }

    public String getCategoryId() {

        return categoryId;
    }

    public String getCategoryImage() {

        return categoryImage;
    }

    @Override
    public int getCategoryType() {

        return categoryType;
    }

    public int getCommented() {

        return commented;
    }

    /**
     * A null list is replaced with an empty one and stored, so later calls return that same list.
     */
    public ArrayList<ConcurrentDate> getConcurrentDates() {

        if (concurrentDates == null) {

            concurrentDates = new ArrayList<>();
        }

        return concurrentDates;
    }

    public int getConcurrentDatesCount() {

        return concurrentDatesCount;
    }

    public int getConfirmed() {

        return confirmed;
    }

    /**
     * Builds a new list with one coworker per invitation, in invitation order. It reads the field
     * directly rather than through getInvitations.
     */
    public ArrayList<Coworker> getCoworkersInvited() {

        ArrayList<Coworker> listCoworkers = new ArrayList<>();

        for (Invitation invitation : invitations)
            listCoworkers.add(invitation.getCoworker());

        return listCoworkers;
    }

    public String getDateUtc() {

        return dateUtc;
    }

    public int getDisabled() {

        return disabled;
    }

    public String getDocumentTitle() {

        // When the stored title is null or empty, this returns the session string under
        // OPEN_DOCUMENT. Because the copy constructor uses this getter, a copy stores that
        // fallback text as its own title.
        return TextUtils.isEmpty(documentTitle) ? AppSession.getSessionString("OPEN_DOCUMENT") : documentTitle;
    }

    public String getDocumentUrl() {

        return documentUrl;
    }

    public ArrayList<StoryDocument> getDocuments() {

        return documents;
    }

    public int getDownloadDisabled() {

        return downloadDisabled;
    }

    public String getEditDate() {

        return editDate;
    }

    public String getEventConfirmationLimitDate() {

        return eventConfirmationLimitDate;
    }

    public String getEventDateFinish() {

        return eventDateFinish;
    }

    public String getEventDateStart() {

        return eventDateStart;
    }

    @Override
    public int getEventId() {

        return eventId;
    }

    /**
     * This is true when the author's userId equals the logged-in user's id; responseLogin must not
     * be null.
     */
    public boolean getEventIsOwn(ResponseLogin responseLogin) {

        return userId.equals(responseLogin.getId());
    }

    public LocationEvent getEventLocation() {

        return eventLocation;
    }

    public ArrayList<String> getEventManagers() {

        if (eventManagers == null) {

            eventManagers = new ArrayList<>();
        }

        return eventManagers;
    }

    public int getEventTimeLine() {

        return eventTimeLine;
    }

    public EventType getEventType() {

        return eventType;
    }

    public ArrayList<String> getExternalMedia() {

        if (externalMedia == null) {

            externalMedia = new ArrayList<>();
        }

        return externalMedia;
    }

    public int getFinished() {

        return finished;
    }

    public int getGroupHidden() {

        return groupHidden;
    }

    public int getGroupId() {

        return groupId;
    }

    public String getGroupImage() {

        return groupImage;
    }

    public int getGroupIncludeAll() {

        return groupIncludeAll;
    }

    public String getGroupName() {

        return groupName;
    }

    public Hashtag getHashtag() {

        return hashtag;
    }

    @Override
    public String getId() {

        return id;
    }

    @Override
    public int getIdEventDate() {

        return idEventDate;
    }

    /**
     * This uses the same lazy replacement as the other list getters: a null from JSON becomes a
     * stored empty list.
     */
    public ArrayList<String> getImages() {

        if (images == null) {

            images = new ArrayList<>();
        }

        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {

        if (imagesSizes == null) {

            imagesSizes = new ArrayList<>();
        }

        return imagesSizes;
    }

    public ArrayList<Invitation> getInvitations() {

        if (invitations == null) {

            invitations = new ArrayList<>();
        }

        return invitations;
    }

    public int getLiked() {

        return liked;
    }

    public ArrayList<Mention> getMentions() {

        if (mentions == null) {

            mentions = new ArrayList<>();
        }

        return mentions;
    }

    public int getNumberComments() {

        return numberComments;
    }

    public int getNumberLikes() {

        return numberLikes;
    }

    public int getNumberReactions() {

        return numberReactions;
    }

    public int getNumberShares() {

        return numberShares;
    }

    public int getNumberVotes() {

        return numberVotes;
    }

    public int getNumberVotesIndifferent() {

        return numberVotesIndifferent;
    }

    public int getNumberVotesLike() {

        return numberVotesLike;
    }

    public int getNumberVotesNoLike() {

        return numberVotesNoLike;
    }

    public Poll getPoll() {

        return poll;
    }

    public int getPriority() {

        return priority;
    }

    public int getReacted() {

        return reacted;
    }

    public String getReviewedDate() {

        return reviewedDate;
    }

    public String getReviewedMsg() {

        return reviewedMsg;
    }

    public String getShareUrl() {

        return shareUrl;
    }

    public int getShared() {

        return shared;
    }

    public Story getSharedPost() {

        return sharedPost;
    }

    /**
     * Cuts the title to its first 120 characters. A 150-character title yields 120 characters, an
     * 80-character title is returned whole, and a null or empty title gives an empty string.
     */
    public String getShortTitle() {

        String shortTitle = (!TextUtils.isEmpty(title)) ? (title.length() > 120) ? title.substring(0, 120) : title : "";

        return shortTitle;
    }

    public String getState() {

        return state;
    }

    public Status getStatus() {

        return status;
    }

    public String getStatusImage() {

        return statusImage;
    }

    public String getText() {

        return text;
    }

    public String getTitle() {

        return title;
    }

    public String getTodayDate() {

        return todayDate;
    }

    public int getTotalConfirmations() {

        return totalConfirmations;
    }

    public int getTotalInvitations() {

        return totalInvitations;
    }

    public int getTotalRejected() {

        return totalRejected;
    }

    public String getUrl() {

        return url;
    }

    public int getUserAvailability() {

        return userAvailability;
    }

    public int getUserHidden() {

        return userHidden;
    }

    /**
     * A null userId is replaced with an empty string and stored, so the getter never returns null.
     */
    public String getUserId() {

        if (userId == null) {

            userId = "";
        }

        return userId;
    }

    public String getUserImage() {

        return userImage;
    }

    public String getUserLastName() {

        return userLastName;
    }

    public String getUserName() {

        return userName;
    }

    public String getUserSendId() {

        return userSendId;
    }

    public String getUserSendImage() {

        return userSendImage;
    }

    public String getUserSendLastName() {

        return userSendLastName;
    }

    public String getUserSendName() {

        return userSendName;
    }

    /**
     * Builds a VideoInfo from the first video and the first size entry. Videos ["a", "b"] with no
     * sizes give ("a", 0, 0); no videos give an empty URL with 0 by 0.
     */
    public VideoInfo getVideo() {

        String video = "";

        int videoWidth = 0;

        int videoHeigth = 0;

        // Sizes are only read when there is a video
        if (!getVideos().isEmpty()) {

            // getVideos has already ensured the field is non-null, so reading the field directly
            // here is sound.
            video = videos.get(0);

            if (!getVideosSizes().isEmpty()) {

                // Only the first size is read, and it is assumed to pair with the first video.
                videoWidth = videosSizes.get(0).getWidth();

                videoHeigth = videosSizes.get(0).getHeight();
            }
        }

        return new VideoInfo(video, videoWidth, videoHeigth);
    }

    public ArrayList<String> getVideos() {

        if (videos == null) {

            videos = new ArrayList<>();
        }

        return videos;
    }

    public ArrayList<ImageSize> getVideosSizes() {

        if (videosSizes == null) {

            videosSizes = new ArrayList<>();
        }

        return videosSizes;
    }

    public int getVoted() {

        return voted;
    }

    /**
     * The eventId is left out, which the equals contract allows because equal stories share an id.
     * A null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {

        final int prime = 31;

        int result = 1;

        result = prime * result + ((id == null) ? 0 : id.hashCode());

        return result;
    }

    public boolean isAccessConfirmation() {

        return AppUtils.isFirstValue(accessConfirmation);
    }

    public boolean isAdmin() {

        return AppUtils.isFirstValue(isAdmin);
    }

    /**
     * This is true once the current UTC time is past the confirmation limit, when that limit is
     * non-null, or past the event start. With a null limit, only the start date decides.
     */
    public boolean isAfterEventConfirmationLimitDate() {

        return ((eventConfirmationLimitDate != null) && DateUtils.isAfterDateTime(DateUtils.nowUtcString(), eventConfirmationLimitDate)) || DateUtils.isAfterDateTime(DateUtils.nowUtcString(), eventDateStart);
    }

    public boolean isCancelled() {

        return AppUtils.isFirstValue(cancelled);
    }

    public boolean isDownloadDisabled() {

        return AppUtils.isFirstValue(downloadDisabled);
    }

    /**
     * This returns a boxed Boolean; callers such as isInformativeNote unbox it.
     */
    public Boolean isEvent() {

        return (eventId != 0);
    }

    /**
     * This compares with 1 directly instead of using AppUtils.isFirstValue, so for example a value
     * of 2 reads as false.
     */
    public boolean isEventInformative() {

        return (eventInformative == 1);
    }

    public boolean isFavourite() {

        return AppUtils.isFirstValue(favourite);
    }

    public boolean isHidden() {

        return AppUtils.isFirstValue(hidden);
    }

    public boolean isImportant() {

        return AppUtils.isFirstValue(important);
    }

    public boolean isImportantRead() {

        return AppUtils.isFirstValue(importantRead);
    }

    /**
     * For events, this checks whether the event type id is the string "-1", so eventType must be
     * non-null whenever eventId is non-zero. Non-events return false without touching eventType.
     */
    public boolean isInformativeNote() {

        return isEvent()
                ? (String.valueOf(-1).equals(getEventType().getId()))
                : false;
    }

    public boolean isLiked() {

        return AppUtils.isFirstValue(liked);
    }

    public boolean isManualValidation() {

        return AppUtils.isFirstValue(manualValidation);
    }

    /**
     * Like isEventInformative, this tests for exactly 1 rather than using AppUtils.isFirstValue.
     */
    public boolean isPrivate() {

        return (isPrivate == 1);
    }

    public boolean isPublic() {

        return AppUtils.isFirstValue(isPublic);
    }

    public boolean isReviewed() {

        return AppUtils.isFirstValue(reviewed);
    }

    public boolean isSubscribed() {

        return AppUtils.isFirstValue(subscribed);
    }

    public boolean isValid() {

        return AppUtils.isFirstValue(valid);
    }

    public void setEventTimeLine(int eventTimeLine) {

        this.eventTimeLine = eventTimeLine;
    }

    /**
     * Stores the flag as 1 or 0, the int form that isFavourite reads back.
     */
    public void setIsFavourite(boolean isFavourite) {

        this.favourite = (isFavourite) ? 1 : 0;
    }

    /**
     * This writes the state field that getState returns, despite the different name.
     */
    public void setStatusEvent(String state) {

        this.state = state;
    }

    public void setTodayDate(String todayDate) {

        this.todayDate = todayDate;
    }

    /**
     * Only the title is set; every other field keeps its initializer, so lists are empty and
     * totalConfirmations is -1.
     */
    public Story(String title) {

        this.title = title;
    }

    /**
     * Copies each value through the source's getters. Lists and nested objects are assigned by
     * reference, so the copy shares them with the source. Yes/no fields are re-encoded as 1 or 0
     * from their is-methods. The fields concurrentDatesCount, state, todayDate and eventTimeLine
     * keep their defaults.
     */
    public Story(Story realmStory) {

        this.id = realmStory.getId();
        this.eventId = realmStory.getEventId();
        this.idEventDate = realmStory.getIdEventDate();

        // getUserId has already turned a null into an empty string, so the copy never holds a null
        // userId.
        this.userId = realmStory.getUserId();
        // The raw int is copied because isAdmin() returns a boolean, not the stored value;
        // isPublic is copied the same way.
        this.isAdmin = realmStory.isAdmin;
        this.groupId = realmStory.getGroupId();
        this.groupName = realmStory.getGroupName();
        this.groupImage = realmStory.getGroupImage();

        this.groupHidden = realmStory.getGroupHidden();
        this.groupIncludeAll = realmStory.getGroupIncludeAll();
        this.userName = realmStory.getUserName();
        this.userLastName = realmStory.getUserLastName();
        this.userImage = realmStory.getUserImage();

        this.categoryId = realmStory.getCategoryId();
        this.categoryImage = realmStory.getCategoryImage();
        this.categoryType = realmStory.getCategoryType();
        this.userSendId = realmStory.getUserSendId();
        this.userSendName = realmStory.getUserSendName();

        this.userSendLastName = realmStory.getUserSendLastName();
        this.userSendImage = realmStory.getUserSendImage();
        this.userHidden = realmStory.getUserHidden();
        this.title = realmStory.getTitle();
        this.text = realmStory.getText();

        this.dateUtc = realmStory.getDateUtc();
        this.isPublic = realmStory.isPublic;
        this.url = realmStory.getUrl();
        this.documentUrl = realmStory.getDocumentUrl();
        // This stores the OPEN_DOCUMENT fallback when the source title is empty, so the copy's
        // title is never empty.
        this.documentTitle = realmStory.getDocumentTitle();

        // The list getters return a non-null list, so each copied list field is non-null and
        // shared with the source.
        this.mentions = realmStory.getMentions();
        this.numberReactions = realmStory.getNumberReactions();
        this.reacted = realmStory.getReacted();
        this.numberComments = realmStory.getNumberComments();
        this.commented = realmStory.getCommented();

        this.numberVotes = realmStory.getNumberVotes();
        this.voted = realmStory.getVoted();
        this.numberShares = realmStory.getNumberShares();
        this.shared = realmStory.getShared();
        this.priority = realmStory.getPriority();

        this.statusImage = realmStory.getStatusImage();
        this.status = realmStory.getStatus();
        this.images = realmStory.getImages();
        this.imagesSizes = realmStory.getImagesSizes();
        this.videos = realmStory.getVideos();

        this.videosSizes = realmStory.getVideosSizes();
        this.externalMedia = realmStory.getExternalMedia();
        this.sharedPost = realmStory.getSharedPost();
        this.numberVotesLike = realmStory.getNumberVotesLike();
        this.numberVotesNoLike = realmStory.getNumberVotesNoLike();

        this.numberVotesIndifferent = realmStory.getNumberVotesIndifferent();
        this.eventType = realmStory.getEventType();
        this.eventDateStart = realmStory.getEventDateStart();
        this.confirmed = realmStory.getConfirmed();
        this.eventLocation = realmStory.getEventLocation();

        this.cancelled = realmStory.getCancelled();
        this.eventDateFinish = realmStory.getEventDateFinish();
        this.eventConfirmationLimitDate = realmStory.getEventConfirmationLimitDate();
        this.canJoin = realmStory.getCanJoin();
        this.canInvite = realmStory.getCanInvite();

        this.totalInvitations = realmStory.getTotalInvitations();
        this.totalConfirmations = realmStory.getTotalConfirmations();
        this.totalRejected = realmStory.getTotalRejected();
        this.invitations = realmStory.getInvitations();
        this.concurrentDates = realmStory.getConcurrentDates();

        this.hashtag = realmStory.getHashtag();
        this.poll = realmStory.getPoll();
        this.downloadDisabled = realmStory.getDownloadDisabled();
        this.shareUrl = realmStory.getShareUrl();
        this.editDate = realmStory.getEditDate();

        // This is re-encoded through an exact test for 1: a source value of 2 becomes 0 in the
        // copy.
        this.eventInformative = (realmStory.isEventInformative()) ? 1 : 0;
        this.disabled = realmStory.getDisabled();
        this.anonymousType = realmStory.getAnonymousType();
        this.reviewed = (realmStory.isReviewed()) ? 1 : 0;
        this.reviewedDate = realmStory.getReviewedDate();

        this.reviewedMsg = realmStory.getReviewedMsg();
        this.important = (realmStory.isImportant()) ? 1 : 0;
        this.importantRead = (realmStory.isImportantRead()) ? 1 : 0;
        this.finished = realmStory.getFinished();

        this.userAvailability = realmStory.getUserAvailability();
        // These flags pass through AppUtils.isFirstValue and are stored as 1 or 0, so the copy may
        // differ from the source's raw ints.
        this.subscribed = (realmStory.isSubscribed()) ? 1 : 0;
        this.hidden = (realmStory.isHidden()) ? 1 : 0;
        this.eventManagers = realmStory.getEventManagers();
        this.valid = (realmStory.isValid()) ? 1 : 0;
        this.manualValidation = (realmStory.isManualValidation()) ? 1 : 0;
        this.favourite = (realmStory.isFavourite()) ? 1 : 0;
        this.liked = (realmStory.isLiked()) ? 1 : 0;

        this.isPrivate = (realmStory.isPrivate()) ? 1 : 0;
        this.numberLikes = realmStory.getNumberLikes();
        this.documents = realmStory.getDocuments();
        // This flag is re-encoded as 1 or 0 like the other flags, since isAccessConfirmation is
        // the only reader of the field.
        this.accessConfirmation = (realmStory.isAccessConfirmation())? 1: 0;
    }
}
