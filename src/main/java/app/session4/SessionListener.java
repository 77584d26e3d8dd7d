/*
 * Callback an activity implements so SessionManager can hand it a reloaded session or report a
 * cleared one.
 */
package app.session4;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface SessionListener {
    void onSessionLoaded(ResponseLogin loaded, LogoutType logoutType);

    void onSessionCleared();
}
