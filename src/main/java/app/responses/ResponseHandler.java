package app.responses;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.pair.StringPair;
import app.sidemenu.MenuView;

/**
 * What the side menu does after checking the stored client code: clientCode may be null, status is
 * the stored "clear login" flag, lastMail the stored mail and password, extraTitle the OpenID scope
 * (null for none).
 */
public interface ResponseHandler {
    void handle(MenuView view, ResponseClientCode clientCode, ResponseLogin login, boolean status,
                StringPair lastMail, String extraTitle);
}
