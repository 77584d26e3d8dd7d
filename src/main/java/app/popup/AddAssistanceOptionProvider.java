/*
 * Builds the popup entry for OPTION_EVENT_ADD_ASSISTANCE, labelled from session string
 * ADD_NEW_ATTENDEES, with two empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class AddAssistanceOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_EVENT_ADD_ASSISTANCE,
            AppSession.getSessionString("ADD_NEW_ATTENDEES"),
            "", "", AppUtils.primaryColor);
    }
}
