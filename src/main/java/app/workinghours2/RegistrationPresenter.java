/*
 * Runs the registration form. It reads the working-hours status from the screen's arguments,
 * builds the form fields and the explanatory message from it, and turns a submitted form into a
 * save call on the model. The constructor makes the model and registers itself as its presenter,
 * so the model's results come back through onSuccess, errorService and finishLoading and go on to
 * the view. restoreState must supply the status before onReady, buildIncidenceFields,
 * getPlannedIntervalMessage or limitDate are used. Those methods read it without a null check.
 */
package app.workinghours2;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util3.AppSession;
import ui.datetext.DateUtils;

public class RegistrationPresenter implements RegistrationPresenterView {

    private final RegistrationFormView view;
    private final RegistrationModel model;

    /**
     * Holds the status read from the arguments; it stays null until restoreState finds a bundle.
     */
    private ResponseWorkingHoursStatus workingHoursStatus;

    public RegistrationPresenter(final RegistrationFormView view) {
        this.view = view;
        this.model = new RegistrationModelImpl(this.view.getContext());
        this.model.setPresenter(this);
    }

    @Override
    public void onReady() {
        // The form is shown only after a status has been restored; otherwise onReady does nothing.
        if (this.workingHoursStatus != null) {
            this.view.showForm();
        }
    }

    @Override
    public void showError(final String message) {
        this.view.showError(message);
    }

    @Override
    public void restoreState(final Bundle arguments) {
        if (arguments != null) {
            this.workingHoursStatus = (ResponseWorkingHoursStatus)
                    arguments.getSerializable("working_hours_status");
        }
    }

    @Override
    public ArrayList buildFields() {
        final ArrayList<GenericField> fields = new ArrayList<>();
        // The single field runs from the current time up to limitDate(), so building fields needs
        // the status to be loaded.
        fields.add(new GenericField("254194949",
                "", 0, 0, this.currentDateTime(), this.limitDate()));
        return fields;
    }

    @Override
    public void onSuccess() {
        this.view.showSuccess();
    }

    @Override
    public void errorService(final HappyException ex) {
        this.view.errorService(ex);
    }

    @Override
    public ArrayList buildIncidenceFields() {
        final ArrayList<GenericField> result = new ArrayList<>();
        ArrayList<WorkingHourIncidence> incidences = this.workingHoursStatus.getWorkingHoursConfig().getIncidences();
        for (final WorkingHourIncidence incidence : incidences) {
            // Only incidences whose type equals 3 become options, each keyed by its numeric id as
            // text with empty date bounds.
            if (incidence.getType() == 3) {
                result.add(new GenericField(String.valueOf(incidence.getId()),
                        incidence.getName(), 0, 0, "", ""));
            }
        }
        return result;
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public String getPlannedIntervalMessage() {
        // The configured duration must be numeric text, or parseInt throws NumberFormatException.
        final String intervalTime = DateUtils.formatDurationHm(Integer.parseInt(
                this.workingHoursStatus.getWorkingHoursConfig().getPlannedHoursConfig()
                        .getPlannedIntervalTimeDuration()));
        final String intervalTimeStart = this.workingHoursStatus.getWorkingHoursConfig()
                .getPlannedHoursConfig().getPlannedIntervalTimeStart();
        final String intervalTimeEnd = this.workingHoursStatus.getWorkingHoursConfig()
                .getPlannedHoursConfig().getPlannedIntervalTimeEnd();

        // The two session texts are joined by a blank line, and the second has its three
        // placeholders filled with the duration, start time and end time in that order.
        return AppSession.getSessionString("SCHEDULE_TIME_REGISTRATION_MSG_1") + "\n\n" +
                AppUtils.replaceThreePlaceholders(
                        AppSession.getSessionString("SCHEDULE_TIME_REGISTRATION_MSG_2"),
                        intervalTime, intervalTimeStart, intervalTimeEnd);
    }

    /**
     * Scans all answers, so if two share an id the last one wins; with no match it returns null.
     */
    private GenericFieldAnswer findAnswer(final ArrayList answers, final String id) {
        GenericFieldAnswer result = null;
        for (final GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) answers) {
            if (id.equals(answer.getFieldId())) {
                result = answer;
            }
        }
        return result;
    }

    @Override
    public void onSubmit() {
        final GenericFormValidation validation = this.view.getFormValidation();
        final String errors = validation.getErrors();
        final ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        // An empty or null error text means the form passed validation.
        if (TextUtils.isEmpty(errors)) {
            final GenericFieldAnswer dateStart = this.findAnswer(answers, "254194949");
            final GenericFieldAnswer dateEnd = this.findAnswer(answers, "254194950");
            final GenericFieldAnswer type = this.findAnswer(answers, "254194951");
            final GenericFieldAnswer description = this.findAnswer(answers, "254194952");
            // Dates and description send the answer's value, while the type sends its selected
            // option id. All four answers are dereferenced directly.
            this.model.saveRegistration(dateStart.getValue(),
                    dateEnd.getValue(),
                    type.getOptionId(), description.getValue());
        } else {
            // When validation fails nothing is saved, and the collected errors are shown under the
            // warning title.
            this.view.showAlert(AppSession.getSessionString("WARNING"), errors);
        }
    }

    private String currentDateTime() {
        final Date now = Calendar.getInstance().getTime();
        return DateUtils.formatDate(now, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The limit counts today as the first allowed day: with 7 planned limit days, 6 days are
     * added, so the limit falls at the current time six days from now.
     */
    public String limitDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, this.workingHoursStatus.getWorkingHoursConfig().getPlannedHoursConfig().getPlannedLimitDays() - 1);
        final Date date = calendar.getTime();
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");

    }
}
