/*
 * Operations the awards presenter calls on its view: installing the list adapter, marking voted
 * ids, showing the voted dialog and passing on service errors.
 */
package app.awards2;

import base.BaseView;

import androidx.recyclerview.widget.ConcatAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AwardsView extends BaseView {

    void setAwards(ArrayList votedAwardIds);

    void showVotedDialog();

    void setAwardsAdapter(ConcatAdapter newAdapter);

    void errorService(HappyException error);
}
