/*
 * Screen contract extending BaseView that receives the period adapter, shows service errors, and
 * handles refresh, back and period selection.
 */
package app.reviewer;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ReviewerPeriodsScreen extends BaseView {

    void setAdapter(ReviewerPeriodAdapter adapter);

    void errorService(HappyException e);

    void onRefresh();

    void onBack();

    void onPeriodSelected(int position);


}
