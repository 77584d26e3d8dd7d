/*
 * Contract for turning one UserInfo entry into an Intent to launch.
 */
package app.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public interface IntentBuilder {
    Intent createIntent(UserInfo userInfo);
}
