/*
 * Declares what a chat dialog screen offers the code that drives it, on top of BaseView: showing
 * messages, dialogs, menus, drafts, attachments, mentions and hints, reading input, and clipboard
 * access. As an interface it holds no state, and each implementer decides how a call renders.
 */
package app.chat;

import base.BaseView;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.player.AutoplayState;

import java.util.ArrayList;

public interface ChatDialogView extends BaseView {
    /**
     * Hands callers the Android ClipboardManager, so clip contents can be read or set from outside
     * the view.
     */
    ClipboardManager getClipboardManager();

    void setAutoplayState(AutoplayState state);

    void showConfirmDialog(String delete, String question, DialogInterface.OnClickListener listener);

    void showEmptyState();

    void hideKeyboard();

    void setMessageList(ArrayList<MsgChat> msgChats);

    void setScrollFraction(float v);

    void showMessageOptions(MsgChat o);

    void hideSpinner();

    void showHint(String newsDetailHint);

    void showEditDialog(String edit, String text, String editing);

    void copyToClipboard(String text);

    void showReplyBar(String text, MsgChat msg, boolean editing);

    void setRefreshing(boolean b);

    void setAdapter(ChatAdapter adapter);

    void showDraft(Draft draft);

    void showMessageInfo(MsgChat statusTitle);

    void showMenu();

    void dismissMenu();

    Fragment getFragment();

    void setMaxLines(int max);

    String getInputText();

    void resetView();

    void showMessageStatus(MsgChat msg);

    /**
     * The actions list is a raw ArrayList, so the compiler does not check its element type; the
     * same holds for showFiles and showMessagesInView.
     */
    void showAttachments(ArrayList actions);

    void showMentions(String mention);

    void setListener(ChatAdapter adapter);

    void showEmptyMessage();

    /**
     * Despite the name, the result holds Mention objects, not MsgChat.
     */
    ArrayList<Mention> getSelectedMessages();

    void showWarning(String message);

    boolean isAdded();

    void closeDialog();

    void showCoworker(Coworker message);

    void showFiles(ArrayList files);

    void showLoadingDialog();

    void setCompanyArea(CompanyArea areaClicked);

    void setBadgeCount(int value);

    void showDocumentPreview(Document es);

    /**
     * Reports whether the message list is scrolled to its end.
     */
    boolean isAtBottom();

    void showMessagesInView(ArrayList options, View view);

    void clearMessages();

    void setSelectedIndex(int selectedIndex);

    void showAlert2(String aReVotInscLimDtleTtl, String aReVotInscLimDtleBody);

    /**
     * Takes the app's HappyException, so service errors reach the view as typed exceptions rather
     * than plain strings.
     */
    void errorService(HappyException e);
}
