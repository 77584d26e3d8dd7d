/*
 * Drives the ticket detail screen. Each user-triggered method reads the logged-in user, builds a
 * request from that user's session id plus the app version code and language, may start the view's
 * loading indicator, and hands the request to a loader with this object as callback. Result
 * callbacks pass data to the attached TicketDetailView and stop its loading indicator; ticket
 * responses also have their raw JSON body stored in DbHelper. Two cache keys are used: one built
 * from user id and ticket guid, read back by getTicketItem, and one built from user id, guid and
 * level id, read back by findTicketItem. Callbacks that arrive with no view attached are dropped,
 * cache writes included. Documents travel through request Bundles under the "document" key so the
 * callback can recover the document the request was about.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.digitalsign.InitDigitalSignService;
import app.digitalsign.SignStatusService;
import app.digitalsign.VerifierInfoService;

import api.request.ReportRequest;

import app.tickets.TicketActionsView;
import app.tickets.TicketDetailView;

import app.tickets2.ActionTicketFieldsCall;
import app.tickets2.FileDownloader;
import app.tickets2.TicketByIdCall;
import app.tickets2.TicketDetailCall;
import app.tickets2.TicketDetailLoader;
import app.tickets2.TicketItemExtraLoader;
import app.tickets2.TicketStatusLoader;
import app.tickets2.TicketWithTextLoader;

import documents.DocumentOptionsService;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;
import java.util.ArrayList;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.DocumentStorageController;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

/**
 * Implements the screen-facing TicketActionsView and the callback interface of each loader it
 * calls, so one instance both starts requests and receives their results.
 */
class DetailTicketInteractor implements TicketActionsView, ActionTicketFieldsCall.ActionTicketFieldsCallback, TicketByIdCall.TicketByIdCallback, TicketDetailLoader.TicketDetailCallback, TicketItemExtraLoader.TicketItemExtraCallback, TicketStatusLoader.TicketStatusCallback, TicketWithTextLoader.TicketTextCallback, TicketDetailCall.TicketDetailCallback, ReportRequest.ReportCallback, FileDownloader.FileDownloadCallback, VerifierInfoService.VerifierInfoCallback, InitDigitalSignService.InitDigitalSignCallback, SignStatusService.SignStatusCallback, DocumentOptionsService.LoginCallback {
    /**
     * Serves as the Android context for version code, language, user lookup and file saving; it is
     * the constructor's context, cast.
     */
    private final Activity activity;
    /**
     * Shared DbHelper instance holding cached ticket JSON, profile data and preview data; all
     * cache reads and writes here go through it.
     */
    private final DbHelper storage;
    /**
     * Null until attachView; every callback and loading-indicator call checks it first, so results
     * that arrive with no view are lost.
     */
    private TicketDetailView view;
    // Raw JSON of the ticket last read from the cache
    private String lastTicketJson;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public DetailTicketInteractor(Context context) {
        this.activity = (Activity) context;
        this.storage = DbHelper.getInstance(context);
    }

    @Override
    public void attachView(TicketDetailView view) {
        this.view = view;
    }

    @Override
    public void executeAction(int type, String guid, ActionTicket action, String guidSummary, int status, boolean isFilled) {
        // Every request method here starts this way: without a logged-in user nothing is sent and
        // no loading indicator appears.
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }
        String sessionId = responseLogin.getSessionId();
        String request = RequestBuilder.buildTicketFormRequest(sessionId, type, guid, guidSummary, status, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        // action and isFilled are not part of the request; they are handed to the loader beside
        // it, and onActionTicketFields receives the same two kinds of value to pass to
        // showGenericFields.
        ActionTicketFieldsCall.loadActionTicketFields(request, action, isFilled, this);
    }

    @Override
    public void showPreviewDialog(String url, String title) {
        // Only stores the url in the cache with the title as key; nothing is shown and no request
        // is made.
        storage.putValue(title, url);
    }

