/*
 * Contract for a model that is given a view and handles a client-code response together with its
 * entered text.
 */
package clientregister;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface RegisterModel {

    void attachView(RegisterView view);

    void onClientCode(ResponseClientCode data, String codeText);

}
