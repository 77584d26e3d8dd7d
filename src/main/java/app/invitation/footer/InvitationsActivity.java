package app.invitation.footer;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * All the invitations of an event, opened from its detail's "View all": each invitee with the
 * icon of their answer, a page at a time (the footer loads the next); a tap on one opens their
 * profile.
 */
public class InvitationsActivity extends BaseActivity implements InvitationsDetailView {

    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = setListContent();
        new InvitationsDetailPresenter(this, getIntent().getExtras()).load();
    }

    @Override
    public void setAdapter(InvitationAdapter adapter) {
        list.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    /** Nothing on this list invites. */
    @Override
    public void onCoworkerInvited(Coworker coworker) {
    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("coworker", coworker);
        startActivity(intent);
    }
}
