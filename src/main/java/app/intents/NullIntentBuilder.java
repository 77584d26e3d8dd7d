/*
 * Returns null for every entry; the factory registers it for the NONE type.
 */
package app.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public class NullIntentBuilder implements IntentBuilder {

    @Override
    public Intent createIntent(UserInfo userInfo) {
        return null;
    }
}
