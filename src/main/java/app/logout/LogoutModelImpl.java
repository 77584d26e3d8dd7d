/*
 * Implements LogoutModel by delegating to a SessionManager built from the activity: session start
 * navigates to the main screen, and session stop shows the log-off dialog. User data is read from
 * the stored ResponseLogin for the same activity.
 */
package app.logout;

import android.app.Activity;

import app.session4.SessionManager;

import com.valtevel.woworker.dto.response.ResponseLogin;

public class LogoutModelImpl implements LogoutModel {
    private final Activity activity;
    private final SessionManager lockChecker;

    public LogoutModelImpl(Activity activity) {
        this.activity = activity;
        // The SessionManager is created from, and tied to, the activity passed in.
        this.lockChecker = new SessionManager(activity);
    }

    @Override
    public void startSession() {
        lockChecker.navigateToMain();
    }

    @Override
    public void stopSession() {
        lockChecker.showLogoffDialog();
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }
}
