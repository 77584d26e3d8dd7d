/*
 * Builds the OPTION_CHANGE_SESSION entry labelled CHOOSE_ACCOUNT, using the six-argument form with
 * the ic_change_session drawable id as a string, the primary colour, 28 and an empty string.
 */
package app.popup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ChangeSessionOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_CHANGE_SESSION,
            AppSession.getSessionString("CHOOSE_ACCOUNT"),
            String.valueOf(R.drawable.ic_change_session), AppUtils.primaryColor,
            28,"");
    }
}
