/*
 * RecyclerView item for a meeting room card. It renders what its MeetingRoomPresenter tells it and
 * sends clicks back to that presenter. bind tags the root with the room and hands the room to the
 * presenter, which then calls the show methods. Tapping the icon opens the details dialog. When
 * join data exists, the subtitle starts leaving with a confirm dialog, and its buttons report back
 * as confirmed or dismissed. The binding's title, date, subtitle and price views carry the door
 * state, room name, leave button and user names.
 */
package app.meetingroom2;

import app.base.BaseActivity;

import app.binding.SquareImageCardBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import app.ui.meetingroom.MeetingRoomDialog;
import ui.dialogs.DialogHelper;

public class MeetingRoomViewHolder extends RecyclerView.ViewHolder implements MeetingRoomView {
    private final SquareImageCardBinding binding;
    private final Activity activity;
    private final MeetingRoomCallbacks presenter;

    public MeetingRoomViewHolder(Activity activity2, SquareImageCardBinding squareImageCardBinding) {
        super(squareImageCardBinding.getRoot());
        this.binding = squareImageCardBinding;
        this.activity = activity2;
        // Each holder gets its own presenter, and that presenter builds its own requester from
        // this holder's context.
        this.presenter = new MeetingRoomPresenter(this);
    }

    private void onDetailsClick(View view) {
        this.presenter.onDetailsClicked();
    }

    private void onLeaveCancelClick(DialogInterface dialogInterface, int which) {
        this.presenter.onLeaveDismissed();
    }

    private void onLeaveConfirmClick(DialogInterface dialogInterface, int which) {
        this.presenter.onLeaveConfirmed();
    }

    private void onLeaveRequestClick(View view) {
        this.presenter.onLeaveRequested();
    }

    @Override
    public void showIcon(String iconUrl, int itemWidth) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) GlideUtils.getRequestManager(this.binding.getRoot().getContext())
                .load(iconUrl).centerCrop()).override(itemWidth, itemWidth)).transform(new GranularRoundedCorners(ContextUtils.dpToPx(5), ContextUtils.dpToPx(5), 0.0f, 0.0f))).into(this.binding.image);
        // The image is center-cropped to an itemWidth square with 5dp rounding on the two top
        // corners only. The details listener is on icon, not on the loaded image.
        this.binding.icon.setOnClickListener(view -> onDetailsClick(view));
    }

    public void bind(MeetingRoom meetingRoom, int itemWidth) {
        // With the tag set, code that holds only the root view can get the bound room back.
        this.binding.getRoot().setTag(meetingRoom);
        this.presenter.bindRoom(meetingRoom, itemWidth);
    }

    @Override
    public void errorService(HappyException happyException) {
        Activity activity2 = this.activity;
        // The activity is cast to BaseActivity, so the holder must be built with a BaseActivity
        // for errors to be handled.
        if (activity2 != null) {
            ((BaseActivity) activity2).handleError(happyException);
        }
    }

    @Override
    public Context getContext() {
        return this.binding.getRoot().getContext();
    }

    @Override
    public void showDetails(MeetingRoom meetingRoom) {
        new MeetingRoomDialog(this.binding.getRoot().getContext(), meetingRoom).show();
    }

    @Override
    public void showDoorState(boolean closed) {
        // Labels are AppSession strings looked up by key: a closed door shows CLOSED_DOOR in red,
        // any other state OPEN_DOOR in white.
        String doorLabel = AppSession.getSessionString("OPEN_DOOR");
        int colorRes;
        if (closed) {
            doorLabel = AppSession.getSessionString("CLOSED_DOOR");
            colorRes = R.color.red_end_time;
        } else {
            colorRes = R.color.white;
        }
        this.binding.title.setText(doorLabel);
        SquareImageCardBinding squareImageCardBinding = this.binding;
        squareImageCardBinding.title.setTextColor(squareImageCardBinding.getRoot().getContext().getResources().getColor(colorRes));
    }

    @Override
    public void showJoinData(String joinData) {
        // Empty or null join data hides the leave button: it is set INVISIBLE at 1px height with
        // no click listener, so it keeps its slot but takes no taps.
        if (TextUtils.isEmpty(joinData)) {
            this.binding.subtitle.setVisibility(4);
            this.binding.subtitle.setText("");
            this.binding.subtitle.setMinimumHeight(0);
            this.binding.subtitle.setHeight(1);
            this.binding.subtitle.setOnClickListener((View.OnClickListener) null);
            return;
        }
        this.binding.subtitle.setVisibility(0);
        String sessionString = AppSession.getSessionString("OPTION_LEAVE_ROOM");
        this.binding.subtitle.setText(sessionString);
        this.binding.subtitle.setMinimumHeight(ContextUtils.dpToPx(38));
        this.binding.subtitle.setHeight(-2);
        // The background is tinted with the app's primary color each time the button is shown.
        this.binding.subtitle.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        this.binding.subtitle.setOnClickListener(view -> onLeaveRequestClick(view));
    }

    @Override
    public void showLeaveConfirm(String roomName) {
        // The message is the MEETING_ROOM_WALL_CONFIRM_LEAVE string with the room name put in.
        // Accept reports onLeaveConfirmed and Cancel reports onLeaveDismissed, which clears the
        // presenter's leaving flag.
        DialogHelper.showConfirmDialog((BaseActivity) this.activity, "", AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("MEETING_ROOM_WALL_CONFIRM_LEAVE"), roomName), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialogInterface, which) -> onLeaveConfirmClick(dialogInterface, which), (dialogInterface, which) -> onLeaveCancelClick(dialogInterface, which), false);
    }

    @Override
    public void showName(String roomName) {
        this.binding.date.setText(roomName);
    }

    @Override
    public void showUsers(boolean closed, String userNames) {
        // The user line is GONE for a closed room or when no names were formatted.
        if (closed || TextUtils.isEmpty(userNames)) {
            this.binding.price.setVisibility(8);
            return;
        }
        this.binding.price.setVisibility(0);
        this.binding.price.setText(userNames);
    }
}
