package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Legal implements Serializable {
    @NameAlias("id")
    private String id = "";
    @NameAlias("title")
    private String title = "";
    @NameAlias("text")
    private String text = "";
    @NameAlias("question")
    private String question = "";
    @NameAlias("question_negative")
    private String questionNegative = "";
    /**
     * The int flags all default to 0 when the key is missing from the response.
     */
    @NameAlias("mandatory")
    private int mandatory = 0;
    @NameAlias("response_date")
    private String responseDate = "";
    @NameAlias("accepted")
    private int accepted = 0;
    @NameAlias("allow_multiple_responses")
    private int allowMultipleResponses = 0;
    @NameAlias("document_title")
    private String documentTitle = "";
    @NameAlias("document_url")
    private String documentUrl = "";

    /**
     * The int flags are turned into booleans through AppUtils.isFirstValue; setAccepted stores the
     * raw int unchanged.
     */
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

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }
}
