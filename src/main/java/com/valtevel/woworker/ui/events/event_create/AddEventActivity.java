/*
 * Runs the screen for creating a new event or editing an existing one, and acts as the view that
 * EventFormPresenter drives. onCreate builds the presenter from the launching intent, fills the
 * form from the presenter's story or category, wires the switches and applies the primary-color
 * theme. Dates are chosen through a date picker followed by a time picker. Area and location come
 * back from AddEventListSelectorActivity through launcher callbacks. closeForm then sends the
 * collected fields in one of three ways: update the existing event, open the invitation screen
 * with an EventCreateRequest, or send a new event directly.
 */
package com.valtevel.woworker.ui.events.event_create;

import app.base.BaseActivity;
import app.binding.ProfileFormBinding2;
import app.event2.EventFormPresenter;
import app.event2.EventFormView;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.event3.EventCreateRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ui.dialogs.DialogHelper;
import ui.dialogs.PickerDialogs;

/**
 * The three switches decide where a submission goes: switchThree (guests), switchOne (create) and
 * switchTwo (confirmation). Their checked states are passed as booleans to every send method, and
 * toggling them also changes the save button label and shouldSelectGuests.
 */
public class AddEventActivity extends BaseActivity implements EventFormView {
    private EventFormPresenter presenter;

    private ProfileFormBinding2 binding;
    /**
     * A null start or end date means unset; an unset end date is sent as an empty string.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Dereferenced with getId() by each send path, so it must hold a value (possibly the
     * presenter's empty type) before submitting.
     */
    private EventType eventType;
    private LocationEvent location;
    /**
     * Kept so showToast can cancel the previous message instead of letting toasts queue up.
     */
    private Toast toast;
    /**
     * Holds the flag passed to setSaveEnabled; while true, toggling switches leaves the save label
     * and shouldSelectGuests alone.
     */
    private boolean editMode;
    /**
     * Read by closeForm to choose the invitation screen over a direct save for new events.
     */
    private boolean shouldSelectGuests;
    /**
     * Passed to updateEvent; the edit dialog's buttons set it just before updating.
     */
    private boolean resetConfirmations = false;
    /**
     * Created fresh by showDateTimePicker, then given its year, month and day by onDateSet and its
     * hour and minute by onTimeSet; seconds stay at the moment the picker opened.
     */
    Calendar selectedDateTime;

    private void showEditConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(AppSession.getSessionString("EDIT_EVENT"));
        builder.setMessage(AppSession.getSessionString("EDIT_EVENT_RESETTING_CONFIRMATIONS"));

        builder.setNeutralButton(AppSession.getSessionString("EDIT_EVENT_NO_RESET_CONFIRMATIONS"), (dialogInterface, i) -> this.onUpdateWithoutResetConfirm(dialogInterface, i));

        builder.setPositiveButton(AppSession.getSessionString("EDIT_EVENT_RESET_CONFIRMATIONS"), (dialogInterface, i) -> this.onResetConfirmationsConfirmed(dialogInterface, i));

