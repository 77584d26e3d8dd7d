package app.intents;

import android.content.Context;
import android.content.Intent;

import app.contact.ContactIntents;

import com.valtevel.woworker.beans.UserInfo;

/**
 * Twitter fields: opens the profile page of the value (an account name or a full link). NEW_TASK
 * allows starting it from a non-activity context.
 */
public class ActivityIntentBuilder implements IntentBuilder {

    public ActivityIntentBuilder(Context context) {
    }

    @Override
    public Intent createIntent(UserInfo userInfo) {
        String value = userInfo.getValue();
        Intent twitter = ContactIntents.INSTANCE.viewUriIntent(value.toLowerCase().startsWith("http") ? value : "https://twitter.com/" + value);
        if (twitter != null) {
            twitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return twitter;
    }
}
