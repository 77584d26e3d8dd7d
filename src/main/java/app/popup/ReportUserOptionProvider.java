/*
 * Builds the OPTION_REPORT_USER popup entry, labelled from session string REPORT, with two empty
 * strings and the primary colour.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class ReportUserOptionProvider implements PopupOptionProvider{
    @Override
    public PopupOption create() {
        return new PopupOption(
            ActionOption.OPTION_REPORT_USER,
            AppSession.getSessionString("REPORT"),
            "","", AppUtils.primaryColor);
    }
}
