package questiondetail;

import android.os.Bundle;

import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import process.ProcessActionService;
import processaction2.ProcessActionItem;

/**
 * A process action of the question type. Its item holds the process id (key), the action id
 * (description), its status (count, 1 once done) and its detail with the question and options.
 * The answer finishes the action with the checked option ids; the server accepts it only when
 * they are the right ones, and a refusal is shown as a wrong answer.
 */
public class ActionQuestionDetailPresenterImpl implements ActionQuestionDetailPresenter,
        ProcessActionService.ProcessActionCallback {

    private final ActionQuestionDetailView view;
    private ProcessActionItem item;

    public ActionQuestionDetailPresenterImpl(ActionQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            item = (ProcessActionItem) extras.getSerializable("process_action_dto");
        }
    }

    @Override
    public void loadData() {
        view.initAnswerButton();
        ProcessActionDetail detail = item == null ? null : item.getDetail();
        if (detail == null) {
            return;
        }
        view.showQuestion(detail.getQuestionTitle());
        view.showOptions(detail.getQuestionOptionList());
    }

    @Override
    public boolean isAnswered() {
        return item != null && item.getCount() == 1;
    }

    @Override
    public void sendAnswer() {
        ResponseLogin login = ResponseLogin.getInstance(view.getContext());
        if (login == null || item == null) {
            return;
        }
        String request = RequestBuilder.buildProcessActionRequest(login.getSessionId(), item.getKey(),
                item.getDescription(), ContextUtils.getVersionCode(view.getContext()),
                ContextUtils.getLanguage(view.getContext()));
        try {
            JSONObject body = new JSONObject(request);
            body.put("options", new JSONArray(view.getSelectedOptionIds()));
            request = body.toString();
        } catch (JSONException e) {
            view.errorService(new ServiceBadResponseException(e.getMessage()));
            return;
        }
        view.showError(AppSession.getSessionString("LOADING"));
        ProcessActionService.sendProcessAction(request, this);
    }

    @Override
    public void onProcessActionSuccess(BaseDto baseDto) {
        view.finishLoading();
        if (baseDto != null && baseDto.isStatusOk()) {
            view.showCorrectAnswer();
        } else {
            view.errorService(new ServiceBadResponseException(baseDto == null ? "" : baseDto.getMsg()));
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        view.errorService(exception);
    }
}
