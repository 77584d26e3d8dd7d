/*
 * Drives the event create and edit form: it reads the area, the category and an optional story
 * from the launching intent, sets the form title, wires the photo picker and the mention
 * suggestions, validates input, and hands save requests to a StoryPresenterImpl. It registers
 * itself as that presenter's StoryView, so loading, error and completion callbacks come back
 * through it and are passed on to the EventFormView. Edit mode is chosen when the intent carries a
 * "story" extra. In that mode story and storyId are set, and updateEvent, updateSaveState and
 * buildTitle act on them. Everything past the basic wiring happens only when logged-in user data
 * exists.
 */
package app.event2;

import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.stories.StoryViewListener;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.MentionsController;
import app.util3.TextLinkSpan;
import ui.dialogs.DialogHelper;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.event3.EventCreateRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class EventFormPresenter implements StoryView, StoryViewListener
{
    private final EventFormView view;
    private final ResponseLogin userData;
    private MentionsController mentionsManager;
    /**
     * Created in the constructor with this object as its view, so its save callbacks arrive in the
     * StoryView methods below.
     */
    private final StoryPresenter presenter;
    private Category category;
    private CompanyArea area;
    /**
     * An empty string marks a new event; readIntentExtras replaces it with the edited story's id,
     * and updateSaveState treats a non-empty value as edit mode.
     */
    private String storyId = "";
    private Story story;
    /**
     * Computed once in the constructor from the area, so it does not follow later changes.
     */
    private boolean hasInformativeCategory;

    /**
     * Order matters: readIntentExtras must run before buildTitle (which reads story and category)
     * and before hasInformativeType (which reads area). Without user data none of it runs, and
     * area, category and mentionsManager stay null.
     */
    public EventFormPresenter(EventFormView view, Intent intent) {
        this.view = view;
        presenter = new StoryPresenterImpl(view.getContext());
        presenter.setView(this);
        view.getPhotoView().setIAddPhoto(this);
        userData = presenter.getUserData();

        if (userData != null) {
            readIntentExtras(intent);
            view.setTitle(buildTitle());
            view.setCompanyId(userData.getSessionId());
            hasInformativeCategory = hasInformativeType();
            initMentions();
        }
    }

    // -----------------------------------------------------------------------------------------
    //
    // Interface StoryView
    //
    // -----------------------------------------------------------------------------------------

    @Override
    public void onSendComplete() {
        // Loading is ended before the view is told the send finished.
        view.finishLoading();
        view.onSendComplete();
    }

    @Override
    public void startLoading(String message, boolean lockRotation) {
        // The loading message is shown through showError, and lockRotation is not used.
        view.showError(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    // -----------------------------------------------------------------------------------------
    //
    // Interface StoryViewListener
    //
    // -----------------------------------------------------------------------------------------

    @Override
    public void onStoryDismiss() {
        // do nothing
    }

    @Override
    public void onStoryRefresh() {
        // do nothing
    }

    /**
     * When the saved story opens, the spinner is stopped and the form is closed.
     */
    @Override
    public void onStoryOpen() {
        view.finishLoading();
        view.closeForm();
    }

    // -----------------------------------------------------------------------------------------
    //
    // Public Methods
    //
    // -----------------------------------------------------------------------------------------

    public CompanyArea getArea() {
        return area;
    }

    public Category getCategory() {
        return category;
    }

    public Story getStory() {
        return story;
    }

    /**
     * Returns whatever the mentions controller has collected, so initMentions must have run first.
     */
    public ArrayList getInvitedCoworkers() {
        return mentionsManager.getMentions();
    }

    public boolean hasInformativeCategory() {
        return hasInformativeCategory;
    }

    public void onFormChanged() {
        updateSaveState();
    }

    public void sendNewEvent(String title,
                             String eventDescription,
                             String isoStartDate,
                             String isoEndDate,
                             LocationEvent location,
                             String type,
                             ArrayList images,
                             String video,
                             boolean isPrivate,
                             boolean isAllDay) {
        // The invited coworkers come from the mentions field, the recurrent-occurrence flag is
        // fixed to false, and the area id comes from the intent area, which therefore must be
        // non-null.
        EventCreateRequest request = new EventCreateRequest(
                title,
                eventDescription,
                isoStartDate,
                isoEndDate,
                location,
                type,
                getInvitedCoworkers(),
                images,
                video,
                isPrivate,
                isAllDay,
                false,
                area.getId());

        // An empty id, no recurrence, an empty participants list (the invited coworkers ride in the
        // request) and event type 0 are what this presenter sends for a new event.
        presenter.saveEvent("", request, false, new ArrayList<>(), 0);
    }

    public void updateEvent(String areaId, String eventDescription, String isoStartDate, String title, String type,
                            String isoEndDate, LocationEvent location, boolean isRecurrent,
                            ArrayList invitedCoworkers, boolean isPrivate,
                            boolean isAllDay, boolean isRecurrentOccurrence) {

        // Images and video are taken from the photo view rather than from the parameters, while
        // the area id is the one passed in.
        EventCreateRequest request = new EventCreateRequest(title,
                eventDescription,
                isoStartDate,
                isoEndDate,
                location,
                type,
                invitedCoworkers,
                view.getPhotoView().getImages(),
                view.getPhotoView().getVideo(),
                isPrivate,
                isAllDay,
                isRecurrentOccurrence,
                areaId);

        // When an existing story is being edited, the request's visible flag is always cleared
        // before saving.
        if (story != null) {
            if (request.isVisible()) {
                request.setVisible(false);
            }
        }

        // storyId comes from the intent story. The participants (the coworkers already invited) and
        // the event date id come from the edited story.
        presenter.saveEvent(storyId, request, isRecurrent, story.getCoworkersInvited(), story.getIdEventDate());
    }

    /**
     * Validates the fields and reports all problems in one dialog. When they are valid, the form
     * closes only if no photo upload is pending; otherwise a waiting message is shown, for images
     * when the data type is 0 and for video for any other type.
     */
    public void submitEvent(String title, Date startDate, EventType type,
                            LocationEvent location, String eventDescription) {
        String errorString = validateForm(title, startDate, type, location, eventDescription);

        // An empty result means valid. For example, an empty title plus a null location yields two
        // messages joined by a newline, which sends control to the dialog branch.
        if (errorString.length() == 0) {

            if (!view.getPhotoView().checkPendingUpload()) {
                view.closeForm();
            } else {
                if (view.getPhotoView().getDataType() == 0) {
                    view.showError(AppSession.getSessionString("UPLOADING_IMAGES"));
                } else {
                    view.showError(AppSession.getSessionString("UPLOADING_VIDEO"));
                }
            }
        } else {
            DialogHelper.showErrorDialog((BaseActivity) view.getActivity(), AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), errorString);
        }
    }

    /**
     * Mode 0 applies the start date, and any other mode applies the end date, but only when
     * validateDates returns no error.
     */
    public void onDateSelected(Date startDate, Date endDate, int mode) {
        String dateResponse = validateDates(startDate, endDate);

        if (dateResponse.length() == 0) {
            if (mode == 0) {
                view.setStartDate(startDate);
            } else {
                view.setEndDate(endDate);
            }
        } else {

            // Matches only when the start being after the end is the sole error. If the start is
            // also in the past, the concatenated text differs and the plain error dialog is shown
            // instead.
            if (dateResponse.equals(AppSession.getSessionString("START_LATER_END_DATE"))) {
                DialogHelper.showOkCancelDialog((BaseActivity) view.getActivity(),
                        AppSession.getSessionString("ERROR"), AppSession.getSessionString("EVENT_CONFIRM_START_DATE"),
                        AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"),
                        (dialogInterface, i) -> {
                            // Accepting keeps the new start date despite the conflict, then asks
                            // the view to redraw both dates.
                            view.setStartDate(startDate);
                            view.refreshDates();
                        });
            } else {
                DialogHelper.showErrorDialog((BaseActivity) view.getActivity(),
                        AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), dateResponse);
            }
        }
    }

    /**
     * Placeholder choice with id "0" and a localized "no location" title.
     */
    public LocationEvent createEmptyLocation() {
        LocationEvent emptyLocation = new LocationEvent();
        emptyLocation.setId("0");
        emptyLocation.setTitle(AppSession.getSessionString("NO_LOCATION"));
        return emptyLocation;
    }

    public EventType createEmptyType() {
        EventType notCategory = new EventType();
        notCategory.setId("0");
        notCategory.setTitle(AppSession.getSessionString("NO_CATEGORY"));
        return notCategory;
    }

    /**
     * Copies the edited story's mentions into the mentions controller, so it needs both a story
     * and initMentions to have run.
     */
    public void sendMentions() {
        mentionsManager.setMentions(story.getMentions());
    }

    /**
     * True if any text field is non-empty, a location is set, a video is present or at least one
     * image exists. The video is read from the photoView parameter and the images from the view's
     * own photo view.
     */
    public boolean hasUnsavedChanges(String title, LocationEvent location, String eventDescription, AddPhotoView photoView) {
        return !TextUtils.isEmpty(title)
                || location != null || !TextUtils.isEmpty(eventDescription)
                || !TextUtils.isEmpty(photoView.getVideo())
                || view.getPhotoView().getImages().size() > 0;
    }

    // -----------------------------------------------------------------------------------------
    //
    // Internal Logic
    //
    // -----------------------------------------------------------------------------------------

    private boolean hasInformativeType() {
        // The area counts as informative when it contains a category found by type 11.
        return area.findCategoryByType(11) != null;
    }

    private String validateDates(Date start, Date end) {
        StringBuffer buffer = new StringBuffer();

        // The start may be up to one hour in the past. For example, at 10:00 a start of 9:30
        // passes and a start of 8:59 fails.
        Date currentDate = new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)); // 1H de Tolerancia

        if (start != null && start.before(currentDate)) {
            buffer.append(AppSession.getSessionString("PAST_START_DATE"));
        }

        // Messages are appended with no separator. When start equals end, neither of the inner
        // checks fires.
        if (start != null && end != null) {
            if (start.after(end)) {
                buffer.append(AppSession.getSessionString("START_LATER_END_DATE"));
            }

            // An end after the start must be at least 30 minutes later. For example, 10:00 to
            // 10:20 is a 20-minute gap, which is under 30, so PAST_END_DATE is added.
            if (end.after(start)) {
                long minutes30 = TimeUnit.MINUTES.toMillis(30);
                long distance = end.getTime() - start.getTime();

                if (distance < minutes30) {
                    buffer.append(AppSession.getSessionString("PAST_END_DATE"));
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Each failed check adds one localized line. title and eventDescription must be non-null,
     * because length() is called on them.
     */
    private String validateForm(String title, Date dateStart, EventType dateCategory, LocationEvent location, String eventDescription) {
        StringBuffer buffer = new StringBuffer();

        if (title.length() == 0) {
            buffer.append(AppSession.getSessionString("NEW_DOCUMENT_ERROR_TITLE")).append("\n");
        }

        if (dateStart == null) {
            buffer.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_START_DATE")).append("\n");
        }

        if (dateCategory == null) {
            buffer.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_EVENT_TYPE")).append("\n");
        }

        if (location == null) {
            buffer.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_EVENT_LOCATION")).append("\n");
        }

        if (eventDescription.length() == 0) {
            buffer.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_MESSAGE"));
        }

        return buffer.toString();
    }

    private void updateSaveState() {
        // In edit mode save stays enabled. For a new event, every form change disables save and
        // clears the draft.
        if (story != null || !storyId.equals("")) {
            view.setSaveEnabled(true);
        } else {
            view.setSaveEnabled(false);
            view.clearDraft();
        }
    }

    /**
     * In both create and edit mode, an informative flag of 1 on the category replaces the default
     * title with the informative variant.
     */
    private String buildTitle() {
        String title;

        if (story != null) {
            title = AppSession.getSessionString("EDIT") + " " + AppSession.getSessionString("EVENT").toLowerCase();
            if (category.getCategoryInformative() == 1) {
                title = AppSession.getSessionString("EDIT_INFORMATIVE_EVENT");
            }
        } else {
            title = AppSession.getSessionString("CREATE_EVENT");
            if (category.getCategoryInformative() == 1) {
                title = AppSession.getSessionString("CREATE_INFORMATIVE_EVENT_TITLE");
            }
        }

        return title;
    }

    // -----------------------------------------------------------------------------------------
    //
    // Mentions
    //
    // -----------------------------------------------------------------------------------------

    private void initMentions() {
        // Builds the suggestion helper on the view's mentions field, with click callbacks that do
        // nothing.
        mentionsManager = ContextUtils.createSuggestionHelper(view.getActivity(),
                view.getMentionsView(), new TextLinkSpan.ClickListener() {
                    @Override
                    public void onTextClick(String s) {
                        // do nothing
                    }

                    @Override
                    public void onIndexClick(int i) {
                        // do nothing
                    }
                });
    }

    // -----------------------------------------------------------------------------------------
    //
    // Intent
    //
    // -----------------------------------------------------------------------------------------

    private void readIntentExtras(Intent intent) {
        area = (CompanyArea) intent.getSerializableExtra("area");
        category = (Category) intent.getSerializableExtra("category");

        // Only the presence of the "story" extra switches the form into edit mode.
        if (intent.hasExtra("story")) {
            story = (Story) intent.getSerializableExtra("story");
            storyId = story.getId();
        }
    }
}
