/*
 * Screen operations the day-counter presenter drives on top of the base view: list setup, adapter,
 * empty state and error handling.
 */
package app.daycounter;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DaysCounterView extends BaseView {


    void setupList();

    void hideProgress();

    void setAdapter(DaysCounterAdapter adapter);

    void setEmptyState(boolean show);

    void errorService(HappyException exception);
}
