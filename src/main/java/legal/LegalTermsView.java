/*
 * Callbacks the legal presenter offers both to its screen (start, reading the intent, continuing,
 * choosing options, opening the document) and to the repository, which reports loaded legals,
 * terms text, server confirmations, errors and loading state through them.
 */
package legal;

import android.content.Intent;

import app.session4.SessionManager;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LegalTermsView {

    void start();

    void readIntent(Intent intent);

    void submitResponse();

    void errorService(HappyException exception);

    void finishLoading();

    void onContinue();

    void openDocument();

    boolean hasVersion();

    void setAccepted2(boolean accepted);

    void checkAndAdvance();

    void showTermsText(String text);

    void addLegal(Legal legal);

    void onOptionSelected(int flag, boolean isChecked);

    SessionManager getLoadingHelper();

    void startLoading(String message, boolean isDocument);
}
