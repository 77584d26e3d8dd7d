/*
 * Screen callbacks the legal presenter drives: titles, a legal text with its accept or reject
 * state, the plain terms text, completion and service errors, and whether the user accepted.
 */
package legal;

import base.BaseView;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LegalTermsListView extends BaseView{

    boolean isAccepted();

    void showTitle(String s, boolean isVersion);

    void showRejected();

    void showAccepted();

    void onOptionChosen(int flag);

    void showLegal(Legal legal, boolean isEditable);

    void showCompleted();

    void showLegalDetail(Legal legalTerm);

    void showTerms(String requestBody);

    void errorService(HappyException exception);
}
