/*
 * Turns a four-field user form into a UserFormData record and back. restoreState may recover a
 * saved record from the Bundle. initView then decides edit mode by whether a record exists, and
 * the getFieldNAnswers methods turn that record into prefilled answers, so restoreState must run
 * before initView and both before the answer getters. validateAndSubmit reads the view's
 * validation result, requires at least one of the last two fields, builds a new record and hands
 * it to the view; submitData resends the current record.
 */
package app.createuser;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;

import java.util.ArrayList;

import app.util3.AppSession;

public class CreateUserPresenterImpl implements CreateUserPresenter {
    private final CreateUserView view;

    /**
     * Null until restored or built by validateAndSubmit; once set it is only replaced by another
     * non-null record.
     */
    private UserFormData userData = null;
    /**
     * Set only in initView, so the answer getters return empty lists whenever no record existed at
     * that moment, even after validateAndSubmit builds one.
     */
    private boolean dataLoaded;

    public CreateUserPresenterImpl(CreateUserView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null Bundle restores nothing and leaves userData as it was.
            userData = (UserFormData) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public void submitData() {
        // Passes the current record, which is null if none was restored or built.
        view.showUserData(userData);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dataLoaded = (userData != null);
        view.hideKeyboard();
        view.setupViews();
        if (dataLoaded) {
            view.showEditMode();
        }
    }

    @Override
    public void showDeleteWarning() {
        String warningTitle = AppSession.getSessionString("WARNING");
        String warningMessage = AppSession.getSessionString("DELETE_GENERIC_WARNING");
        view.showWarning(warningTitle, warningMessage);
    }

    @Override
    public void validateAndSubmit() {
        GenericFormValidation validation = view.getFormValidation();
        String validationError = validation.getErrors();
        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();

        if (TextUtils.isEmpty(validationError)) {
            // Each lookup returns null when no answer carries that field id; null name and surname
            // become empty strings inside UserFormData.
            String name = findAnswer(answers, "15165665");
            String surname = findAnswer(answers, "15165666");
            String field3 = findAnswer(answers, "15165667");
            String field4 = findAnswer(answers, "15165668");

            // At least one of the last two fields must be filled in
            if (field3 == null && field4 == null) {
                String warningText = AppSession.getSessionString("WARNING");
                String errorText = AppSession.getSessionString("CREATE_USER_FIELD_REQUIRED");
                view.showAlert(warningText, errorText);
            } else {
                // The drawable id is kept as its decimal string and returned later by
                // UserFormData.getImageResource.
                String iconId = String.valueOf(R.drawable.ic_user);
                userData = new UserFormData(name, surname, field3, field4, iconId);
                view.showUserData(userData);
            }
        } else {
            String warningText = AppSession.getSessionString("WARNING");
            view.showAlert(warningText, validationError);
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last matching answer wins;
     * returns null when none matches.
     */
    private String findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldIdentifier) {
        GenericFieldAnswer answer = null;
        for (GenericFieldAnswer userAnswer : answers) {
            if (fieldIdentifier.equals(userAnswer.getFieldId())) {
                answer = userAnswer;
            }
        }
        return answer != null ? answer.getValue() : null;
    }

    @Override
    public ArrayList getField1Answers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        // Empty before initView, when no record was loaded, or when the name is empty; otherwise
        // one answer under the same id findAnswer reads, so a reopened form shows the stored
        // value.
        if (dataLoaded && !TextUtils.isEmpty(userData.getName())) {
            answers.add(new GenericFieldAnswer("15165665", "", 0, userData.getName(), ""));
        }
        return answers;
    }

    @Override
    public ArrayList getField2Answers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        if (dataLoaded && !TextUtils.isEmpty(userData.getSurname())) {
            answers.add(new GenericFieldAnswer("15165666", "", 0, userData.getSurname(), ""));
        }
        return answers;
    }

    @Override
    public ArrayList getField3Answers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        if (dataLoaded && !TextUtils.isEmpty(userData.getField3())) {
            answers.add(new GenericFieldAnswer("15165667", "", 0, userData.getField3(), ""));
        }
        return answers;
    }

    @Override
    public ArrayList getField4Answers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        if (dataLoaded && !TextUtils.isEmpty(userData.getField4())) {
            answers.add(new GenericFieldAnswer("15165668", "", 0, userData.getField4(), ""));
        }
        return answers;
    }
}
