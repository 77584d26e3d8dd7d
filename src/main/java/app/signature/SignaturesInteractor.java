/*
 * Defines the data side of the signature screen. The fetch, download and send calls start work
 * whose results come back through the presenter given to setPresenter, while fetchProfile,
 * getUserData and hasPin answer directly.
 */
package app.signature;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

public interface SignaturesInteractor {

    void setPresenter(SignaturesPresenter presenter);

    ResponseProfile fetchProfile();

    void fetchSignatures();

    void fetchTicketTypes();

    ResponseLogin getUserData();

    void fetchSignatureDetail(String guid);

    boolean hasPin();

    void downloadDocument(String guid, DocumentTicket document);

    void sendSignature(String appendValue, DocumentTicket document, String guid);
}
