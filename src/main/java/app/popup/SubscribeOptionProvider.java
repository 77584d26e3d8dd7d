/*
 * Builds the OPTION_SUBSCRIBE popup entry, labelled from session string SUBSCRIBE, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class SubscribeOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_SUBSCRIBE,
            AppSession.getSessionString("SUBSCRIBE"),
            "", "", AppUtils.primaryColor);
    }
}
