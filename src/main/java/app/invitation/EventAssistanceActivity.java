package app.invitation;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * An event's attendance manager, opened from its detail's "Manage attendance" with the event's
 * story: its invitees, each with their attendance, which the organiser marks or clears by tapping
 * its icon (EventAssistancePresenter).
 */
public class EventAssistanceActivity extends BaseActivity implements EventView {

    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = setListContent();
        EventAssistancePresenter presenter = new EventAssistancePresenter(this);
        presenter.restoreState(getIntent().getExtras());
        presenter.showEmpty();
    }

    @Override
    public void setInvitationAdapter(InvitationAdapter invitationAdapter) {
        list.setAdapter(invitationAdapter);
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void showError2(String message) {
    }

    @Override
    public void showCounts(int assisted, int notAssisted, int notInvited) {
    }

    @Override
    public void showNoData() {
    }

    /** The presenter shows its progress (LOADING, VALIDATING) through this. */
    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void onAssistanceUpdated(boolean isAdding, EventAssistance bean, String user) {
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
