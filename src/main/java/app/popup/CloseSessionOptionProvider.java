/*
 * Builds the OPTION_CLOSE_SESSION entry labelled EXIT, passing the ic_account_cancel drawable id
 * as a string, the primary colour, 28 and an empty string.
 */
package app.popup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class CloseSessionOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_CLOSE_SESSION,
            AppSession.getSessionString("EXIT"),
            String.valueOf(R.drawable.ic_account_cancel), AppUtils.primaryColor, 28, "");
    }
}
