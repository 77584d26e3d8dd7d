/*
 * Drives the survey screen. It reads the survey id and options from the arguments, shows any
 * stored copy at once and asks the model for a fresh copy, which comes back through
 * showSurvey(ResponseSurvey, String). Before a survey starts, an anonymous survey needs a user
 * token: one is derived from the login or built from a PIN. A duration or single-attempt warning
 * may then be shown before the detail screen opens. The presenter also handles favourite toggling,
 * the merging of earlier answers for review, video downloads and clearing reminders, and sends
 * every visible result to the view.
 */
package survey2;

import app.popup.ActionOption;

import media.VideoInfo;
import media.ListItemWrapper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.storage2.CacheKeys;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.useroption.OptionHolder;

import java.util.ArrayList;

import app.util3.JsonResponseParser;
import app.util3.AppSession;
import app.util3.AppLogger;
import app.util3.ContextUtils;

import app.schedule.AlarmScheduler;

import app.storage3.DocumentStorageController;

import app.preferences.AppPreferences;

public class SurveyPresenter implements SurveyView {

    private final SurveyFragmentContract view;
    private final SurveyDataSource model;

    /**
     * Replaced by each survey the model returns; many methods read it without a null check, so
     * they assume a survey has arrived.
     */
    private ResponseSurvey survey;
    private final ResponseLogin login;
    /**
     * Created on the first showSurvey and reused afterwards, so later loads only swap its data.
     */
    private SurveyAdapter adapter;

    private String surveyId;
    private String processId;
    private String action;
    /**
     * Set when the screen was opened from a notification; an inactive survey then closes the
     * screen with a positive result.
     */
    private boolean notification;
    /**
     * Limits the info popup to one check per presenter instance; the stored counter limits it
     * across instances.
     */
    private boolean showInfoPopup = true;
    /**
     * Anonymous surveys need this token, which may come from the model, the login hash or a PIN.
     */
    private String userToken;

    public SurveyPresenter(final SurveyFragmentContract view, final Bundle arguments) {
        this.view = view;
        this.model = new SurveyRepository(this.view.getContext());
        this.model.setView(this);

        // Arguments are read first because loadSurvey and requestSurvey both need surveyId.
        this.readArguments(arguments);
        this.login = this.model.getUserData();
        this.userToken = this.model.getUserKey();
        // The stored copy is shown first and then replaced when the server answer arrives.
        this.loadSurvey();
        this.model.requestSurvey(this.surveyId, this.userToken, false, this.processId, this.action);
    }

    private void readArguments(final Bundle arguments) {
        if (arguments != null) {
            this.surveyId = arguments.getString("survey_id");
            this.notification = arguments.getBoolean("notification", false);
            this.processId = arguments.getString("process_id");
            this.action = arguments.getString("action");
        }
    }

    private void loadSurvey() {
        this.survey = this.model.loadSurveyData(this.surveyId);
        // Only a survey with status 1 is displayed; any other stored copy is kept but not shown.
        if (this.survey != null && this.survey.getStatus() == 1) {
            this.view.updateActivityState(this.survey.isMandatory(),
                    this.survey.isVoted() || this.survey.isFinished());

            this.showSurvey();
        }
    }

    @Override
    public void startLoading(final String uri, final boolean isReport) {
        this.view.showError(uri);
    }

