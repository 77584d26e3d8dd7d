/*
 * Contract between the survey presenter and its data source: user and cache access, survey and
 * category lookups, and request methods whose results return to the presenter given by
 * setPresenter. Asynchronous work answers through presenter callbacks rather than return values.
 */
package app.survey3;

import ui.player.AutoplayState;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;
import java.util.HashMap;

public interface SurveyContentInteractor {

    String getUserKey();
    void saveKey(String storyMyCode);
    void deleteSurvey(String id, int storyType, int position);
    void setFavourite(Story story, boolean setFavourite);
    void downloadDocument(Document document);
    AutoplayState getMediaSettings();
    String getCached(String todayDate);
    ResponseLogin getUserData();
    void saveValue(String value, String key);
    String getCachedUserData();
    void sendVote(String storyId, Vote vote);
    HashMap getAreasMap();
    ArrayList getSurveys(int storyType);
    HashMap getCategoriesMap();
    /**
     * newLimit is sent as the list offset; MySurveyContentInteractor caches the response only when
     * it equals 50.
     */
    void loadSurveys(int storyType, int newLimit, boolean withLoader);
    void setPresenter(SurveyPresenter presenter);
    HashMap getCategoryTypesMap();
}
