/*
 * Takes a view to report to, then receives the client-code response with the document number, full
 * name and company.
 */
package app.callback3;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface ResponseListener {

    void attachView(LoadingView view);

    void onClientCodeResult(ResponseClientCode clientCodeResponse, String documentNumber, String fullName, String company);

}
