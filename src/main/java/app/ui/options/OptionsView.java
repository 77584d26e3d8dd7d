/*
 * Actions a screen asks of the option-list presenter: confirming, select-all, filtering, and
 * reporting load errors.
 */
package app.ui.options;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface OptionsView {
    void confirm();
    void toggleSelectAll();
    boolean isSelectAllEnabled();
    boolean isMultiSelect();
    void filter(String query, boolean goForward);
    void errorService(HappyException e);
    void finishLoading();
}
