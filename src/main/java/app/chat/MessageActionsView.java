/*
 * Declares the actions a single chat message can trigger: delete, copy, share, reply and delete
 * checks, coworker popups, link handling, an action menu and link previews, plus a loading flag
 * and the hosting Fragment.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponsePreview;

public interface MessageActionsView {
    void deleteMessage(MsgChat message);

    Fragment getFragment();

    boolean canDelete(MsgChat message);

    /**
     * The groupAdmin flag is passed in by the caller, and the same flag goes to showActionMenu.
     */
    boolean canReply(MsgChat message, boolean groupAdmin);

    void copyMessage(MsgChat message);

    void shareMessage(MsgChat this_item);

    void showCoworkerPopup(Coworker coworker, View itemView);

    void showUrl(String url);

    void openLink(String url);

    void showActionMenu(Activity activity, View itemView, MsgChat this_item, boolean groupAdmin);

    void dismissPopup();

    void setLoading(boolean value);

    /**
     * Has the same signature as ChatPresenter.getPreview.
     */
    ResponsePreview getPreview(String text);
}
