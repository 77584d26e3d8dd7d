package app.intents;

import android.content.Intent;

import app.contact.ContactIntents;

import com.valtevel.woworker.beans.UserInfo;

/**
 * Phone fields: dials the value. A blank value gives null.
 */
public class SimpleIntentBuilder implements IntentBuilder {

    @Override
    public Intent createIntent(UserInfo userInfo) {
        return ContactIntents.INSTANCE.dialIntent(userInfo.getValue());
    }
}
