package app.award;

import base.BaseView;

import app.award.list.AwardAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The screen the presenter drives. Its context is also used to build the data source.
 */
public interface AwardsScreen extends BaseView {

    void showUserName(String name);

    void showCoins(int coins);

    void showTotal(int total);

    void showPage(int position);

    void showNoAwards();

    void setAdapter(AwardAdapter adapter);

    void showConfirmDialog(String name, String awardTitle);

    void errorService(HappyException exception);
}
