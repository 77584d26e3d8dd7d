/*
 * Builds the OPTION_BLOCK popup entry, labelled from session string OPTION_BLOCK_USER, with two
 * empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class BlockOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_BLOCK,
            AppSession.getSessionString("OPTION_BLOCK_USER"),
            "","", AppUtils.primaryColor);
    }
}
