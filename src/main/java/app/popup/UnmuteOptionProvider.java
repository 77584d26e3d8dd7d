/*
 * Builds the OPTION_UNMUTE popup entry, labelled from session string UNMUTE_USER, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class UnmuteOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_UNMUTE,
            AppSession.getSessionString("UNMUTE_USER"),
            "", "", AppUtils.primaryColor);
    }
}