        builder.setNegativeButton(AppSession.getSessionString("CANCEL"), (dialogInterface, i) -> this.onEditDialogCancelled(dialogInterface, i));

        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog buttons only exist once the dialog is shown, so they are recolored after
        // show().
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(AppUtils.primaryColor);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppUtils.primaryColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.gray_700));
    }

    private boolean shouldShowGuestConfirmation() {
        // Dereferences getCategory(), so it is only reached on paths that setupSwitches registers
        // after confirming a category exists.
        return !binding.switchThree.isChecked() && !presenter.getCategory().isCategoryInformative() && presenter.hasInformativeCategory() && !binding.switchOne.isChecked();
    }

    private boolean hasCategory() {
        return presenter.getCategory() != null;
    }

    private void setConfirmationSwitchesVisible(boolean visible) {
        // Showing restores only visibility and leaves checked states untouched; switchTwo
        // additionally needs shouldShowGuestConfirmation.
        if (visible) {
            if (presenter.hasInformativeCategory()) {
                binding.switchOne.setVisibility(View.VISIBLE);
                if (shouldShowGuestConfirmation()) {
                    binding.switchTwo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Unchecking before hiding keeps a hidden switch from sending true to the send
            // methods.
            binding.switchOne.setChecked(false);
            binding.switchTwo.setChecked(false);
            binding.switchOne.setVisibility(View.GONE);
            binding.switchTwo.setVisibility(View.GONE);
        }
    }

    private void onConfirmationToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.switchTwo, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switchTwo, ContextCompat.getColor(AddEventActivity.this, R.color.gray_2));
        }
    }

    private void onEditDialogCancelled(DialogInterface dialogInterface, int i) {
        resetConfirmations = false;
        dialogInterface.cancel();
    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        // When editing, the photo view is told about the story's original images, videos and
        // document URL; a new event just submits everything.
        if (presenter.getStory() != null) {
            binding.photoView.submitWithRemovals(
    presenter.getStory().getImages(),
                    presenter.getStory().getVideos(),
    presenter.getStory().getDocumentUrl()
            );
        } else {
            binding.photoView.submitAll();
        }
        hideKeyboard2();
        // Calls the superclass directly so this class's onBackPressed does not run the
        // unsaved-changes check a second time.
        super.onBackPressed();
    }

    private void onClearEndDate(DialogInterface dialogInterface, int i) {
        endDate = null;
        binding.labelThree.setText(AppSession.getSessionString("TO_DATE"));
    }

    private void onChangeDateConfirmed(int type, DialogInterface dialogInterface, int i) {
        showDateTimePicker(type);
    }

    private void openInvitationScreen(EventCreateRequest request) {
        Intent i = new Intent(AddEventActivity.this, InvitationCoworkerActivity.class);
        // The invitation screen takes over sending; its result comes back through
        // onInvitationsResult.
        i.putExtra("new_event", request);
        launcher.launch(i, result -> this.onInvitationsResult(result));
    }

    private void onStartDateClick(View view) {
        // Type 0 marks the start date and type 1 the end date throughout the picker methods.
        showDateTimePicker(0);
    }

    private void openAreaSelector() {
        Intent i = new Intent(AddEventActivity.this, AddEventListSelectorActivity.class);
        // Type 0 pairs with onEventTypeResult, which reads the "event_type" extra; the current
        // type is passed along when one is set.
        i.putExtra("type", 0);
        i.putExtra("area", presenter.getArea());
        if (eventType != null) {
            i.putExtra("event_type", eventType);
        }
        launcher.launch(i, result -> this.onEventTypeResult(result));
    }

    private void onEndDateClick(View view) {
        // A set end date opens a delete-or-change dialog instead of the picker.
        if (endDate != null) {
            showDeleteDateDialog(1);
        } else {
            showDateTimePicker(1);
        }
    }

    private void onAreaClick(View view) {
        openAreaSelector();
    }

    private void openLocationSelector() {
        // When editing a story that is past its confirmation limit date, the location cannot be
        // changed and only a toast is shown.
        if (presenter.getStory() != null && presenter.getStory().isAfterEventConfirmationLimitDate()) {
            showToast(AppSession.getSessionString("CANT_EDIT_LOCATION"));
        } else {
            Intent i = new Intent(AddEventActivity.this, AddEventListSelectorActivity.class);
            // Type 1 pairs with onLocationResult and result code 120.
            i.putExtra("type", 1);
            i.putExtra("area", presenter.getArea());
            if (location != null) {
                i.putExtra("location", location);
            }
            launcher.launch(i, result -> this.onLocationResult(result));
        }
    }

    private void onLocationClick(View view) {
        openLocationSelector();
    }

    private void onSubmitClick(View view) {
        // Only these five values go to the presenter; the end date, media and switch states are
        // read later by the methods that closeForm dispatches to.
        presenter.submitEvent(
                binding.nameInput.getText().toString(),
                startDate,
                eventType,
                location,
                binding.tagsInput.getText().toString()
        );
    }

    private void styleActionBarIcon() {
        ActionBar s = getSupportActionBar();
        // Runs on every resume to reapply the tinted back arrow, matching what setTitle sets.
        if (s != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.button_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                s.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    private void onInvitationsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Forwards the invitation screen's data to this screen's caller under result code 129;
            // any other result leaves the form open.
            setResult(129, result.getData());
            finish();
        }
    }

    private void setupConfirmationSwitch() {
        if (shouldShowGuestConfirmation()) {
            // The listener is attached only when the switch is shown; the hidden branch also
            // unchecks it so it sends false.
            binding.switchTwo.setVisibility(View.VISIBLE);
            binding.switchTwo.setOnCheckedChangeListener((compoundButton, isChecked) -> this.onConfirmationToggled(compoundButton, isChecked));
        } else {
            binding.switchTwo.setChecked(false);
            binding.switchTwo.setVisibility(View.GONE);
        }
    }

    private void onEventTypeResult(ActivityResult result) {
        // Only result code 134 with a non-null type replaces the event type; anything else keeps
        // the previous one.
        if (result.getResultCode() == 134) {
            if (result.getData() != null) {
                EventType type = (EventType) result.getData().getSerializableExtra("event_type");
                if (type != null) {
                    setEventType(type);
                }
            }
        }
    }

    private void onGuestsToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.switchThree, AppUtils.primaryColor);
            // Turning guests on hides and unchecks both confirmation switches; in create mode the
            // save button becomes "select guests".
            setConfirmationSwitchesVisible(false);
            if (!editMode) {
                binding.saveButton.setText(AppSession.getSessionString("SELECT_GUESTS"));
                shouldSelectGuests = true;
            }
        } else {
            AppUtils.tintSwitch(binding.switchThree, ContextCompat.getColor(this, R.color.gray_2));
            setConfirmationSwitchesVisible(true);
            if (!editMode) {
                binding.saveButton.setText(AppSession.getSessionString("CREATE_EVENT"));
                shouldSelectGuests = false;
            }
            // Without an informative category, switchOne stays hidden yet is checked here, so true
            // is still sent as its value.
            if (!presenter.hasInformativeCategory()) {
                binding.switchOne.setChecked(true);
            }
        }
        // Without an informative category the label always returns to "create event".
        // shouldSelectGuests may still be true, but closeForm also requires an informative
        // category, so it still saves directly.
        if (!presenter.hasInformativeCategory()) {
            binding.saveButton.setText(AppSession.getSessionString("CREATE_EVENT"));
        }
    }

    private void onCreateToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.switchOne, AppUtils.primaryColor);
            if (!editMode) {
                binding.saveButton.setText(AppSession.getSessionString("CREATE_EVENT"));
                shouldSelectGuests = false;
            }
            // Both branches rerun setupConfirmationSwitch because its condition reads switchOne:
            // checking it hides switchTwo and unchecking it can show switchTwo.
            setupConfirmationSwitch();

        } else {
            AppUtils.tintSwitch(binding.switchOne, ContextCompat.getColor(this, R.color.gray_2));
            if (!editMode) {
                binding.saveButton.setText(AppSession.getSessionString("SELECT_GUESTS"));
                shouldSelectGuests = true;
            }
            setupConfirmationSwitch();
        }
    }

    private void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == 120) {
            if (result.getData() != null) {
                LocationEvent location = (LocationEvent) result.getData().getSerializableExtra("location");
                if (location != null) {
                    setLocation(location);
                }
            }
        }
    }

    private void saveNewEvent() {
        // Example: with no end date, end is "" while the start is always formatted, so startDate
        // must already be set.
        String end = endDate != null ? DateUtils.formatDateUtc(endDate) : "";

        presenter.sendNewEvent(
                binding.nameInput.getText().toString(),
                binding.tagsInput.getText().toString(),
                DateUtils.formatDateUtc(startDate),
                end,
                location,
                eventType.getId(),
                binding.photoView.getImages(),
                binding.photoView.getVideo(),
                binding.switchThree.isChecked(),
                binding.switchOne.isChecked()
        );
    }

    private void onTimeSet(int type, TimePicker timePicker, int hourOfDay, int minute) {
        selectedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedDateTime.set(Calendar.MINUTE, minute);

        // The fields are not set here; the presenter receives the new time paired with the other,
        // unchanged date.
        if (type == 0) {
            presenter.onDateSelected(selectedDateTime.getTime(), endDate, type);
        } else {
            presenter.onDateSelected(startDate, selectedDateTime.getTime(), type);
        }
    }

    private void updateExistingEvent() {
        String end = endDate != null ? DateUtils.formatDateUtc(endDate) : "";
        // Unlike saveNewEvent, the area id goes first and the guests flag is forced false in edit
        // mode.
        presenter.updateEvent(
                presenter.getArea().getId(),
                binding.tagsInput.getText().toString(),
                DateUtils.formatDateUtc(startDate),
                binding.nameInput.getText().toString(),
                eventType.getId(),
                end,
                location,
                resetConfirmations,
                presenter.getInvitedCoworkers(),
                !editMode && binding.switchThree.isChecked(),
                binding.switchOne.isChecked(),
                binding.switchTwo.isChecked()
        );
    }

    private void confirmDiscardChanges() {
        // Despite its name, this holds the resolved message text; it switches to the edit wording
        // when a story is being edited.
        String messageKey = AppSession.getSessionString("CREATE_EVENT_CANCEL_MSG");

        if (presenter.getStory() != null) {
            messageKey = AppSession.getSessionString("EDIT_EVENT_CANCEL_MSG");
        }

        DialogHelper.showOkCancelDialog(
                this,
                AppSession.getSessionString("CREATE_MESSAGE_CANCEL_TITLE"),
                messageKey,
                AppSession.getSessionString("EXIT"),
                AppSession.getSessionString("CANCEL"),
                (dialogInterface, i) -> this.onDiscardConfirmed(dialogInterface, i)
        );
    }

    private void onDateSet(int type, Calendar calendar, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only the date is set here; the time picker opens on calendar's hour and minute. For an
        // end date after a 10:00 start, that is 10:30.
        selectedDateTime.set(year, month, dayOfMonth);

        PickerDialogs.showTimePicker(this, (time, h, m) -> AddEventActivity.this.onTimeSet(type, time, h, m), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    private void applyTheme() {
        // Name input
        AppUtils.tintEditText(binding.nameInput);


        // Date label drawables
        Drawable calendar = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.calendar_copia_7, null);
        if (calendar != null) {
            calendar.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
        binding.descriptionLabel.setCompoundDrawablesWithIntrinsicBounds(calendar, null, null, null);
        binding.labelThree.setCompoundDrawablesWithIntrinsicBounds(calendar, null, null, null);
        binding.descriptionLabel.setTextColor(AppUtils.primaryColor);
        binding.labelThree.setTextColor(AppUtils.primaryColor);
        binding.firstLabel.setTextColor(AppUtils.primaryColor);

        // Location marker
        Drawable pin = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.position, null);
        if (pin != null) {
            pin.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
        binding.secondLabel.setCompoundDrawablesWithIntrinsicBounds(pin, null, null, null);
        binding.secondLabel.setTextColor(AppUtils.primaryColor);

        // Tags
        AppUtils.tintEditText(binding.tagsInput);

        // Switches
        if (binding.switchThree.isChecked()) {
            AppUtils.tintSwitch(binding.switchThree, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switchThree, ContextCompat.getColor(this, R.color.gray_2));
        }

        if (binding.switchOne.isChecked()) {
            AppUtils.tintSwitch(binding.switchOne, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switchOne, ContextCompat.getColor(this, R.color.gray_2));
        }

        if (binding.switchTwo.isChecked()) {
            AppUtils.tintSwitch(binding.switchTwo, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.switchTwo, ContextCompat.getColor(this, R.color.gray_2));
        }

        // Save button
        binding.saveButton.setColorButton(AppUtils.primaryColor);

    }

    private void goToInvitations() {
        // Pending media uploads start before the image and video lists are read for the request.
        binding.photoView.uploadPendingData();
        String end;
        String name = binding.nameInput.getText().toString();
        String start = DateUtils.formatDateUtc(startDate);
        end = endDate != null ? DateUtils.formatDateUtc(endDate) : "";
        String type = eventType.getId();
        String tags = binding.tagsInput.getText().toString();
        ArrayList<String> images = binding.photoView.getImages();
        String video = binding.photoView.getVideo();
        boolean hasGuests = binding.switchThree.isChecked();
        boolean createEvent = binding.switchOne.isChecked();
        boolean viewAttendees = binding.switchTwo.isChecked();
        // Needs getArea() and eventType to be non-null, just like the other send paths.
        String areaId = presenter.getArea().getId();

        openInvitationScreen(new EventCreateRequest(
                name,
                tags,
                start,
                end,
                location,
                type,
                presenter.getInvitedCoworkers(),
                images,
                video,
                hasGuests,
                createEvent,
                viewAttendees,
                areaId
        ));
    }

    private void onUpdateWithoutResetConfirm(DialogInterface dialogInterface, int i) {
        resetConfirmations = false;
        updateExistingEvent();
    }

    private void setLocation(LocationEvent location) {
        // A null location, or one whose isEmpty() is true, leaves both the field and the label
        // unchanged.
        if (location != null && !location.isEmpty()) {
            binding.secondLabel.setText(location.getTitle());
            this.location = location;
        }
    }

    private void setEventType(EventType eventType) {
        // There is no null check, so a null type would fail on getTitle().
        binding.firstLabel.setText(eventType.getTitle());
        this.eventType = eventType;
    }

    private boolean canToggleCreateEvent() {
        // Same test as shouldShowGuestConfirmation, except that switchOne is not checked.
        return !binding.switchThree.isChecked() && !presenter.getCategory().isCategoryInformative() && presenter.hasInformativeCategory();
    }

    private void onResetConfirmationsConfirmed(DialogInterface dialogInterface, int i) {
        resetConfirmations = true;
        updateExistingEvent();
    }

    /**
     * Gives the earliest selectable date for the picker. For the end date (type 1) with a start
     * date set, it returns the start time itself and also moves the passed calendar 30 minutes
     * past the start time. So the picker opens at, for example, 10:00 + 30 min = 10:30. In
     * every other case it returns now minus one second, so the current moment is still selectable
     * even though the picker reads the limit a little later.
     */
    private long computeMinDate(int type, Calendar start) {
        long value;
        if (type == 1) {
            if (startDate != null) {
                long offset = TimeUnit.MINUTES.toMillis(30);
                start.setTimeInMillis(startDate.getTime() + offset);
                return startDate.getTime();
            } else {
                value = System.currentTimeMillis();
            }
        } else {
            value = System.currentTimeMillis();
        }
        // Only reached for the start date, or for an end date with no start set; the start-date
        // branch returns earlier without subtracting.
        return value - 1000;
    }

    private void setupSwitches() {
        if (presenter.getCategory() != null) {

            // In edit mode the switches are not made visible here, but their listeners are still
            // attached.
            if (hasCategory()) {
                if (!editMode) {
                    binding.switchThree.setVisibility(View.VISIBLE);
                }
                binding.switchThree.setOnCheckedChangeListener((compoundButton, isChecked) -> this.onGuestsToggled(compoundButton, isChecked));
            } else {
                binding.switchThree.setVisibility(View.GONE);
            }

            if (canToggleCreateEvent()) {
                if (!editMode) {
                    binding.switchOne.setVisibility(View.VISIBLE);
                }
                binding.switchOne.setOnCheckedChangeListener((compoundButton, isChecked) -> this.onCreateToggled(compoundButton, isChecked));
            } else {
                binding.switchOne.setVisibility(View.GONE);
            }

            // This runs after fillFromStory, so it can hide and uncheck the switchTwo that
            // fillFromStory showed.
            setupConfirmationSwitch();
        }
    }

    @Override
    public void setEndDate(Date endDate) {
        // A null end date clears it through refreshDates, which also resets the label.
        if (endDate != null) {
            binding.labelThree.setText(DateUtils.formatDate(endDate, "dd MMM. HH:mm"));
            this.endDate = endDate;
        } else
            refreshDates();
    }

    @Override
    public MultiAutoCompleteTextView getMentionsView() {
        return binding.tagsInput;
    }

    @Override
    public void setStartDate(Date startDate) {
        // A null start date clears it through clearStartDate.
        if (startDate != null) {
            binding.descriptionLabel.setText(DateUtils.formatDate(startDate, "dd MMM. HH:mm"));
            this.startDate = startDate;
        } else
            clearStartDate();
    }

    @Override
    public void refreshDates() {
        // Clears only the end date; the start date is kept.
        endDate = null;
        binding.labelThree.setText(AppSession.getSessionString("TO_DATE"));
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void closeForm() {
        // An informative event is updated without asking about confirmations; any other edited
        // event first gets the three-button dialog.
        if (presenter.getStory() != null) {
            if (presenter.getStory().isEventInformative()) {
                updateExistingEvent();
            } else {
                showEditConfirmationDialog();
            }
        } else if (presenter.hasInformativeCategory() && shouldSelectGuests) {
            goToInvitations();
        } else {
            saveNewEvent();
        }
    }

    public void fillFromStory(Category category, Story story) {
        if (story != null) {
            binding.nameInput.setText(story.getTitle());
            binding.tagsInput.setText(story.getText());
            if (!TextUtils.isEmpty(story.getEventDateStart())) {
                setStartDate(DateUtils.parseDate(story.getEventDateStart()));
            }
            if (!TextUtils.isEmpty(story.getEventDateFinish())) {
                setEndDate(DateUtils.parseDate(story.getEventDateFinish()));
            }
            setEventType(story.getEventType());
            // A location without an id is swapped for the presenter's empty location, which
            // setLocation ignores if isEmpty() reports it empty.
            setLocation(story.getEventLocation().getId() == null ? presenter.createEmptyLocation() : story.getEventLocation());
            if (story.getImages().size() > 0) {
                binding.photoView.restoreFiles(story.getImages());
            }
            if (story.getVideos().size() > 0) {
                // Only the first video gets an online thumbnail.
                binding.photoView.setOnlineThumbnail(story.getVideos().get(0));
            }
            if (story.getMentions().size() > 0) {
                presenter.sendMentions();
            }
            // In edit mode the guests switch is always hidden. These setChecked calls run before
            // setupSwitches adds listeners, so no toggle handler fires.
            binding.switchThree.setVisibility(View.GONE);
            if (!story.isEventInformative() && presenter.hasInformativeCategory()) {
                binding.switchOne.setVisibility(View.VISIBLE);
                binding.switchOne.setChecked(AppUtils.isFirstValue(story.getCanJoin()));
            } else {
                binding.switchOne.setVisibility(View.GONE);
            }
            if (!story.isEventInformative() && presenter.hasInformativeCategory()) {
                binding.switchTwo.setVisibility(View.VISIBLE);
                binding.switchTwo.setChecked(AppUtils.isFirstValue(story.getCanInvite()));
            } else {
                binding.switchTwo.setVisibility(View.GONE);
            }
            binding.saveButton.setText(AppSession.getSessionString("SAVE_CHANGES"));
        } else {
            // The create branch dereferences category, so a new event needs a non-null category.
            if (category.isCategoryInformative()) {
                binding.switchThree.setChecked(false);
                binding.switchOne.setChecked(false);
                binding.switchTwo.setChecked(false);
                binding.sectionFive.setVisibility(View.GONE);
            }
            if (!presenter.hasInformativeCategory()) {
                // The listener is not attached yet, so onGuestsToggled does not run, and the label
                // and shouldSelectGuests keep their defaults.
                binding.switchThree.setChecked(true);
            }
        }
    }

    public void clearStartDate() {
        startDate = null;
        binding.descriptionLabel.setText(AppSession.getSessionString("FROM_DATE"));
    }

    @Override
    public void setTitle(String title) {
        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable resId = ResourcesCompat.getDrawable(getResources(), R.drawable.button_back, null);
            if (resId != null) {
                resId.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(resId);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showError(String message) {
        // Errors are shown through the loading display with the message set.
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void clearDraft() {
        // Resets the type and location through their setters and returns the button to create
        // mode.
        setEventType(presenter.createEmptyType());
        setLocation(presenter.createEmptyLocation());
        binding.saveButton.setText(AppSession.getSessionString("CREATE_EVENT"));
        shouldSelectGuests = false;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }


    @Override
    public AddPhotoView getPhotoView() {
        return binding.photoView;
    }

    @Override
    public Context getContext() {
        // Returns the application context, which is used for the drawables and the toast; dialogs
        // use the activity itself.
        return getApplicationContext();
    }

    @Override
    public void onSendComplete() {
        // Starts pending uploads before reporting RESULT_OK and closing.
        binding.photoView.uploadPendingData();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setCompanyId(String companyId) {
        binding.photoView.initUploader(this, companyId);
        binding.photoView.setAlwaysVisible(true);
        binding.photoView.renderFiles();
    }

    @Override
    public void onBackPressed() {
        // The same unsaved-changes check runs for the toolbar home button in
        // onOptionsItemSelected.
        if (presenter.hasUnsavedChanges(binding.nameInput.getText().toString(), location, binding.tagsInput.getText().toString(), binding.photoView)) {
            confirmDiscardChanges();
        } else {
            hideKeyboard2();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the presenter is built and fillFromStory, which reads and
        // writes its views.
        binding = ProfileFormBinding2.getInflated(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.photoView.setDeliveryType(2);
        presenter = new EventFormPresenter(this, getIntent());
        presenter.onFormChanged();
        // Runs before setupSwitches and applyTheme so that both see the restored switch states.
        fillFromStory(presenter.getCategory(), presenter.getStory());

        binding.nameInput.setHint("(".concat(AppSession.getSessionString("MANDATORY").concat(")")));

        // Start date
        binding.sectionTwo.setOnClickListener(view -> this.onStartDateClick(view));

        // End date
        binding.sectionFour.setOnClickListener(view -> this.onEndDateClick(view));

        binding.tagsInput.setHint("(".concat(AppSession.getSessionString("MANDATORY").concat(")")));
        // Dereferences getArea(), so the presenter must have an area by this point.
        binding.tagsInput.setGroup(presenter.getArea().getId());

        binding.sectionOne.setOnClickListener(view -> this.onAreaClick(view));

        // Location
        binding.sectionThree.setOnClickListener(view -> this.onLocationClick(view));

        // Switch listeners are attached only after the form is filled, so restored values do not
        // trigger the toggle handlers.
        setupSwitches();

        binding.saveButton.setButtonClickListener(view -> this.onSubmitClick(view));

        applyTheme();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (presenter.hasUnsavedChanges(binding.nameInput.getText().toString(), location, binding.tagsInput.getText().toString(), binding.photoView)) {
                confirmDiscardChanges();
            } else {
                hideKeyboard2();
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        styleActionBarIcon();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // The incoming flag is stored directly as editMode, which governs label and visibility
        // changes.
        editMode = enabled;
    }

    public void showDeleteDateDialog(int type) {

        // The positive choice clears the end date and the negative choice reopens the picker for
        // the same type; the only caller passes 1.
        DialogHelper.showYesNoDialog(
                AddEventActivity.this,
                AppSession.getSessionString("SURE_TO_DELETE_DATE"),
                AppSession.getSessionString("DELETE_FINISH_DATE"),
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CHANGE"),
                (dialogInterface, i) -> AddEventActivity.this.onClearEndDate(dialogInterface, i),
                (dialogInterface, i) -> this.onChangeDateConfirmed(type, dialogInterface, i)
        );
    }

    public void showDateTimePicker(int type) {

            //launch datepicker modal
        Calendar calendar = Calendar.getInstance();
        // Each call starts from new calendars, so no date or time from an earlier pick carries
        // over.
        selectedDateTime = Calendar.getInstance();

            // For an end date with a start set, this also moves calendar to 30 minutes after the
            // start, which seeds both pickers.
            long minDate = computeMinDate(type, calendar);

            PickerDialogs.showDatePicker(AddEventActivity.this,
                    (time, year, month, day) -> this.onDateSet(type, calendar, time, year, month, day),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    0L,
                    minDate);
        }

    @Override
    public Activity getActivity() {
        // Returns this activity instance itself.
        return this;
    }
}
