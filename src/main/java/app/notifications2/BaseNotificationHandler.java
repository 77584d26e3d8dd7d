/*
 * Base for notification handlers. It keeps the activity for subclasses and a list of exclude types
 * that only grows. Its createIntent hook returns null unless a subclass overrides it.
 */
package app.notifications2;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public abstract class BaseNotificationHandler {

    protected final Activity activity;
    private final ArrayList excludeTypes = new ArrayList();


    public BaseNotificationHandler(Activity activity) {
        this.activity = activity;
    }

    public void addExcludeType(ExcludeType excludeType) {
        excludeTypes.add(excludeType);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and can change it.
     */
    public ArrayList getExcludeTypes() {
        return excludeTypes;
    }

    public Intent createIntent(final Notification notification, final ResponseLogin login) {
        return null;
    }
}
