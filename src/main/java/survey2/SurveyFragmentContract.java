/*
 * Lists what the presenter can ask the survey fragment to do: report errors, show confirm, PIN,
 * download, option and thank-you dialogs, set the list adapter and media, open links or the detail
 * screen, and finish the host with a result.
 */
package survey2;

import base.BaseView;

import ui.player.AutoplayState;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyFragmentContract extends BaseView {

    void errorService(HappyException exception);

    void showBeginConfirm(String info);

    void finishWithResult(boolean isOk);

    void notifyActivity(String title);

    void setSurveyAdapter(SurveyAdapter adapter);

    /**
     * SurveyFragment sends these to the detail activity as the extras "survey", "is_new_survey",
     * "process_id" and "action".
     */
    void openSurveyDetail(ResponseSurvey preview, boolean isStep, String state, String advantages);

    void updateActivityState(boolean importantState, boolean showSave);

    void showDownloadConfirm(Document video);

    void showOptions(ArrayList options, View view);

    void openExternalApp(String link);

    void openLink(String link);

    void applyAutoplayStatus(AutoplayState autoplayState);

    void showThankYou();

    void showPinDialog();

    void showMediaObjects(ArrayList mediaObjects);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener action);
}
