/*
 * Builds a bottom-anchored dialog where the user picks a working-hour incidence type from a
 * spinner, adds an optional comment, and saves, closes or deletes it. The constructor inflates the
 * form, wires the buttons and fills the spinner, then preselects any incidence already on the
 * response's interval. Results go back to the WorkingHourDialog listener through setIncidence or
 * clearIncidence. The overridden show() keeps the created AlertDialog, which the save, close and
 * delete paths dismiss, and restyles its window.
 */
package app.workinghours3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.binding.FormBinding2;

import screen.ScreenUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class IncidenceDialog extends AlertDialog.Builder {

    private final int dialogWidth;
    private final boolean isNew;
    private final WorkingHourDialog listener;
    private final Activity activity;
    private FormBinding2 binding;
    private final ResponseWorkingHoursStatus response;
    /**
     * Spinner entries: a placeholder with id -1 at index 0, then the configured incidences. Built
     * in setupSpinner.
     */
    private List incidences;
    /**
     * Assigned only in show(). The save, close and delete handlers dismiss through it, so they
     * rely on the dialog having been opened by this class's show().
     */
    private AlertDialog dialog;


    public IncidenceDialog(Activity activity, ResponseWorkingHoursStatus response, boolean isNew, WorkingHourDialog listener) {
        super(activity);
        this.activity = activity;
        this.response = response;
        this.isNew = isNew;
        this.listener = listener;
        // Integer division truncates; for example, a 1080 px screen gives 1080 * 95 / 100 = 1026
        // px.
        dialogWidth = (ScreenUtils.getScreenWidth(activity) * 95) / 100;
        buildView();
    }

    private void buildView() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        binding = FormBinding2.inflate(inflater, null, false);
        setView(binding.getRoot());

        // Order matters: fillExistingIncidence reads the list and adapter that setupSpinner
        // creates, so it must run after setupSpinner.
        setupButtons();
        setupSpinner();
        fillExistingIncidence();

        setOnDismissListener(IncidenceDialog::onDismissed);
        setOnCancelListener(IncidenceDialog::onCancelled);
    }

    private static void onCancelled(DialogInterface dialogInterface) {

    }

    private static void onDismissed(DialogInterface dialogInterface) {

    }

    private void onSaveClicked(View view) {
        saveIncidence();
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    private void onDeleteClicked(View view) {
        // Deletion needs confirmation, and only the accept answer reaches onDeleteConfirmed. The
        // activity must be a BaseActivity for this cast to succeed.
        DialogHelper.showOkCancelDialog((BaseActivity) activity,
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("DELETE_INCIDENCE"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                this::onDeleteConfirmed);

    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        cancelIncidence();
    }

    private void setupButtons() {
        binding.tagsInput.setHint("(" + AppSession.getSessionString("OPTIONAL") + ")");
        // icon deletes the incidence, avatar closes without saving, and button saves.
        binding.icon.setOnClickListener(this::onDeleteClicked);
        binding.avatar.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.avatar.setOnClickListener(this::onCancelClicked);
        binding.button.setText(AppSession.getSessionString("CONTINUE"));
        binding.button.setColorButton(AppUtils.primaryColor);
        binding.button.setButtonClickListener(this::onSaveClicked);
    }

    private void fillExistingIncidence() {
        if (response.getInterval() != null && response.getInterval().existsSelectedIncidence()) {
            // The delete icon is shown only when editing an existing entry, not when isNew.
            if (!isNew) {
                binding.icon.setVisibility(View.VISIBLE);
            }
            // findSelectedIndex skips the placeholder, so adding 1 maps back to the spinner
            // position. For example, a match at list index 3 returns 2 and selects 3, while no
            // match gives -1 + 1 = 0, the placeholder.
            if (response.getWorkingHoursConfig().getIncidences() != null && response.getWorkingHoursConfig().getIncidences().size() > 0)
                binding.spinner.setSelection(findSelectedIndex() + 1);
            binding.tagsInput.setText(response.getInterval().getSelectedIncidence().getComment());
            // Places the cursor after the prefilled comment.
            binding.tagsInput.setSelection(binding.tagsInput.getText().length());
        }
    }

    /**
     * Returns the last matching position among the spinner's incidences, not counting the
     * placeholder, or -1 if none matches.
     */
    private int findSelectedIndex() {
        int i;
        int selectedIndex = -1;
        for (i = 1; i < incidences.size(); i++) {
            WorkingHourIncidence element = (WorkingHourIncidence) incidences.get(i);
            if (element.getId() == response.getInterval().getSelectedIncidence().getId()) {
                selectedIndex = i - 1;
            }
        }
        return selectedIndex;
    }

    private void cancelIncidence() {
        // The listener removes the incidence, then the dialog closes.
        listener.clearIncidence();
        dialog.dismiss();
    }

    private void setupSpinner() {
        incidences = new ArrayList();
        // The placeholder keeps nothing valid preselected, and saveIncidence rejects it by its id
        // of -1.
        WorkingHourIncidence placeholder = new WorkingHourIncidence();
        placeholder.setId(-1);
        placeholder.setName(AppSession.getSessionString("SELECT_TYPE_INCIDENCE"));
        incidences.add(placeholder);
        for (WorkingHourIncidence inc : response.getWorkingHoursConfig().getIncidences()) {
            // Incidences whose type is 3 are left out of the choices.
            if (inc.getType() != 3) incidences.add(inc);
        }

        // Both overrides cast the adapter's view to TextView, so the item layout given here must
        // be a TextView. They show the incidence name instead of the item's toString().
        ArrayAdapter adapter = new ArrayAdapter(activity, 2131558943, incidences) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View parentView = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) parentView;
                tv.setText(((WorkingHourIncidence) incidences.get(position)).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.primaryColor);
                return parentView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View parentView = super.getView(position, convertView, parent);
                TextView tv = (TextView) parentView;
                tv.setText(((WorkingHourIncidence) incidences.get(position)).getName());
                tv.setTextSize(16);
                tv.setTextColor(AppUtils.primaryColor);
                // Only the closed spinner centres its text; drop-down rows keep their default
                // gravity.
                tv.setGravity(Gravity.CENTER);
                return parentView;
            }
        };

        binding.spinner.setAdapter(adapter);
    }

    private void saveIncidence() {
        WorkingHourIncidence incidence = (WorkingHourIncidence) binding.spinner.getSelectedItem();
        // The placeholder is still selected: show a warning and keep the dialog open.
        if (incidence.getId() == -1) {
            Toast.makeText(activity, AppSession.getSessionString("INCIDENCE_FORM_ERROR"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The comment is written onto the selected incidence object itself before that object is
        // handed to the listener.
        incidence.setComment(binding.tagsInput.getText().toString());
        listener.setIncidence(incidence);
        dialog.dismiss();
    }

    @Override
    public AlertDialog show() {
        // super.show() creates and shows the dialog, so its window exists before the attributes
        // below are changed.
        dialog = super.show();

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(20);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(shape);
        }

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copies the current window attributes so that only gravity, width and animation are
        // overridden.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = dialogWidth;
        wmlp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }
}
