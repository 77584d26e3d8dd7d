/*
 * Builds the OPTION_REPORT popup entry, labelled from session string OPTION_REPORT_CONTENT, with
 * two empty strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ReportContentOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_REPORT,
            AppSession.getSessionString("OPTION_REPORT_CONTENT"),
            "","", AppUtils.primaryColor);
    }
}
