/*
 * Builds the OPTION_EVENT_SHOW_QR popup entry, labelled from session string EVENT_SHOW_QR, with
 * two empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ShowQrOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_EVENT_SHOW_QR,
            AppSession.getSessionString("EVENT_SHOW_QR"),
            "", "", AppUtils.primaryColor);
    }
}
