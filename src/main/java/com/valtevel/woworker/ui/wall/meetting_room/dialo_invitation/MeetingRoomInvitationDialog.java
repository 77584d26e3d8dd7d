package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.util3.GlideUtils;
import meetingroom.MeetingRoomInvitationPresenter;
import meetingroom.MeetingRoomInvitationScreen;

/**
 * A meeting room invitation (push type 22), shown as a dialog-styled activity: loads the
 * invitation named by the "identifier" extra, then accepts and opens the room, rejects it, or
 * closes.
 */
public class MeetingRoomInvitationDialog extends BaseActivity implements MeetingRoomInvitationScreen {

    private MeetingRoomInvitationPresenter presenter;
    private View progress;
    private View content;
    private ImageView icon;
    private TextView title;
    private TextView message;
    private Button accept;
    private Button reject;
    private Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_room_invitation_dialog);
        progress = findViewById(R.id.invitation_progress);
        content = findViewById(R.id.invitation_content);
        icon = findViewById(R.id.invitation_icon);
        title = findViewById(R.id.invitation_title);
        message = findViewById(R.id.invitation_message);
        accept = findViewById(R.id.invitation_accept);
        reject = findViewById(R.id.invitation_reject);
        cancel = findViewById(R.id.invitation_cancel);

        presenter = new MeetingRoomInvitationPresenter(this);
        accept.setOnClickListener(v -> presenter.acceptAndGo());
        reject.setOnClickListener(v -> presenter.reject());
        cancel.setOnClickListener(v -> presenter.dismiss());
        presenter.setExtras(getIntent().getExtras());
        presenter.accept();
    }

    /**
     * True once the invitation is bound: the invitation shows and the progress hides.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
        progress.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setMessage(String text) {
        message.setText(text);
    }

    @Override
    public void setIcon(String url) {
        GlideUtils.with(this).load(url).into(icon);
    }

    @Override
    public void setAcceptText(String text) {
        accept.setText(text);
    }

    @Override
    public void setRejectText(String text) {
        reject.setText(text);
    }

    @Override
    public void setCancelText(String text) {
        cancel.setText(text);
    }

    @Override
    public void showErrorMessage(HappyException e) {
        handleError(e);
    }

    @Override
    public void navigateToMeetingRoom(Bundle extras) {
        Intent intent = new Intent(this, RoomChatActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }
}
