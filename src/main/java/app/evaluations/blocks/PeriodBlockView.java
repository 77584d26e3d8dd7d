/*
 * Declares what a period block screen offers: restoring saved state and showing messages, tips,
 * loading and refresh indicators, and service errors. It also displays a TalviTix item or a
 * completed block result for a block index, and receives the BlockDetailAdapter that renders block
 * details.
 */
package app.evaluations.blocks;

import android.os.Bundle;

import base.BaseView;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockDetailAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PeriodBlockView extends BaseView {

    void onRestoreState(Bundle savedState);

    void showMessage(String info);

    void showLoading(String message);

    void setRefreshing(boolean refreshing);

    void showTip(int type, String message);

    void errorService(HappyException e);

    void showQuestion(TalviTix question);

    void showBlockResult(UserPeriodComplete completeUser, PeriodBlock block, int blockIndex);

    void setBlockDetailAdapter(BlockDetailAdapter adapter);

    void setLoadingVisible(boolean b);

}
