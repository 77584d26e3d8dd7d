/*
 * Drives a legal-acceptance screen that walks through one or more legal documents, or shows a
 * plain terms text when the type extra is 10. readIntent is expected to run before start, because
 * start chooses by the type, list and version id it reads: fetch the terms, show the first
 * passed-in legal, or fetch one version by id. The repository answers asynchronously through the
 * LegalTermsView callbacks, and between those calls the presenter keeps the current legal, its
 * index and the user's choice. onContinue checks the choice and submits it, and once the server
 * confirms, checkAndAdvance moves to the next legal or ends the flow.
 */
package legal;

import android.content.Intent;
import android.text.TextUtils;

import app.session4.SessionManager;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import app.documents.DocumentOpener;

public class LegalTermsPresenter implements LegalTermsView {

    private final LegalTermsListView view;

    private final LegalTermsModel model;

    private SessionManager sessionManager;

    private LegalResponse legalResponse;

    /**
     * Legal entries to walk through, either from the "legal" intent extra or added one at a time
     * by addLegal; the list is raw, so every read casts to Legal.
     */
    private ArrayList legals = new ArrayList<>();

    private String versionId;

    /**
     * Position of the legal currently shown; showNextLegal increments it before checking it
     * against the list size.
     */
    int index = 0;
    private Legal currentLegal;
    private int legalType;
    private boolean editable = true;
    /**
     * True while the shown legal came from a version fetch and may be answered again; onContinue
     * then refuses an answer equal to the stored one.
     */
    private boolean hasPreviousResponse = false;
    /**
     * The user's current choice, set through setAccepted2 by onOptionSelected and sent by
     * submitResponse.
     */
    private boolean accepted = false;
    /**
     * Once openDocument has run, onOptionSelected no longer passes the chosen flag to the view.
     */
    private boolean documentOpened = false;

    public LegalTermsPresenter(LegalTermsListView view){
        this.view = view;
        this.model = new LegalTermsRepository(view.getContext());
        this.model.setView(this);
    }

    /**
     * With three legals and index 1, the index becomes 2 and the third legal is shown as "Title
     * (3/3)"; from index 2 it becomes 3 and the flow completes.
     */
    private void showNextLegal() {
        index++;
        if (index < legals.size()) {
            this.view.showTitle(buildTitle(), hasVersion());
            hasPreviousResponse = false;
            currentLegal = (Legal) this.legals.get(index);
            this.view.showLegal(currentLegal, this.editable);
        } else {
            this.view.showCompleted();
        }
    }

    /**
     * Adds the position only when there is more than one legal: "Privacy" at index 0 of 2 gives
     * "Privacy (1/2)", and a single legal gives "Privacy".
     */
    private String buildTitle() {
        return legals.size() > 1 ? ((Legal) this.legals.get(index)).getTitle() + " (" + (index + 1) + "/" + this.legals.size() + ")" : ((Legal) this.legals.get(index)).getTitle();
    }

