/*
 * Builds the OPTION_ADD_SESSION entry labelled ADD_ACCOUNT, passing the ic_add_session drawable id
 * as a string, the primary colour, 28 and an empty string.
 */
package app.popup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class AddSessionOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_ADD_SESSION,
            AppSession.getSessionString("ADD_ACCOUNT"),
            String.valueOf(R.drawable.ic_add_session), AppUtils.primaryColor,
            28, "");
    }
}
