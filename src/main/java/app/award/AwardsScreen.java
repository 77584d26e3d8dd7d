/*
 * Operations the presenter calls on the awards UI: showing the grouped list through an adapter,
 * expanding or collapsing groups, prompting, confirming a redeem and reporting errors.
 */
package app.award;

import base.BaseView;

import app.award.list.AwardAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsScreen extends BaseView {

    void showAwardPrompt(String name);

    void collapseGroup(int coins);

    void expandGroups(int total);

    void expandGroup(int position);

    void showCompletedDialog();

    void showAwards(AwardAdapter adapter);

    void showConfirmation(String name, String awardTitle);

    void errorService(HappyException exception);
}
