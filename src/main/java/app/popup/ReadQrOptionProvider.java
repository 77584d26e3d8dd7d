/*
 * Builds the OPTION_READ_QR popup entry, labelled from session string READ_QR, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ReadQrOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_READ_QR,
            AppSession.getSessionString("READ_QR"),
            "", "", AppUtils.primaryColor);
    }
}
