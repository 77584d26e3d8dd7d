/*
 * Builds the OPTION_SILENCE popup entry, labelled from session string OPTION_SILENCE_USER, with
 * two empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class SilenceOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
                ActionOption.OPTION_SILENCE,
                AppSession.getSessionString("OPTION_SILENCE_USER"),
                "","", AppUtils.primaryColor);
    }
}
