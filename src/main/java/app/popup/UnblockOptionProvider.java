/*
 * Builds the OPTION_UNBLOCK popup entry, labelled from session string UNBLOCK, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class UnblockOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_UNBLOCK,
            AppSession.getSessionString("UNBLOCK"),
            "", "", AppUtils.primaryColor);
    }
}
