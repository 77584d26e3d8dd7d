/*
 * Contract for starting or ending the user session and reading the stored login data.
 */
package app.logout;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface LogoutModel {
    void startSession();

    void stopSession();

    ResponseLogin getUserData();
}
