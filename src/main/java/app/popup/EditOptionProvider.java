/*
 * Builds the OPTION_EDIT popup entry, labelled from session string EDIT, with two empty strings
 * and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class EditOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_EDIT,
            AppSession.getSessionString("EDIT"),
            "","", AppUtils.primaryColor);
    }
}
