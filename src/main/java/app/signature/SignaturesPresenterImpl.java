/*
 * Coordinates the signature screen between the fragment and a SignaturesInteractorImpl that is
 * created and wired in the constructor. Each list response is split by status into pending and
 * completed lists, a default tab is picked, and the result is shown through one adapter that is
 * created once and reused. A row click opens an external signing page or a ticket detail. A
 * document click opens the file directly, except for confidential files not yet stored, which go
 * through a PIN dialog. The PIN path loops through the interactor: an entered PIN is sent or used
 * for download, and an authorization error asks for it again.
 */
package app.signature;

import app.ticket.TicketCategoryPresenter;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import app.storage3.DocumentStorageController;

public class SignaturesPresenterImpl implements SignaturesPresenter {

    private final SignaturesInteractor interactor;
    private final SignaturesView view;
    /**
     * Both lists are rebuilt on each response and stay null until the first one arrives.
     */
    private ArrayList pendingSignatures;
    private ArrayList completedSignatures;
    /**
     * The profile is cached from local storage. While it is null, confidential documents do not
     * open and PIN prompts are skipped.
     */
    private ResponseProfile profile;
    private SignaturesAdapter adapter;
    private ResponseListSigns signsResponse;

    public SignaturesPresenterImpl(SignaturesView view) {
        this.view = view;
        // The interactor takes the view's context, so the view must be attached when this runs.
        this.interactor = new SignaturesInteractorImpl(view.getContext());
        this.interactor.setPresenter(this);
    }

    // The completed tab is shown first only when nothing is pending
    private int defaultTabIndex() {
        // Example: 0 pending and 3 completed gives 1, while 2 pending and 0 completed, or both
        // empty, gives 0.
        return pendingSignatures.isEmpty() && !completedSignatures.isEmpty() ? 1 : 0;
    }

    private void openSignatureDocument(Signature signature, DocumentTicket document) {
        // A confidential value of 1 takes the PIN path; any other value opens the URL directly and
        // uses the URL as the name too.
        if (document.getConfidential() == 1) {
            if (profile != null) {
                DocumentStorageController storageController = new DocumentStorageController(
                        view.getContext()
                );
                Uri localFile = storageController.getDocumentUri(document.getName());
                // A copy saved earlier opens without a PIN. Otherwise the dialog is told whether
                // the profile already has a PIN.
                if (localFile == null) {
                    view.showPinDialog(signature.getGuid(), document, profile.hasSecurityPin());
                } else {
                    view.openDocument(document.getName(), localFile);
                }
            }
        } else {
            view.openDocument(document.getUrl(), Uri.parse(document.getUrl()));
        }
    }

    private void openSignature(Signature signature) {
        // Status 0 opens the external signing link, and does nothing when there is no link. Any
        // other status opens the ticket detail, but only for signatures the user owns.
        if (signature.getStatus().equals(String.valueOf(0))) {
            if (!TextUtils.isEmpty(signature.getLink())) {
                view.openExternalUrl(signature.getLink(), signature.getGuid());
            }
        } else if (signature.isOwner()) {
            view.openDetailTicket(signature.getGuid());
        }
    }

    private ArrayList listForTab(int index) {
        return index == 1 ? completedSignatures : pendingSignatures;
    }

    private void splitSignatures() {
        pendingSignatures = new ArrayList();
        completedSignatures = new ArrayList();
        for (Signature signature : signsResponse.getSignatures()) {
            // Only status 1 counts as completed; 0, any other value or a null status goes to
            // pending.
            if (String.valueOf(1).equals(signature.getStatus())) {
                completedSignatures.add(signature);
            } else {
                pendingSignatures.add(signature);
            }
        }
    }

    private void showList(int index) {
        ArrayList signatures = listForTab(index);
        // The adapter is built once and kept; later calls only swap its list, so the listener set
        // here stays in place.
        if (adapter == null) {
            adapter = new SignaturesAdapter(
                    signatures,
                    new SignaturesAdapter.SignatureActionListener() {

                        @Override
                        public void onDocumentClick(
                                Signature signature,
                                DocumentTicket document
                        ) {
                            openSignatureDocument(signature, document);
                        }

                        @Override
                        public void onSignatureClick(Signature signature) {
                            openSignature(signature);
                        }
                    }
            );
            view.setAdapter(adapter);
        } else {
            adapter.setData(signatures);
        }
        // The empty state follows the list now shown, not the whole response.
        view.showEmptyState(signatures.isEmpty());
    }

