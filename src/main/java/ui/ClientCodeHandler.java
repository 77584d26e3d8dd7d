/*
 * Contract for acting on a parsed client code, given the session manager, the current login and a
 * stored mail and password pair.
 */
package ui;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.pair.StringPair;
import app.session4.SessionManager;

public interface ClientCodeHandler {
    void handle(SessionManager sessionManager, ResponseClientCode client, ResponseLogin login, StringPair pair);
}
