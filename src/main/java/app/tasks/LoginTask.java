package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;

import java.util.Date;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import ui.datetext.DateUtils;

/**
 * What the settings screen asks about the signed-in login: whether its password has expired,
 * whether other accounts can be switched to, and the screen that changes the password.
 */
public class LoginTask {

    private final Activity activity;
    private final ResponseLogin user;
    private final DbHelper db;

    public LoginTask(Activity activity, ResponseLogin user, DbHelper db) {
        this.activity = activity;
        this.user = user;
        this.db = db;
    }

    /**
     * True for a login made with an email and password whose expiration date has passed.
     */
    public boolean isPasswordExpired(String email) {
        if (user == null || TextUtils.isEmpty(email) || TextUtils.isEmpty(user.getPasswordExpiration())) {
            return false;
        }
        Date expiration = DateUtils.parseDate(user.getPasswordExpiration());
        return expiration != null && !expiration.after(new Date());
    }

    /**
     * Accounts can be switched once the list of stored logins exists, as in the side menu.
     */
    public boolean canSwitchAccounts() {
        return user != null && db.getValue(CacheKeys.sessionsListKey()) != null;
    }

    /**
     * The screen that changes the password; null without an activity.
     */
    public Intent getChatIntent() {
        return activity == null ? null : new Intent(activity, ChangePasswordActivity.class);
    }
}
