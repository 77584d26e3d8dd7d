/*
 * Builds the OPTION_EVENT_READ_USER_CARD popup entry, labelled from session string
 * EVENT_READ_USER_CARD, with two empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ReadUserCardOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_EVENT_READ_USER_CARD,
            AppSession.getSessionString("EVENT_READ_USER_CARD"),
            "", "", AppUtils.primaryColor);
    }
}
