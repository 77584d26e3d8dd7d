/*
 * Builds one IntentBuilder per UserInfoTypes key from the activity when constructed. createIntent
 * then hands each UserInfo to the builder registered for its type, so a factory can be kept and
 * reused for many entries.
 */
package app.intents;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.UserInfo;

import java.util.HashMap;

import util.UserInfoTypes;

public class UserProfileIntentFactory {
    private HashMap builders;

    public UserProfileIntentFactory(Activity activity) {

        builders = new HashMap<>();
        builders.put(UserInfoTypes.SIMPLE, new SimpleIntentBuilder());
        builders.put(UserInfoTypes.EMAIL, new EmailIntentBuilder(activity.getString(R.string.message)));
        builders.put(UserInfoTypes.CONTEXT, new ContextIntentBuilder(activity));
        builders.put(UserInfoTypes.WEB, new WebIntentBuilder(activity));
        builders.put(UserInfoTypes.ACTIVITY, new ActivityIntentBuilder(activity));
        builders.put(UserInfoTypes.FACEBOOK, new FacebookIntentBuilder(activity));
        builders.put(UserInfoTypes.NONE, new NullIntentBuilder());
    }

    public Intent createIntent(UserInfo userInfo) {

        // A type with no registered builder gives null, the same result as NONE, so callers must
        // handle a null Intent.
        IntentBuilder builder = (IntentBuilder) builders.get(userInfo.getType());
        if (builder != null) {
            return builder.createIntent(userInfo);
        } else {
            return null;
        }
    }
}