    @Override
    public void showSurvey(final ResponseSurvey responseSurvey, final String uri) {
        this.survey = responseSurvey;

        if (this.survey != null) {
            // Only an active survey response is cached under the given key and rendered. The
            // activity state below is updated for any non-null survey.
            if (this.survey.getStatus() == 1) {
                this.model.saveSurveyValue(uri, this.surveyId);
                this.showSurvey();
            } else if (this.notification) {
                this.view.finishWithResult(true);
            }

            this.view.updateActivityState(this.survey.isMandatory(),
                    this.survey.isVoted() || this.survey.isFinished());
        } else {
            // A null response closes the screen with a negative result.
            this.view.finishWithResult(false);
        }
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public ResponsePreview getPreview(final String type) {
        final String value = this.model.getStoredValue(type);
        ResponsePreview object = null;
        try {
            // A parse failure is logged, and the method returns null instead.
            object = JsonResponseParser.parsePreview(value);
        } catch (final HappyException e) {
            AppLogger.logException("SurveyPresenter", "json parse", e);
        }
        return object;
    }

    @Override
    public void showSurveyResponse(final SurveyResponse surveyResponse) {
        ResponseSurvey responseSurvey = null;
        // A survey with no earlier responses gives no merge and opens nothing.
        if (this.survey.getResponses().size() > 0) {
            responseSurvey = this.mergeAnswers(surveyResponse);
        }

        if (responseSurvey != null) {
            this.view.openSurveyDetail(responseSurvey, false, this.processId, this.action);
        }
    }

    // Copies the answers of the given response onto a copy of the current survey
    private ResponseSurvey mergeAnswers(final SurveyResponse surveyResponse) {
        final ResponseSurvey surveyMerged = new ResponseSurvey(this.survey);
        for (int i = 0; i < surveyMerged.getGroups().size(); i++) {
            for (int j = 0; j < surveyMerged.getGroupLevels(i).size(); j++) {
                for (int k = 0; k < surveyMerged.getLevelQuestions(i, j).size(); k++) {
                    final Question question = (Question) surveyMerged.getLevelQuestions(i, j).get(k);
                    for (final Question answer : surveyResponse.getQuestions()) {
                        if (question.getId().equals(answer.getId())) {
                            question.setAnswers(answer.getAnswers());
                        }
                    }
                }
            }
        }
        return surveyMerged;
    }

    @Override
    public void startSurvey() {
        this.view.openSurveyDetail(this.survey, true, this.processId, this.action);
        // The survey is marked as last seen, then fetched for local storage only if it is not
        // stored yet.
        this.deleteSurveyLocally();
        this.saveSurveyLocally();
    }

    @Override
    public void showPreviewUrl(final String uri) {
        this.view.openLink(uri);
    }

    @Override
    public void showToast(final String url) {
        // Wraps the video url as a document so the download store can be checked; a download is
        // offered only when it is not stored yet.
        final Document document = new Document();
        document.setName("Video");
        document.setType("mp4");
        document.setUrl(url);

        final DocumentStorageController documentController =
                new DocumentStorageController(this.view.getContext());
        if (!documentController.isInDownloads(document.getNameCache())) {
            this.view.showDownloadConfirm(document);
        }
    }

    @Override
    public String getTitleEnd() {
        // The title key depends on the survey type; for example type 2 reads
        // "SURVEY_ANSWERED_TYPE_2".
        return AppSession.getSessionString("SURVEY_ANSWERED_TYPE_" + this.survey.getTypeSurvey());
    }

    @Override
    public String getMessageEnd() {
        return this.survey.getMsgEnd();
    }

    @Override
    public void downloadDocument(final Document document) {
        this.model.downloadDocument(document);
    }

    @Override
    public void showMessage(final String uri) {
        this.view.showAlert("", uri);
    }

    @Override
    public void errorService(final HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void removeItem(final int position) {
        this.adapter.toggleFavourite(position);
    }

    @Override
    public void showSurveyDetail(final ResponseSurvey responseSurvey, final View view) {
        final ArrayList<OptionHolder> popupOptions = new ArrayList<>();
        ActionOption type = ActionOption.OPTION_FAVOURITE;
        // Offers a single favourite option whose label depends on the current state; choosing it
        // goes to toggleFavourite.
        popupOptions.add(new OptionHolder(new PopupOption(
                type,
                this.favouriteLabel(responseSurvey.isFavourite()),
                "",
                AppUtils.primaryColor, 25, "")
                , type, null
                , (final Bundle result) -> this.toggleFavouriteFromPopup(responseSurvey, result)));

        this.view.showOptions(popupOptions, view);
    }

    private String favouriteLabel(final boolean isFavourite) {
        return isFavourite
                ? AppSession.getSessionString("REMOVE_FAVOURITES")
                : AppSession.getSessionString("ADD_FAVOURITES");
    }

    private void toggleFavouriteFromPopup(final ResponseSurvey responseSurvey,
                                          final Bundle result) {
        this.toggleFavourite(responseSurvey);
    }

    @Override
    public void finishSurvey() {
        // An anonymous survey without a token first gets one before any warning; ensureUserToken
        // then continues to the warning itself.
        if (this.survey.isAnonymous() && TextUtils.isEmpty(this.userToken)) {
            this.ensureUserToken();
        } else {
            this.showDurationWarning();
        }
    }

    protected void showDurationWarning() {
        String text = "";
        // Type 2 surveys that allow only one attempt get the one-attempt warning.
        if (this.survey.getTypeSurvey() == 2 && this.survey.getMultiple() == 0) {
            text = AppSession.getSessionString("SURVEY_EXAM_WARNING_ONCE");
        }

        if (!TextUtils.isEmpty(this.survey.getDurationLimit()) &&
                Integer.parseInt(this.survey.getDurationLimit()) > 0) {
            if (!TextUtils.isEmpty(text)) {
                text = text + "\n\n";
            }
            // The limit is divided by 60 with integer division, so "900" shows as 15 and "90" as
            // 1. A non-numeric limit throws NumberFormatException.
            text += AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SURVEY_DURATION_LIMIT_MSG"),
                    String.valueOf(Integer.parseInt(this.survey.getDurationLimit()) / 60));
        }
        if (!TextUtils.isEmpty(text)) {
            // With any warning text the user must confirm first; otherwise the survey starts at
            // once.
            this.view.showBeginConfirm(text);
        } else {
            this.startSurvey();
        }
    }

    @Override
    public void savePin(final String pin) {
        if (this.login != null) {
            // The token is the MD5 of the login id followed by the PIN. It is stored and the
            // survey is requested again with it. Without a login the PIN is ignored.
            final String value = AppUtils.md5(this.login.getId() + pin);
            this.userToken = value;
            this.model.saveUserValue(value);
            this.model.requestSurvey(this.surveyId, this.userToken, false, this.processId, this.action);
        }
    }

    private void saveSurveyLocally() {
        if (!this.isSurveyStored()) {
            this.model.fetchSurvey(this.surveyId, this.userToken);
        }
    }

    private void deleteSurveyLocally() {
        this.model.saveLastSeen(this.surveyId);
    }

    // Anonymous surveys need a user token; asks for a PIN when none can be derived
    private void ensureUserToken() {
        // Derives the token from the login's credentials hash. If that is still empty, the user is
        // asked for a PIN and savePin finishes the flow. Otherwise the token is stored and the
        // duration warning follows. With no login nothing happens.
        if (this.survey.isAnonymous() && TextUtils.isEmpty(this.userToken)) {
            if (this.login != null) {
                this.userToken = ContextUtils.getCredentialsHash(this.login.getId());
                if (this.survey.isAnonymous() && TextUtils.isEmpty(this.userToken)) {
                    this.view.showPinDialog();
                } else {
                    this.model.saveUserValue(this.userToken);
                    this.showDurationWarning();
                }
            }
        }
    }

    private void showSurvey() {
        this.view.notifyActivity(AppSession.getSessionString("SURVEY_TYPE_TITLE_" +
                this.survey.getTypeSurvey()));

        this.showInfoPopupOnce();
        // Because this runs on every display, an anonymous survey whose token can be derived
        // reaches showDurationWarning as soon as it is shown.
        this.ensureUserToken();

        final ArrayList<ListItemWrapper> items = this.buildItems();
        // The adapter takes the stored flag and login once, when created; later calls only replace
        // its items.
        if (this.adapter == null) {
            this.adapter = new SurveyAdapter(this, this.view.getActivity(), items,
                    this.isSurveyStored(), this.login);
            this.view.setSurveyAdapter(this.adapter);
        } else {
            this.adapter.setData(items);
        }

        this.view.showMediaObjects(items);

        this.view.applyAutoplayStatus(this.model.getSettings());
    }

    private void showInfoPopupOnce() {
        if (this.showInfoPopup &&
                (!TextUtils.isEmpty(this.survey.getUrl()) ||
                        !TextUtils.isEmpty(this.survey.getDocumentUrl())) &&
                !this.survey.isFinished()) {
            this.showInfoPopup = false;

            // Counts shows across sessions: at counts 0 and 1 the popup appears and the count
            // rises, and from 2 on it never appears again.
            int numPopups = AppPreferences.loadInt("num_showed_info_popup");
            if (numPopups < 2) {
                this.view.showThankYou();
                ++numPopups;
                AppPreferences.saveInt("num_showed_info_popup", numPopups);
            }
        }
    }

    private ArrayList<ListItemWrapper> buildItems() {
        final ArrayList<ListItemWrapper> items = new ArrayList<>();

        // The first item always wraps the survey itself with its video, and each earlier response
        // follows with an empty video.
        items.add(new ListItemWrapper(6, this.survey, this.survey.getVideo()));

        for (final SurveyResponse surveyResponse : (ArrayList<SurveyResponse>) this.survey.getResponses()) {
            items.add(new ListItemWrapper(7, surveyResponse, new VideoInfo("", 0, 0)));
        }

        return items;
    }

    private void toggleFavourite(final ResponseSurvey responseSurvey) {
        // Removing a favourite needs confirmation, while adding one happens at once.
        if (responseSurvey.isFavourite()) {
            this.confirmRemoveFavourite(responseSurvey);
        } else {
            this.updateFavourite(responseSurvey);
        }
    }

    private void confirmRemoveFavourite(final ResponseSurvey responseSurvey) {
        this.view.showConfirmDialog(
                AppSession.getSessionString("REMOVE_FAVOURITES"),
                AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                (dialog, which) -> this.removeFavouriteConfirmed(responseSurvey, dialog, which));
    }

    private void removeFavouriteConfirmed(final ResponseSurvey responseSurvey,
                                          final DialogInterface dialog, final int which) {
        this.updateFavourite(responseSurvey);
    }

    private void updateFavourite(final ResponseSurvey responseSurvey) {
        final String surveyId = responseSurvey.getId();
        // The current favourite flag chooses between deleting the favourite entry and adding one,
        // both with category 4.
        if (responseSurvey.isFavourite()) {
            this.model.deleteSurvey(surveyId, 4, 0);
        } else {
            this.model.addItem(surveyId, 4, "", 0);
        }
    }

    @Override
    public void showResult(final ResponseSurvey responseSurvey) {
        this.confirmRemoveFavourite(responseSurvey);
    }

    @Override
    public void openExternalApp(final String url) {
        this.view.openExternalApp(url);
    }

    private boolean isSurveyStored() {
        final ResponseLogin user = this.model.getUserData();
        if (user == null) {
            return false;
        }
        // The key combines survey id and user id; any stored value, even an empty one, counts as
        // stored.
        final String key = CacheKeys.advancedSurveyKey(
                this.survey.getId(),
                user.getId());
        final String value = this.model.getDataBase().getValue(key);

        boolean result = false;
        if (value != null) {
            result = true;
        }
        return result;
    }

    @Override
    public void clearState() {
        final AlarmScheduler scheduler = new AlarmScheduler(this.view.getActivity());
        // The survey id must be numeric; it is used as both notification arguments before the
        // postponed entry is removed.
        scheduler.cancelNotification(Integer.parseInt(this.surveyId), Integer.parseInt(this.surveyId));
        this.model.removePostponedSurvey(this.surveyId);
    }

    @Override
    public void showDialog(final String key, final String error) {
        this.model.saveValue(key, error);
    }

    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }
}
