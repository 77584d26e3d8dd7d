/*
 * Builds the OPTION_ANSWER popup entry, labelled from session string ANSWER, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class AnswerOptionProvider implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_ANSWER,
            AppSession.getSessionString("ANSWER"),
            "", "", AppUtils.primaryColor);
    }
}
