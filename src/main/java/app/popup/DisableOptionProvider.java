/*
 * Builds the OPTION_DISABLE entry, labelled from session string DISABLED and coloured with
 * R.color.red rather than the primary colour.
 */
package app.popup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;

import app.util3.AppSession;

public class DisableOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_DISABLE,
            AppSession.getSessionString("DISABLED"),
            "", "", R.color.red);
    }
}
