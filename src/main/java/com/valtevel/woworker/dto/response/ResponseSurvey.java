/*
 * Represents a survey as Gson parses it: texts and dates, int flags, attached media with their
 * sizes, document links, nested groups that hold levels of questions, statistics and responses.
 * Readers either return fields as they are, turn int flags into booleans (mostly through
 * AppUtils.isFirstValue, though isMandatory compares with 1), or derive a value, as getVideo and
 * the fallback document title do. The copy constructor builds a second instance that shares the
 * source's lists, and setIsFavourite is the only mutator.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import media.VideoInfo;
import app.util3.AppSession;

public class ResponseSurvey extends BaseDto {

    @SerializedName("id")
    private String id = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("text")
    private String text = "";

    @SerializedName("user_name")
    private String name = "";

    @SerializedName("date")
    private String date = "";

    @SerializedName("date_utc")
    private String dateUtc = "";

    /**
     * Holds the value of date_end_utc despite its shorter name.
     */
    @SerializedName("date_end_utc")
    private String dateEnd = "";

    @SerializedName("anonymous")
    private int anonymous = 0;

    @SerializedName("anonymous_type")
    private int anonymousType = 0;

    @SerializedName("info_anonymous_active")
    private String infoAnonymousActive = "";

    @SerializedName("info_anonymous_finished")
    private String infoAnonymousFinished = "";

    @SerializedName("multiple")
    private int multiple = 0;

    @SerializedName("finished")
    private int finished = 0;

    @SerializedName("mandatory")
    private int mandatory = 0;

    /**
     * Parsed but not exposed by any getter, and the copy constructor resets it to 0.
     */
    @SerializedName("number_votes")
    private int numberVotes = 0;

    @SerializedName("voted")
    private int voted = 0;

    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();

    /**
     * This is the only media list whose getter guards against null.
     */
    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes = new ArrayList<>();

    @SerializedName("external_media")
    private ArrayList<String> externalMedia = new ArrayList<>();

    @SerializedName("document_title")
    private String documentTitle = "";

    @SerializedName("document_url")
    private String documentUrl = "";

    @SerializedName("iteration_document_url")
    private String iterationDocumentUrl = "";

    @SerializedName("iteration_document_title")
    private String iterationDocumentTitle = "";

    @SerializedName("statistics")
    private ArrayList<SurveyStatistic> statistics = new ArrayList<>();

    @SerializedName("groups")
    private ArrayList<SurveyGroup> groups = new ArrayList<>();

    @SerializedName("responses")
    private ArrayList<SurveyResponse> responses = new ArrayList<>();

    @SerializedName("message_end_survey")
    private String msgEnd = "";

    @SerializedName("url")
    private String url = "";

    @SerializedName("type_survey")
    private int typeSurvey = 0;

    @SerializedName("score_min")
    private String scoreMin = "";

    @SerializedName("duration_limit")
    private String durationLimit = "";

    @SerializedName("favourite")
    private int favourite = 0;

    public int getAnonymous() {
        return this.anonymous;
    }

    public int getAnonymousType() {
        return this.anonymousType;
    }

    public String getDateEnd() {
        return this.dateEnd;
    }

    /**
     * Falls back to the session string under OPEN_DOCUMENT when the parsed title is null or empty,
     * so the result is empty only if that session string is.
     */
    public String getDocumentTitle() {
        return !TextUtils.isEmpty(this.documentTitle) ? this.documentTitle : AppSession.getSessionString("OPEN_DOCUMENT");
    }

    public String getDocumentUrl() {
        return this.documentUrl;
    }

    public String getDurationLimit() {
        return this.durationLimit;
    }

    public ArrayList getExternalMedia() {
        return this.externalMedia;
    }

    public String getDate() {
        return date;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getId() {
        return id;
    }

    public ArrayList getImages() {
        return images;
    }

    public ArrayList getImagesSizes() {
        return imagesSizes;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds a VideoInfo from the first video URI and the first size entry only; later entries are
     * ignored. Videos ["a.mp4", "b.mp4"] with sizes [640x360] give ("a.mp4", 640, 360). No videos
     * give ("", 0, 0), and a video with no sizes gives its URI with 0 by 0.
     */
    public VideoInfo getVideo() {
        String uri = "";
        int widthVideo = 0;
        int heightVideo = 0;
        if (!getVideos().isEmpty()) {
            uri = (String) getVideos().get(0);
            // Sizes are read only when a video exists, so sizes without any video are ignored.
            if (!getVideosSizes().isEmpty()) {
                widthVideo = ((ImageSize) getVideosSizes().get(0)).getWidth();
                heightVideo = ((ImageSize) getVideosSizes().get(0)).getHeight();
            }
        }
        return new VideoInfo(uri, widthVideo, heightVideo);
    }

    public ArrayList getVideos() {
        return this.videos;
    }

    public ArrayList getVideosSizes() {
        if(this.videosSizes == null) {
            this.videosSizes = new ArrayList<>();
        }
        return this.videosSizes;
    }

    public ArrayList getGroups() {
        return groups;
    }

    public String getInfoAnonymousActive() {
        return infoAnonymousActive;
    }

    public boolean isFavourite() {
        return AppUtils.isFirstValue(favourite);
    }

    public String getInfoAnonymousFinished() {
        return infoAnonymousFinished;
    }

    public String getIterationDocumentTitle() {
        return iterationDocumentTitle;
    }

    public String getIterationDocumentUrl() {
        return iterationDocumentUrl;
    }

    /**
     * groupPosition must lie between 0 and the group count minus one, or ArrayList.get throws
     * IndexOutOfBoundsException. The cast is needed because getGroups returns a raw list.
     */
    public ArrayList getGroupLevels(int groupPosition) {
        return ((SurveyGroup) getGroups().get(groupPosition)).getLevels();
    }

    public String getMsgEnd() {
        return msgEnd;
    }

    public int getMultiple() {
        return multiple;
    }

    /**
     * Walks from the group to its level to that level's questions, so both indexes must be in
     * range for their own lists.
     */
    public ArrayList getLevelQuestions(int groupPosition, int levelPosition) {
        return ((SurveyGroup) getGroups().get(groupPosition)).getLevels().get(levelPosition).getQuestions();
    }

    public ArrayList getResponses() {
        return responses;
    }

    public String getScoreMin() {
        return scoreMin;
    }

    public ArrayList getStatistics() {
        return statistics;
    }

    /**
     * Stores 1 or 0, which isFavourite and the copy constructor then read back.
     */
    public void setIsFavourite(boolean favouriteType) {
        favourite = favouriteType ? 1 : 0;
    }

    public String getText() {
        return text;
    }

    public int getTypeSurvey() {
        return typeSurvey;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVoted() {
        return AppUtils.isFirstValue(voted);
    }

    public boolean isAnonymous() {
        return AppUtils.isFirstValue(anonymous);
    }

    public boolean isFinished() {
        return AppUtils.isFirstValue(finished);
    }

    /**
     * Only the exact value 1 makes a survey mandatory; a value of 2, for example, gives false.
     */
    public boolean isMandatory() {
        return (mandatory == 1);
    }

    /**
     * Keeps the field initializers in effect when Gson builds instances, because Gson uses a
     * no-argument constructor when one exists.
     */
    public ResponseSurvey(){}

    /**
     * Copies scalar fields by value and list fields by reference. The copy's images, videos,
     * groups, statistics, responses and other lists are the same objects as the source's, so
     * changing a list in one survey changes it in the other.
     */
    public ResponseSurvey(ResponseSurvey survey){
        this.id = survey.getId();
        this.title = survey.getTitle();
        this.text = survey.getText();
        this.name = survey.getName();
        this.date = survey.getDate();
        this.dateUtc = survey.getDateUtc();
        this.dateEnd = survey.getDateEnd();
        // anonymous and anonymousType are copied raw. finished, mandatory and voted go through the
        // boolean readers and become 1 or 0, so a source mandatory of 2 becomes 0 here.
        this.anonymous = survey.getAnonymous();
        this.anonymousType = survey.getAnonymousType();
        this.infoAnonymousActive = survey.getInfoAnonymousActive();
        this.infoAnonymousFinished = survey.getInfoAnonymousFinished();
        this.multiple = survey.getMultiple();
        this.finished = survey.isFinished() ? 1 : 0;
        this.mandatory = survey.isMandatory() ? 1 : 0;
        // The vote count is not carried over; every copy starts at 0.
        this.numberVotes = 0;
        this.voted = survey.isVoted() ? 1 : 0;
        this.images = survey.getImages();
        this.imagesSizes = survey.getImagesSizes();
        this.videos = survey.getVideos();
        // Calling getVideosSizes may first store an empty list in the source if its field was
        // null.
        this.videosSizes = survey.getVideosSizes();
        this.externalMedia = survey.getExternalMedia();
        // Goes through getDocumentTitle, so an empty source title becomes the OPEN_DOCUMENT
        // session string in the copy and stays fixed there.
        this.documentTitle = survey.getDocumentTitle();
        this.documentUrl = survey.getDocumentUrl();
        this.iterationDocumentUrl = survey.getIterationDocumentUrl();
        this.iterationDocumentTitle = survey.getIterationDocumentTitle();
        this.statistics = survey.getStatistics();
        this.groups = survey.getGroups();
        this.responses = survey.getResponses();
        this.msgEnd = survey.getMsgEnd();
        this.url = survey.getUrl();
        this.typeSurvey = survey.getTypeSurvey();
        this.scoreMin = survey.getScoreMin();
        // favourite is copied through its boolean reader, like the other flags.
        this.favourite = survey.isFavourite() ? 1 : 0;
        this.durationLimit = survey.getDurationLimit();
    }
}
