/*
 * Fills a meeting-room row. bind loads the room icon, then builds one three-line text: the name in
 * bold, the door status in red or green, and a summary of users in gray. The other views of the
 * shared layout are hidden. getUserNames turns the user list into the third line.
 */
package meetingroom2;

import app.binding.HighlightedInfoBinding;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import com.valtevel.woworker.utils.AppUtils;

public class MeetingRoomHolder {

    private final View root;
    ImageView roomIcon;
    TextViewCF roomInfo;
    TextViewCF statusLabel;
    TextViewCF capacityLabel;
    ImageView extraIcon;
    ImageView logoIcon;
    ImageView doorIcon;

    public MeetingRoomHolder(HighlightedInfoBinding binding) {
        root = binding.getRoot();
        this.roomIcon = binding.avatar;
        this.roomInfo = binding.footerText;
        this.statusLabel = binding.titleText;
        this.capacityLabel = binding.subtitleText;
        this.extraIcon = binding.leftIcon;
        this.logoIcon = binding.iconView;
        this.doorIcon = binding.closeIcon;
    }

    // Lists the first two names and summarizes the remaining users as a count
    private String getUserNames(ArrayList<Coworker> userList) {
        String userNames = "";

        // Examples: [Ana] gives "Ana", and [Ana, Bo] gives "Ana y Bo". [Ana, Bo, Cy, Di] gives
        // "Ana, Bo y " followed by NUMBER_MORE with its placeholder filled by 2. An empty list
        // gives "".
        for (int i = 0; i < Math.min(userList.size(), 2); i++) {
            Coworker coworker = userList.get(i);
            if (i == 0) {
                userNames += coworker.getName();
            } else if (i == 1) {
                // With exactly two users, the second is joined by " y ". With more, a comma is
                // used, because the remaining count is added after a final " y ".
                if (i == userList.size() - 1) {
                    userNames += " y ";
                } else {
                    userNames += ", ";
                }
                userNames += coworker.getName();
            }
        }

        if (userList.size() > 2) {
            userNames += " y " + AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NUMBER_MORE"), String.valueOf(userList.size() - 2));
        }

        return userNames;
    }

    public void bind(MeetingRoom meetingRoom) {

        // A missing icon cancels any pending load and empties the image. Without this, a recycled
        // row would keep the previous room's picture.
        if (!TextUtils.isEmpty(meetingRoom.getIcon())) {
            GlideUtils.getRequestManager(roomIcon.getContext().getApplicationContext())
                    .load(ImageUrlUtils.replaceStorageUrl(meetingRoom.getIcon(), "68x68"))
                    .into(roomIcon);
        } else {
            GlideUtils.getRequestManager(roomIcon.getContext().getApplicationContext()).clear(roomIcon);
            roomIcon.setImageDrawable(null);
        }

        String status;
        int color;

        if (meetingRoom.isClosed()) {
            status = AppSession.getSessionString("CLOSED_DOOR");
            color = R.color.bright_red_single_line_recycler_view_holder_title;
        } else {
            status = AppSession.getSessionString("OPEN_DOOR");
            color = R.color.green;
        }

        StringBuilder text = new StringBuilder();
        text.append(meetingRoom.getName());
        text.append("\n");
        text.append(status);
        text.append("\n");
        text.append(getUserNames(meetingRoom.getUsers()));

        SpannableString spannableString = new SpannableString(text);
        // With n as the name length and s as the status length, the spans cover 0 to n in bold, n
        // to n+s+2 in the status color (both line breaks and the status), and the rest in gray.
        // For example, "Sala" with "Abierta" gives 0–4, 4–13 and 13 to the end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, meetingRoom.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(roomInfo.getContext().getResources().getColor(color)), meetingRoom.getName().length(), meetingRoom.getName().length() + status.length() + 2, 0);
        spannableString.setSpan(new ForegroundColorSpan(roomInfo.getContext().getResources().getColor(R.color.darkGrayExt)), meetingRoom.getName().length() + status.length() + 2, text.length(), 0);
        roomInfo.setText(spannableString);

        // The layout's other labels and icon are hidden on every bind, since this row uses only
        // the avatar and footer text.
        extraIcon.setVisibility(View.GONE);
        capacityLabel.setVisibility(View.GONE);
        statusLabel.setVisibility(View.GONE);
    }
}
