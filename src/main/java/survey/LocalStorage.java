/*
 * Declares key-based storage for the survey flow: strings, string lists and longs with defaults,
 * removal by token, saving a completed survey with answers, end time and title, plus access to the
 * login and token.
 */
package survey;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface LocalStorage {
    void attachView(SurveyView view);

    void removeValue(String token);

    void removeKey(String token);

    void saveSurvey(String response, String message, ArrayList<Answer> list, long dateEnd, String surveyTitle, String invokingWorkflowId);

    void saveList(ArrayList<String> information, String key);

    long getLong(String key, long initialValue);

    ArrayList<String> getList(String key);

    ResponseLogin getUserData();

    String getToken();

    String getString(String key);
}
