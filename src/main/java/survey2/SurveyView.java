/*
 * Presenter-side operations. SurveyFragment holds its presenter through this type, and
 * SurveyRepository reports request results through it. The repository calls the loading,
 * showSurvey, showMessage, removeItem and errorService methods. The fragment calls startSurvey,
 * downloadDocument, savePin, finishSurvey and the end title and message getters.
 */
package survey2;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SurveyView {

    void startLoading(String message, boolean showBlock);

    void finishLoading();

    void showDialog(String title, String message);

    void showSurvey(ResponseSurvey responseSurvey, String idProcess);

    void startSurvey();

    void clearState();

    void showResult(ResponseSurvey dataPreview);

    ResponsePreview getPreview(String textToPreview);

    void savePin(String pin);

    void showPreviewUrl(String url);

    void downloadDocument(Document model);

    Activity getActivity();

    void showSurveyDetail(ResponseSurvey responseSurvey, View viewById);

    void errorService(HappyException exception);

    /**
     * The position comes from the bundle of the matching delete or add request.
     */
    void removeItem(int position);

    void finishSurvey();

    /**
     * Both end getters feed the "msg_end" and "title_end" extras of the host activity's result.
     */
    String getMessageEnd();

    String getTitleEnd();

    void showMessage(String message);

    void showToast(String message);

    void showSurveyResponse(SurveyResponse response);

    void openExternalApp(String link);
}
