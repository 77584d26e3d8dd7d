/*
 * Builds the OPTION_MUTE popup entry, labelled from session string MUTE, with two empty strings
 * and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class MuteOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_MUTE,
            AppSession.getSessionString("MUTE"),
            "", "", AppUtils.primaryColor);
    }
}