    @Override
    public void replaceDocument(String PIN, String docGuid, DocumentTicket document) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }
        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildPinChangeRequest(sessionFi, PIN, "", docGuid, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("SENDING"), false);
        }

        // The document is put in the Bundle under "document" so onReportDone and
        // onAuthorizationError can read it back; the key must match those readers.
        Bundle data = new Bundle();
        data.putSerializable("document", document);

        ReportRequest.sendReport(request, data, this);
    }

    @Override
    public void onActionTicketFields(ResponseGenericFields data, ActionTicket action, boolean isFilled) {
        if(view != null) {
            view.showGenericFields(data, action, isFilled);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if(view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onVerifierInfo(ResponseVerifierInfoUser data) {
        if(view != null) {
            view.finishLoading();
            view.showVerifierInfo(data);
        }
    }

    @Override
    public void onSignStatusLoaded(ResponseCheckSignStatus data) {
        if(view != null) {
            view.finishLoading();
            view.showSignStatus(data);
        }
    }

    @Override
    public void onInitDigitalSign(ResponseInitDigitalSign data) {
        if(view != null) {
            view.finishLoading();
            view.showDigitalSignInit(data);
        }
    }

    @Override
    public void onSuccess(BaseDto data) {
        // Stops loading and hides the keyboard; the BaseDto result itself is not used.
        if(view != null) {
            view.finishLoading();
            view.hideKeyboard();
        }
    }

    @Override
    public void onTicketStatus(ResponseTicketItem response, String responseBody) {
        if(view != null) {
            ResponseLogin responseLogin = getUserData();
            if(responseLogin != null) {
                // Cache keys use the user id from getId, not the session id sent in requests; this
                // ticketKey is the one getTicketItem reads.
                String sessionId = responseLogin.getId();
                // Unlike onTicketDetail, there is no empty-guid check before this write.
                storage.putValue(CacheKeys.ticketKey(sessionId, response.getTicket().getGuid()), responseBody);
            }
            view.showTicketItem(response);
            view.finishLoading();
        }
    }

    @Override
    public void onNotAssigned(HappyException exception) {
        if(view != null) {
            view.finishLoading();
            view.onPreviewReady();
        }
    }

    @Override
    public void onTicketItemExtra(ResponseTicketItem response, Bundle data, String responseBody) {
        if(view != null) {
            ResponseLogin responseLogin = getUserData();
            // An empty guid skips only the cache write; the actions are still shown.
            if(responseLogin != null && !TextUtils.isEmpty(response.getTicket().getGuid())) {
                String sessionId = responseLogin.getId();
                // Written under the ticket-with-text key built from guid and level id, the key
                // findTicketItem reads.
                storage.putValue(
                        CacheKeys.managedTicketKey(
                                sessionId,
                                response.getTicket().getGuid(),
                                response.getTicket().getLevelId()
                        ),
                        responseBody
                );
            }
            view.showTicketActions(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketText(ResponseTicketItem response, String responseBody) {
        if(view != null) {
            ResponseLogin responseLogin = getUserData();
            if(responseLogin != null) {
                String sessionId = responseLogin.getId();
                storage.putValue(
                        CacheKeys.managedTicketKey(
                                sessionId,
                                response.getTicket().getGuid(),
                                response.getTicket().getLevelId()
                        ),
                        responseBody
                );
            }
            view.showTicketSummary(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketById(ResponseTicketItem response, String responseBody) {
        if(view != null) {
            ResponseLogin responseLogin = getUserData();
            if(responseLogin != null) {
                String sessionId = responseLogin.getId();
                storage.putValue(CacheKeys.ticketKey(sessionId, response.getTicket().getGuid()), responseBody);
            }
            view.showTicketItem(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketDetailWithText(ResponseTicketItem response, String responseBody) {
        if(view != null) {
            // Here the header is shown before the cache write, and it is shown even when no user
            // is logged in.
            view.showTicketHeader(response);
            ResponseLogin responseLogin = getUserData();
            if(responseLogin != null) {
                String sessionId = responseLogin.getId();
                storage.putValue(
                        CacheKeys.managedTicketKey(
                                sessionId,
                                response.getTicket().getGuid(),
                                response.getTicket().getLevelId()
                        ),
                        responseBody
                );
            }
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // Looked up on each call rather than held in a field; a null return makes every request
        // method return early.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void onRetry() {
        ResponseLogin userData = getUserData();
        if(userData == null) {
            return;
        }

        String sessionFi = userData.getSessionId();
        // Builds the request with buildIdiomVersionRequest and sends it to DocumentOptionsService
        // with this object as callback.
        String request = RequestBuilder.buildIdiomVersionRequest(sessionFi, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        DocumentOptionsService.loadDocumentOptions(request, this);
    }

    @Override
    public void showError(String guid) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }
        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildGuidVersionRequest(sessionFi, guid, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        // Sends a sign status check for guid with this object as callback; apart from the loading
        // indicator nothing is shown here.
        SignStatusService.checkSignStatus(request, this);
    }

    @Override
    public boolean isBusy() {
        // Returns whether the current user's stored profile has a security PIN; false when no user
        // is logged in or the profile JSON fails to parse.
        ResponseLogin responseLogin = getUserData();
        if(responseLogin != null) {
            // Profile JSON is read with getLocalValue under the bare user id, not through a
            // CacheKeys key.
            String profileBody = storage.getLocalValue(responseLogin.getId());
            try {
                return JsonResponseParser.parseProfileData(profileBody).hasSecurityPin();
            } catch (HappyException exception) {
                AppLogger.logException("DetailTicketInteractor", "json parse", exception);
            }
        }
        return false;
    }

    @Override
    public void onTicketDetail(ResponseTicketItem ticketItem, Bundle data, String responseBody) {
        if(view != null) {
            ResponseLogin responseLogin = getUserData();
            if(responseLogin != null && !TextUtils.isEmpty(ticketItem.getTicket().getGuid())) {
                String sessionId = responseLogin.getId();
                // Same ticketKey as onTicketStatus and onTicketById, so whichever of these
                // responses arrives last replaces the cached ticket.
                storage.putValue(CacheKeys.ticketKey(sessionId, ticketItem.getTicket().getGuid()), responseBody);
            }
            view.showTicketDetails(ticketItem);
            view.finishLoading();
        }
    }

    @Override
    public void submitComment(String message, String guid, int filter, int levelId, boolean isFilled) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }
        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildTicketMessageRequest(sessionFi, message, guid, filter, levelId, isFilled, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            // Uses the SEND label rather than LOADING for the indicator.
            view.startLoading(AppSession.getSessionString("SEND"), false);
        }
        TicketWithTextLoader.loadTicketWithText(request, this);
    }

    @Override
    public void updateStatus(int status, String guid) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        // status is sent in its decimal string form, for example 3 becomes "3".
        String request = RequestBuilder.buildUserInfoGuidRequest(sessionFi, String.valueOf(status), guid, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        InitDigitalSignService.initDigitalSign(request, this);
    }

    @Override
    public void showSignDialog(String guid, String levelId) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildMessageVersionRequest(sessionFi, guid, levelId, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("SEND"), false);
        }
        // Sends guid and levelId to TicketStatusLoader; no dialog is opened here beyond the
        // loading indicator.
        TicketStatusLoader.loadTicketStatus(request, this);
    }

    @Override
    public void attachDocument(String PIN, DocumentTicket document) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        // The document's url is parsed into a Uri, and the document's own security pin is sent
        // together with the PIN argument.
        String request = RequestBuilder.buildSignFileRequest(sessionFi, PIN, Uri.parse(document.getUrl()), document.getSecurityPin(), 0, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("DOWNLOADING"), false);
        }

        // The Bundle carries the document so onFileDownloaded knows the name to save the bytes
        // under.
        Bundle data = new Bundle();
        data.putSerializable("document", document);

        FileDownloader.downloadFile(request, data, this);
    }

    @Override
    public void onFileDownloaded(byte[] response, Bundle data) {
        if (view != null) {
            // A Bundle without a document skips saving and display but still stops loading.
            DocumentTicket document = (DocumentTicket) data.getSerializable("document");
            if(document != null) {
                // A failed save reports an error through failureCall, and the document detail
                // is not shown.
                if (!new DocumentStorageController(this.activity).savePrivate(response, document.getName())) {
                    String documentName = document.getName();
                    // With a view attached, failureCall also calls finishLoading, so this path
                    // returns without calling it again.
                    failureCall(new WriteDocumentException(AppSession.getSessionString("ERROR_DOWNLOAD_FILE") + documentName + "\n"));
                    return;
                }

                // Reached only after the bytes were saved privately under the document's name.
                view.showDocumentDetail(document);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onReportDone(Bundle data) {
        if(view != null) {
            view.finishLoading();
            // The document read back is passed on without a null check.
            DocumentTicket document = (DocumentTicket) data.getSerializable("document");
            view.showDocument(document);
        }
    }

    @Override
    public void onAuthorizationError(Bundle data, HappyException exception) {
        if(view != null) {
            view.finishLoading();
            DocumentTicket document = (DocumentTicket) data.getSerializable("document");
            if(document != null) {
                view.showAttachment(document);
            }
        }
    }

    @Override
    public void showAlert(String status, boolean error) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildTimezoneRequest(sessionFi, status, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        // When error is true the request is still sent, only without the loading indicator.
        if(view != null && !error) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        TicketByIdCall.loadTicketById(request, this);
    }

    @Override
    public void showAssignable(ArrayList guidReference, int levelId, String email, int status, String guid) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildGuidsActionRequest(sessionFi, guidReference, levelId, email, status, guid, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        // showAssignable and showWorkers build the same request; they differ only in the loader,
        // TicketDetailCall here and TicketItemExtraLoader there, and each passes a null Bundle.
        TicketDetailCall.loadTicketDetail(request, null, this);
    }

    @Override
    public void showWorkers(ArrayList guidReference, int levelId, String email, int status, String guid) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildGuidsActionRequest(sessionFi, guidReference, levelId, email, status, guid, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        TicketItemExtraLoader.loadTicketItemExtra(request, null, this);
    }

    @Override
    public void reloadTicket() {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildAckRequest(sessionFi, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        if(view != null) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        // Builds the request with buildAckRequest and sends it to VerifierInfoService; no ticket
        // loader is called.
        VerifierInfoService.getVerifierInfo(request, this);
    }

    @Override
    public ResponseTicketItem getTicketItem(String guid) {
        ResponseLogin responseLogin = getUserData();

        // Never returns null: an empty ResponseTicketItem comes back when no user is logged in,
        // nothing is cached, or the JSON fails to parse.
        ResponseTicketItem data = new ResponseTicketItem();
        if(responseLogin != null) {
            String sessionId = responseLogin.getId();
            // lastTicketJson is overwritten even when nothing is cached, which leaves it null.
            lastTicketJson = storage.getValue(CacheKeys.ticketKey(sessionId, guid));
            if(lastTicketJson != null) {
                try {
                    data = JsonResponseParser.parseTicketItem(lastTicketJson);
                } catch (HappyException exception) {
                    AppLogger.logException("DetailTicketInteractor", "json parse", exception);
                }
            }
        }
        return data;
    }

    @Override
    public void loadTicket(String levelId, int status, boolean isSilentReload) {
        ResponseLogin responseLogin = getUserData();
        if(responseLogin == null) {
            return;
        }

        String sessionFi = responseLogin.getSessionId();
        String request = RequestBuilder.buildLevelGuidRequest(sessionFi, levelId, status, ContextUtils.getVersionCode(this.activity), ContextUtils.getLanguage(this.activity));
        // A silent reload sends the same request but leaves the loading indicator off.
        if(view != null && !isSilentReload) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }
        TicketDetailLoader.loadTicketDetail(request, this);
    }

    @Override
    public ResponseTicketItem findTicketItem(String levelId, int status) {
        ResponseLogin responseLogin = getUserData();

        // Same fallbacks as getTicketItem: an empty item, never null.
        ResponseTicketItem data = new ResponseTicketItem();
        if(responseLogin != null) {
            String sessionId = responseLogin.getId();
            // Its caller passes the ticket's guid as levelId and its level id as status, so this
            // is the key the callbacks write.
            lastTicketJson = storage.getValue(CacheKeys.managedTicketKey(sessionId, levelId, status));
            if(lastTicketJson != null) {
                try {
                    data = JsonResponseParser.parseTicketItem(lastTicketJson);
                } catch (HappyException exception) {
                    AppLogger.logException("DetailTicketInteractor", "json parse", exception);
                }
            }
        }
        return data;
    }

    @Override
    public ResponsePreview getPreview(String PIN) {
        // Unlike the ticket lookups, the preview key depends only on PIN, not on the logged-in
        // user.
        String guid = CacheKeys.urlMetasKey(PIN);
        String previewBody = storage.getValue(guid);
        try {
            return JsonResponseParser.parsePreview(previewBody);
        } catch (HappyException exception) {
            AppLogger.logException("DetailTicketInteractor", "json parse", exception);
            // Parse failure gives null here, not an empty object as in the ticket lookups, so
            // callers must check for it.
            return null;
        }
    }
}
