package app.intents;

import android.content.Context;
import android.content.Intent;

import app.contact.ContactIntents;

import com.valtevel.woworker.beans.UserInfo;

/**
 * Skype fields: calls the value in Skype. Gives null when no installed app handles the skype link,
 * so callers fall back to the field's URL.
 */
public class ContextIntentBuilder implements IntentBuilder {

    private Context context;

    public ContextIntentBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo userInfo) {
        Intent skype = ContactIntents.INSTANCE.viewUriIntent("skype:" + userInfo.getValue() + "?call");
        if (skype == null || skype.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return skype;
    }
}
