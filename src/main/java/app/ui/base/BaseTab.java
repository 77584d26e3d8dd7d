/*
 * Provides defaults for tab implementations: no button, no intent and always showable. It also
 * filters user lists by visibility and the hidden setting given at construction.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;

public abstract class BaseTab {

    protected final Activity activity;
    protected final boolean showHidden;

    public BaseTab(Activity activity, boolean showHidden) {
        this.activity = activity;
        this.showHidden = showHidden;
    }

    public ButtonView findButton(String tag) {
        return null;
    }

    /**
     * Returns a new list of users visible to the user, leaving out hidden ones unless showHidden
     * is set; empty input gives an empty list. Every element must be a UserInfo, or the cast
     * throws ClassCastException.
     */
    public ArrayList filterVisibleUsers(ArrayList users) {
        ArrayList result = new ArrayList();

        for (Object obj : users) {
            UserInfo user = (UserInfo) obj;
            if (user.isVisibleToUser()) {
                if (showHidden || !user.isHidden()) {
                    result.add(user);
                }
            }
        }

        return result;
    }

    public Intent getIntent() {
        return null;
    }

    public boolean canShow() {
        return true;
    }
}
