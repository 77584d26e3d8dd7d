/*
 * Builds a DELETE-labelled entry coloured with R.color.red; the registry also maps
 * OPTION_DELETE_BY_OTHER_USER here, yet the result always carries OPTION_DELETE.
 */
package app.popup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PopupOption;

import app.util3.AppSession;

public class DeleteOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_DELETE,
            AppSession.getSessionString("DELETE"),
            "", "", R.color.red);
    }
}