    /**
     * When the legal has a negative question text and the view reports no acceptance, a warning
     * replaces any further step; otherwise an accepted choice is submitted and a rejected one
     * opens the legal detail.
     */
    private void validateResponse() {
        if (!TextUtils.isEmpty(currentLegal.getQuestionNegative()) && !this.view.isAccepted()) {
            if (!TextUtils.isEmpty(currentLegal.getQuestionNegative()))
                this.view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("LEGAL_TEXT_NO_OPTION_SELECTED"));
        } else {
            if (accepted) {
                submitResponse();
            } else {
                this.view.showLegalDetail(currentLegal);
            }
        }
    }

    @Override
    public void start() {
        // With a logged-in user a SessionManager is created here, which checkAndAdvance needs for
        // a rejected mandatory legal; without a user only the type-10 terms text can load.
        if (this.model.getUserData() != null) {
            this.sessionManager = new SessionManager(this.view.getActivity());
            // Type 10 means the plain terms text; otherwise legals passed in the intent are shown
            // from the current index, and with none the version id is fetched.
            if (this.legalType == 10) {
                this.model.fetchTerms();
            } else if (legals.size() > 0) {
                this.view.showTitle(buildTitle(), hasVersion());
                hasPreviousResponse = false;
                currentLegal = (Legal) this.legals.get(index);
                this.view.showLegal(currentLegal, this.editable);
            } else {
                this.model.fetchVersion(this.versionId);
            }
        } else if (this.legalType == 10) {
            this.model.fetchTerms();
        }
    }

    @Override
    public void readIntent(Intent data) {
        // Only the versionId extra brings the stored response and the edit flag; without it
        // editable keeps its default of true.
        if (data.hasExtra("legal")) {
            this.legals = ((ArrayList) data.getSerializableExtra("legal"));
        }
        if (data.hasExtra("versionId")) {
            this.versionId = data.getStringExtra("versionId");
            this.legalResponse = (LegalResponse) data.getSerializableExtra("legal_response");
            this.editable = data.getBooleanExtra("isEditable", false);
        }
        // The type defaults to 0, which matches no special case; only 10 selects the terms text.
        this.legalType = data.getIntExtra("type_legal", 0);
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void submitResponse() {
        // Stores the choice on the current legal as 1 or 0 before sending, so checkAndAdvance can
        // read it through isAccepted when the repository reports the server's answer.
        if (accepted) {
            currentLegal.setAccepted(1);
        } else {
            currentLegal.setAccepted(0);
        }
        this.model.sendResponse(currentLegal.getId(), accepted);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void onContinue() {
        // For a legal that can be answered again, picking the same answer as the stored one shows
        // a warning rather than resending it.
        if (editable && hasPreviousResponse) {
            if (currentLegal.isAccepted() == accepted) {
                this.view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("CHANGE_RESPONSE"));
            } else {
                validateResponse();
            }
        } else {
            validateResponse();
        }
    }

    @Override
    public void openDocument() {
        this.documentOpened = true;
        new DocumentOpener(this.view.getActivity()).open(currentLegal.getDocumentUrl());
    }

    @Override
    public boolean hasVersion() {
        // A version id or the type-10 terms means a single item, so checkAndAdvance ends the flow
        // instead of moving to the next legal.
        return this.versionId != null || this.legalType == 10;
    }

    @Override
    public void setAccepted2(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void checkAndAdvance() {
        // Runs after the server confirms an answer: a mandatory legal that was not accepted calls
        // loginWithStoredUser, and every other case completes a single-version flow or shows the
        // next legal.
        if (currentLegal.isMandatory()) {
            if (currentLegal.isAccepted()) {
                if (hasVersion()) {
                    this.view.showCompleted();
                } else {
                    showNextLegal();
                }
            } else {
                this.sessionManager.loginWithStoredUser();
            }
        } else if (hasVersion()) {
            this.view.showCompleted();
        } else {
            showNextLegal();
        }
    }

    @Override
    public void showTermsText(String text) {
        this.view.showTitle(AppSession.getSessionString("TERMS_OF_USE"), hasVersion());
        this.view.showTerms(text);
    }

    @Override
    public void addLegal(Legal legal) {
        if(legal != null) {
            // Editability can only narrow: once the intent or any added legal that disallows
            // multiple responses turns it false, it stays false.
            this.editable = this.editable && legal.allowMultipleResponses();
            this.legals.add(legal);
            this.view.showTitle(((Legal) legals.get(0)).getTitle(), hasVersion());
            currentLegal = legal;
            if (this.editable) {
                hasPreviousResponse = true;
            } else {
                ((Legal) legals.get(0)).setAccepted(legalResponse.getAccepted());
                hasPreviousResponse = false;
            }
            this.view.showLegal(legal, this.editable);
        }
    }

    @Override
    public void onOptionSelected(int flag, boolean isChecked) {
        if(isChecked) {
            // Flag 2 means rejection and any other checked flag means acceptance; unchecking
            // clears the choice.
            if(flag == 2) {
                setAccepted2(false);
                view.showRejected();
            } else {
                setAccepted2(true);
                view.showAccepted();
            }
        } else {
            setAccepted2(false);
        }
        // The view reacts to the chosen flag only while the legal has a document URL that has not
        // been opened yet.
        if (!TextUtils.isEmpty(currentLegal.getDocumentUrl()) && !documentOpened) {
            view.onOptionChosen(flag);
        }
    }

    @Override
    public SessionManager getLoadingHelper() {
        return this.sessionManager;
    }

    @Override
    public void startLoading(String message, boolean isDocument) {
        this.view.showError(message);
    }
}
