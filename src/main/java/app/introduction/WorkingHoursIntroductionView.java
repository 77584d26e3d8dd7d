/*
 * Operations the introduction presenter calls on its screen: installing the pager adapter, paging,
 * showing errors, relabelling the next button and finishing.
 */
package app.introduction;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WorkingHoursIntroductionView extends BaseView {
    void setPagerAdapter(WorkingHoursIntroductionItem adapter);
    void finishIntroduction();
    void goToPage(int nextPage);
    void errorService(HappyException error);
    void setNextButtonText(String text);
}
