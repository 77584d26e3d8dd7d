package com.valtevel.woworker.beans;

import java.util.ArrayList;

/**
 * The surveys the user postponed or dismissed, one PostponeSurveyInfo each, looked up by survey id.
 */
public class PostponeSurvey {

    private final ArrayList<PostponeSurveyInfo> list;

    public PostponeSurvey(ArrayList list) {
        this.list = list != null ? list : new ArrayList<PostponeSurveyInfo>();
    }

    public ArrayList getList() {
        return this.list;
    }

    public void addItem(PostponeSurveyInfo info) {
        this.list.add(info);
    }

    /**
     * The entry for the survey with this id, or null when it was never postponed.
     */
    public PostponeSurveyInfo searchInfoSurveyById(String id) {
        for (PostponeSurveyInfo info : this.list) {
            if (String.valueOf(info.getId()).equals(id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Removes the entry for the survey with this id; true if there was one.
     */
    public boolean removeInfoSurveyById(String id) {
        PostponeSurveyInfo info = searchInfoSurveyById(id);
        return info != null && this.list.remove(info);
    }
}
