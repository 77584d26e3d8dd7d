/*
 * Builds an alert dialog whose message is the room's description followed by each coworker's name,
 * one per line, with one button that closes it.
 */
package app.ui.meetingroom;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import app.util3.AppSession;

/**
 * The details of a meeting room: its name as the title, its description and the coworkers in it.
 */
public class MeetingRoomDialog extends AlertDialog {

    public MeetingRoomDialog(Context context, MeetingRoom room) {
        super(context);
        setTitle(room.getName());
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(room.getDescription())) {
            message.append(room.getDescription());
        }
        // A null user list leaves only the description; with neither, the message is empty.
        if (room.getUsers() != null) {
            for (Coworker user : room.getUsers()) {
                // A newline goes only between entries: description "Room A" with users Ann and Bo
                // gives "Room A\nAnn\nBo", and an empty description starts the text at Ann with no
                // blank line.
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(user.getName());
            }
        }
        setMessage(message);
        setButton(BUTTON_POSITIVE, AppSession.getSessionString("ACCEPT"), (dialog, which) -> dismiss());
    }
}
