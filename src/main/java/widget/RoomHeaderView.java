/*
 * Shows a horizontally scrolling row that is rebuilt on each setUsers call. The row is cleared, a
 * closed-door label is added first when needed, and then one 40dp round avatar is added per
 * coworker, loaded through Glide. The listener is attached as each avatar is created, so
 * setClickListener must come before setUsers for taps to reach it.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

/**
 * The row above a meeting room's chat with the coworkers in the room, one round picture each
 * (tagged with its Coworker; a tap goes to the click listener), and a label when the door is
 * closed.
 */
public class RoomHeaderView extends HorizontalScrollView {

    private final LinearLayout row;
    private View.OnClickListener clickListener;

    public RoomHeaderView(Context context) {
        super(context);
        // A generated id lets the view be found and its state saved without one from a layout.
        setId(View.generateViewId());
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(ContextUtils.dpToPx(8), ContextUtils.dpToPx(4), ContextUtils.dpToPx(8), ContextUtils.dpToPx(4));
        addView(row);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setUsers(ArrayList users, boolean isClosedRoom) {
        // Clearing first keeps repeated calls from stacking avatars from earlier lists.
        row.removeAllViews();
        if (isClosedRoom) {
            TextView closed = new TextView(getContext());
            closed.setText(AppSession.getSessionString("CLOSED_DOOR"));
            row.addView(closed);
        }
        int size = ContextUtils.dpToPx(40);
        // Every item must be a Coworker, or the cast throws.
        for (Object user : users) {
            Coworker coworker = (Coworker) user;
            ImageView avatar = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each avatar, the last included, gets a 4dp end margin. It sits inside the row's 8dp
            // side padding.
            params.setMarginEnd(ContextUtils.dpToPx(4));
            avatar.setLayoutParams(params);
            avatar.setTag(coworker);
            avatar.setContentDescription(coworker.getName());
            avatar.setOnClickListener(clickListener);
            GlideUtils.getRequestManager(getContext()).load(coworker.getImage()).circleCrop().into(avatar);
            row.addView(avatar);
        }
    }
}
