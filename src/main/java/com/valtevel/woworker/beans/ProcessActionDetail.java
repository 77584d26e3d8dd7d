/*
 * Payload for one action detail: references to a post, a URL, a ticket (guid, category and status)
 * and a survey, a display name, image and icon, and a question title with its
 * ActionQuestionProcess options. The JSON decides which of these are filled, and unused ones keep
 * their empty-string or zero defaults.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessActionDetail implements Serializable {
    @SerializedName("post_id")
    private String postId = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("ticket_guid")
    private String ticketGuid = "";
    @SerializedName("ticket_category_id")
    private String ticketCategoryId = "";
    @SerializedName("ticket_status_id")
    private int ticketStatusId = 0;
    /**
     * Raw int flag, exposed only through the boolean openDetail() method below.
     */
    @SerializedName("open_detail")
    private int openDetail = 0;
    @SerializedName("survey_id")
    private String surveyId = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("question_title")
    private String questionTitle = "";
    @SerializedName("question_option_list")
    private ArrayList<ActionQuestionProcess> questionOptionList = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPostId() {
        return postId;
    }

    /**
     * A JSON null for question_option_list overrides the initializer, so an empty list is created
     * and stored on first access.
     */
    public ArrayList<ActionQuestionProcess> getQuestionOptionList() {
        if(questionOptionList == null) {
            questionOptionList = new ArrayList<>();
        }

        return questionOptionList;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    public String getTicketGuid() {
        return ticketGuid;
    }

    public int getTicketStatusId() {
        return ticketStatusId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The method shares its field's name, which Java allows because methods and fields live in
     * separate namespaces. AppUtils.isFirstValue decides whether the flag counts as set.
     */
    public boolean openDetail() {
        return AppUtils.isFirstValue(openDetail);
    }

}