    private void onTicketTypeSelected(TypeTicket ticketType) {
        if (ticketType != null) {
            view.openAddTicket(ticketType);
        } else {
            view.showAlert(
                    AppSession.getSessionString("WARNING"),
                    AppSession.getSessionString("FORGOT_PIN_TICKET_CATEGORY_ERROR")
            );
        }
    }

    private void refreshSignatures() {
        splitSignatures();
        // Every reload resets to the default tab, even if the user was on the other one.
        int defaultTab = defaultTabIndex();
        view.selectTab(defaultTab);
        showList(defaultTab);
    }

    @Override
    public void loadScreen() {
        view.setupTabs();
        view.setupLayoutManager();
        // The profile is read synchronously before the list request starts, so it is ready before
        // any row can be clicked.
        profile = interactor.fetchProfile();
        interactor.fetchSignatures();
    }

    @Override
    public void showLoading(String message) {
        // Loading messages go through the view's showError, which puts the text on the loading
        // overlay.
        view.showError(message);
    }

    @Override
    public void onSignsLoaded(ResponseListSigns response) {
        signsResponse = response;
        refreshSignatures();
    }

    @Override
    public void onResetRequested() {
        view.openChangePin();
    }

    @Override
    public void showTab(int index) {
        showList(index);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void loadTicketTypes() {
        interactor.fetchTicketTypes();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void reloadSignatures() {
        interactor.fetchSignatures();
    }

    @Override
    public void showLoadSignsError() {
        view.showAlert(
                AppSession.getSessionString("ERROR"),
                AppSession.getSessionString("NOT_ASSIGNED_ERROR")
        );
    }

    @Override
    public void loadSignatureDetail(String guid) {
        interactor.fetchSignatureDetail(guid);
    }

    @Override
    public void onPinRequested() {
        // When the cached profile has a mail, a PIN reset is offered. Otherwise, with a session
        // present, a ticket category is requested and then the add-ticket screen opens.
        if (interactor.hasPin()) {
            view.showPinResetConfirmation();
        } else {
            ResponseLogin userData = interactor.getUserData();
            if(userData != null) {
                new TicketCategoryPresenter(ticket -> onTicketTypeSelected(ticket), view)
                        .requestTicketCategory(
                                2,
                                2,
                                userData.getSessionId()
                        );
            }
        }
    }

    @Override
    public void downloadDocument(String guid, DocumentTicket document, boolean isRetry) {
        // isRetry is true when no PIN was saved. In that case the PIN is sent MD5-hashed and the
        // download follows in onPinRetry; otherwise the document downloads with its PIN right
        // away.
        if (isRetry) {
            interactor.sendSignature(
                    com.valtevel.woworker.utils.AppUtils.md5(document.getSecurityPin()),
                    document,
                    guid
            );
        } else {
            interactor.downloadDocument(guid, document);
        }
    }

    @Override
    public void onPinRetry(DocumentTicket ticket, String guid, boolean hasSavedPin) {
        // Marks the profile as having a PIN so later document clicks pass hasSavedPin as true.
        profile.setSecurityPin(1);
        interactor.downloadDocument(guid, ticket);
    }

    @Override
    public void askPinForDocument(DocumentTicket ticket, String guid) {
        if (profile != null) {
            // Asking with hasSavedPin true makes the next entered PIN go straight to download.
            view.showPinDialog(guid, ticket, true);
        }
    }

    @Override
    public void openDocumentFile(DocumentTicket ticket, String guid) {
        DocumentStorageController storageController = new DocumentStorageController(view.getContext());
        Uri fileUri = storageController.getDocumentUri(ticket.getName());

        // When the just-saved file can't be resolved, nothing opens; the interactor still ends
        // loading afterwards.
        if (fileUri != null) {
            view.openDocument(ticket.getName(), fileUri);
        }
    }
}
