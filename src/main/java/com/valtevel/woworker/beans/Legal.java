/*
 * Holds one legal text read from JSON: title, body, question wording, an optional document title
 * and link, a response date and three int flags. Each flag is read through AppUtils.isFirstValue
 * instead of being exposed as a number. Only accepted has a setter, so recording an answer updates
 * the object in place.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Legal implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("text")
    private String text = "";
    @SerializedName("question")
    private String question = "";
    @SerializedName("question_negative")
    private String questionNegative = "";
    /**
     * mandatory, accepted and allowMultipleResponses default to 0 when the JSON omits them and are
     * only read through the boolean methods below.
     */
    @SerializedName("mandatory")
    private int mandatory = 0;
    @SerializedName("response_date")
    private String responseDate = "";
    @SerializedName("accepted")
    private int accepted = 0;
    @SerializedName("allow_multiple_responses")
    private int allowMultipleResponses = 0;
    @SerializedName("document_title")
    private String documentTitle = "";
    @SerializedName("document_url")
    private String documentUrl = "";

    public boolean allowMultipleResponses() {
        return AppUtils.isFirstValue(allowMultipleResponses);
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionNegative() {
        return questionNegative;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccepted() {
        return AppUtils.isFirstValue(accepted);
    }

    public boolean isMandatory() {
        return AppUtils.isFirstValue(mandatory);
    }

    /**
     * Takes the raw int, so callers must store the same encoding that isAccepted later reads.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }
}
