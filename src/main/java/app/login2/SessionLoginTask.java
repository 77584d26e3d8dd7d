/*
 * Adds nothing to LoginTask: the constructor passes the activity, login response and DbHelper
 * straight to the parent constructor.
 */
package app.login2;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.storage2.DbHelper;

import app.tasks.LoginTask;

public class SessionLoginTask extends LoginTask {

    public SessionLoginTask(Activity activity, ResponseLogin user, DbHelper success) {
        super(activity, user, success);
    }
}
