/*
 * Carries an evaluation that Gson maps from JSON: an id, a title, a help document URL, start and
 * finish dates for an objectives phase and a result phase, and a list of Period entries. Every
 * string and the list start non-null, so keys missing from the JSON leave these defaults. Dates
 * stay as the strings received, and no parsing or ordering check happens here.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Evaluation implements Serializable {

    @SerializedName("id")
    private String id="";

    @SerializedName("title")
    private String title="";

    @SerializedName("date_start_objectives")
    private String dateStartObjectives="";

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives="";

    @SerializedName("date_start_result")
    private String dateStartResult="";

    @SerializedName("date_finish_result")
    private String dateFinishResult="";

    @SerializedName("help_document_url")
    private String helpDocumentUrl="";

    /**
     * Gson replaces this default when the key is present, and an explicit JSON null leaves the
     * field null, which getPeriods covers.
     */
    @SerializedName("periods")
    private ArrayList<Period> periods = new ArrayList<>();

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Lazily installs an empty list in place of null and returns the stored list itself, so
     * changes through it alter this evaluation.
     */
    public ArrayList<Period> getPeriods() {
        if(periods==null){
            periods = new ArrayList<>();
        }
        return periods;
    }

    public String getTitle() {
        return title;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null; the next getPeriods call then installs a fresh empty list.
     */
    public void setPeriods(ArrayList<Period> periods) {
        this.periods = periods;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
