/*
 * Declares the data operations a survey screen relies on: reading the logged-in user, key-value
 * storage in the local database, autoplay settings, cached survey JSON, postponed surveys,
 * document download, and network requests to fetch, request, delete or add survey items. Results
 * of the asynchronous requests reach the SurveyView attached through setView.
 */
package survey2;

import ui.player.AutoplayState;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSurvey;

public interface SurveyDataSource {

    ResponseLogin getUserData();

    void saveValue(String value, String key);

    AutoplayState getSettings();

    void deleteSurvey(String mId, int mSubType, int position);

    void saveLastSeen(String id);

    void saveUserValue(String key);

    String getStoredValue(String id);

    String getUserKey();

    void removePostponedSurvey(String id);

    void saveSurveyValue(String response, String id);

    ResponseSurvey loadSurveyData(String id);

    /**
     * Attach the view before issuing requests, because request callbacks report their results to
     * it.
     */
    void setView(SurveyView view);

    DbHelper getDataBase();

    void downloadDocument(Document model);

    void fetchSurvey(String id, String surveySessionId);

    void requestSurvey(String id, String surveySessionId, boolean isInteractive, String reqId, String cause);

    void addItem(String id, int type, String parentId, int actionType);
}
