/*
 * Drives the create-user screen. It gathers form answers into a request, asks for confirmation,
 * and hands confirmed answers to the interactor. It turns the interactor's callbacks into dialogs,
 * toasts and closing the screen. It creates its InvitePresenter itself and registers as its
 * listener, so every callback comes back here. The area id read from an intent is kept in a field
 * and sent with each later invite.
 */
package app.createuser2;

import android.content.Intent;

import app.createuser.UserFormData;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.ui.create_user.CreateUserActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import java.util.ArrayList;

public class CreateUserPresenter implements InviteListener {

    private final CreateUserView view;
    private final InviteInteractor interactor;
    /**
     * Stays -1 until readAreaId finds an "area_id" extra; invite sends whatever value it holds at
     * call time.
     */
    private int areaId = -1;

    public CreateUserPresenter(CreateUserView view) {
        this.view = view;
        interactor = new InvitePresenter(view.getContext());
        interactor.setView(this);
    }

    /**
     * The loop does not stop at a match, so when several answers share the id the last one is
     * returned; null when none match.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String findId) {
        GenericFieldAnswer found = null;
        for (GenericFieldAnswer a : answers) {
            if (findId.equals(a.getFieldId())) {
                found = a;
            }
        }
        return found;
    }

    private ArrayList filterAnswers(ArrayList<GenericFieldAnswer> answers, String findId) {
        ArrayList filtered = new ArrayList();
        for (GenericFieldAnswer a : answers) {
            if (findId.equals(a.getFieldId())) {
                filtered.add(a);
            }
        }
        return filtered;
    }

    /**
     * The extra is read as a string and parsed, so a non-numeric value makes parseInt throw
     * NumberFormatException; without the extra the previous area id is kept.
     */
    private void readAreaId(Intent intent) {
        if (intent.hasExtra("area_id")) {
            areaId = Integer.parseInt(intent.getStringExtra("area_id"));
        }
    }

    /**
     * A code of 0 closes the screen and any other code leaves it open. getResponseCode also
     * returns 0 when no stored client code is available.
     */
    private void handleResult(int code) {
        if (code == 0) {
            view.finishScreen();
        }
    }

    @Override
    public void onSuccess() {
        String title = AppSession.getSessionString("WARNING");
        String msg = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CREATE_USER_SUCCESSFUL"),
                  view.getContext().getResources().getString(2131951650));
        view.showDialog(title, msg);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        readAreaId(intent);
        view.showToast(
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("INVITE_TO_MELNENIX"),
                        view.getContext().getResources().getString(2131951650)));
        view.clearForm();
        view.hideLoading();
        int responseCode = interactor.getResponseCode();
        handleResult(responseCode);
    }

    @Override
    public void showMessage(String text) {
        view.showError(text);
    }

    @Override
    public void invite(CreateUserAnswers answers) {
        interactor.invite(areaId, answers);
    }

    @Override
    public Intent createIntent(GenericField genericField) {
        return new Intent(view.getContext(), CreateUserActivity.class);
    }

    /**
     * Sender option "1" maps to 1, any other option to 0, and a missing sender answer to -1; for
     * example, an option id of "2" yields 0. Each answer with the item field id adds its data,
     * cast to UserFormData, so data of another type throws ClassCastException.
     */
    public CreateUserAnswers buildAnswers() {
        ArrayList list = new ArrayList();

        GenericFormValidation validation = view.getFormValidation();
        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        GenericFieldAnswer sender = findAnswer(answers, "15165656");
        ArrayList filtered = filterAnswers(answers, "15165657");
        int selectedSenderId;
        if (sender != null) {
            selectedSenderId = "1".equals(sender.getOptionId()) ? 1 : 0;
        } else {
            selectedSenderId = -1;
        }

        if (filtered.size() != 0) {
            for (Object f : filtered) {
                GenericFieldAnswer a = (GenericFieldAnswer) f;
                list.add((UserFormData) a.getData());
            }
        }
        return new CreateUserAnswers(selectedSenderId, list);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onError(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void confirmInvite() {
        // An empty item list never reaches showConfirmation, so the confirmation path always
        // carries at least one entry.
        CreateUserAnswers answers = buildAnswers();
        if (answers.getItems().size() != 0) {
            String title = AppSession.getSessionString("WARNING");
            String msg = AppSession.getSessionString("CREATE_USER_CONFIRMATION_MSG");
            view.showConfirmation(title, msg, answers);
        } else {
            String title = AppSession.getSessionString("WARNING");
            String msg = AppSession.getSessionString("CREATE_USERS_EMPTY_LIST_ERROR");
            view.showAlert(title, msg);
        }
    }
}
