/*
 * Builds the OPTION_EVENT_CANCEL popup entry, labelled from session string CANCEL_EVENT, with two
 * empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class CancelEventOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_EVENT_CANCEL,
            AppSession.getSessionString("CANCEL_EVENT"),
            "", "", AppUtils.primaryColor);
    }
}
