/*
 * Contract for the screen that shows one ticket: its header, details, summary, levels, actions,
 * comments, documents, attachments, generic fields and digital-sign state, plus the loading,
 * keyboard and dialog handling around them. Besides the show methods, it exposes queries such as
 * ticket status, type, level and username, and the approve, reject, edit, sign and comment flags.
 * Code that holds this interface can therefore both render a ResponseTicketItem and decide what
 * the user may do next. An implementation is handed to a TicketActionsView through that
 * interface's attachView.
 */
package app.tickets;

import android.os.Bundle;
import android.view.View;

import app.share.ShareConfirmListener;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface TicketDetailView {

    void showTicketItem(ResponseTicketItem item);

    int getTicketStatus();

    void showDigitalSignInit(ResponseInitDigitalSign digitalSign);

    void showDocument(DocumentTicket document);

    CommentView.CommentViewListener getCommentView();

    void showTicketDetails(ResponseTicketItem ticket);

    void showTicketHeader(ResponseTicketItem ticket);

    /**
     * The hasPreview flag arrives together with the document, so the screen is told directly
     * whether a preview exists.
     */
    void showDocumentPreview(DocumentTicket document, boolean hasPreview);

    void handleClick(View view);

    ResponseGenericFields getGenericFields();

    /**
     * Takes the fields together with the ActionTicket they belong to, and a flag for whether a new
     * action is allowed.
     */
    void showGenericFields(ResponseGenericFields genFields,
                           ActionTicket ticketAction, boolean allowNewAction);

    void showVerifierInfo(ResponseVerifierInfoUser dataRequest);

    void clearFields();

    void restoreState(Bundle savedInstanceState);

    void showAttachment(DocumentTicket document);

    void hideKeyboard();

    void showTicketSummary(ResponseTicketItem tickets);

    int getTicketType();

    int getTicketLevel();

    void errorService(HappyException parseError);

    void showSignButton();

    void showUserInfo(UserInfo userInfo);

    void finishLoading();

    ResponsePreview getPreview(String url);

    void onPreviewReady();

    void showComment(String comment);

    void hideComment();

    void dismissDialog();

    void showDocumentDetail(DocumentTicket document);

    void onBackPressed();

    String getTicketUsername();

    void showTicketActions(ResponseTicketItem ticket);

    boolean isSignEnabled();

    void showSignStatus(ResponseCheckSignStatus responseSign);

    LevelTicket getLevel();

    boolean isEditable();

    void showLevelDialog();

    boolean canApprove();

    boolean canReject();

    void showLevel(ResponseTicketItem ticket, LevelTicket level);

    boolean isAssigned();

    void hideActions();

    void startLoading(String message, boolean willSubmit);

    boolean isCommentEnabled();

    void refreshTicket();

    void showTitle(String text);

    boolean hasAttachments();

    ResponseTicketItem getTicketItem();

    ShareConfirmListener getAttachments();
}
