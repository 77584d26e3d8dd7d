/*
 * Declares what the post detail screen offers its presenter. There are getters for the post id and
 * the user's pending input (selected reaction, comment text, mentions), and methods that show the
 * post, comments, reactions, event attendance, loading, empty and error states. Other methods open
 * dialogs, and navigation methods take a Bundle of arguments. Raw ArrayList types leave the
 * element types to the implementer and its callers.
 */
package app.postdetail;

import base.BaseView;

import filters.FilterPanel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface WallView2 extends BaseView {

    /**
     * Values the presenter reads back from the screen rather than keeping itself.
     */
    String getPostId();
    Reaction getSelectedReaction();
    String getCommentText();
    ArrayList getMentions();
    ArrayList getComments();
    boolean isReadOnly();

    void showStatus(String status);
    void showReaction(Reaction reaction);
    void showWallItem(ResponseWallItem wallItem);
    void showStoryComments(Story story);
    void showStoryReactions(Story story);
    void showEventAssistance(EventAssistance eventAssistance);
    void showComments(ArrayList comments);
    void showReactions(ArrayList reactions);
    void showSubmitting();
    void showSuccess();
    void showTitle(String title);

    void disableInput();
    void enableInput();
    void clearInput();
    void hideProgress();

    void showUserMessage(String title, String text);
    void openDocument(Bundle bundle);
    void openDocumentPreview(Document document);
    void openWallPost(Bundle bundle);
    void openGallery(Bundle bundle);
    void openLink(Bundle bundle);
    void showProgress();
    /**
     * Dialog methods take DialogInterface listeners, so the caller decides what each button does.
     */
    void showDialog(String message, String confirmText, DialogInterface.OnClickListener listener);
    void showInfo(String text);
    void setCount(int count);
    void applyFilter(FilterPanel.Filter filter, boolean override);
    void clearState();
    void refreshList();
    void openComposer(Bundle bundle);
    void showCoworkerProfile(Coworker coworker);
    void openEventDetail(Bundle bundle);
    void setActionsVisible(boolean visible, boolean isTitleScreen);
    void hideKeyboard();
    void hideLoading();
    void showLoading();
    void showEmptyState();
    void showMessage(String message);
    void showError(String message);
    void hideRefresh();
    void openEventScreen(Bundle bundle);

    void scrollToTop();

    boolean isEditing();

    void showNoInternet();

    boolean hasMoreItems();

    void showRetry();

    void reloadData();

    /**
     * Hands the view the post's list adapter, created once the post and user data are loaded.
     */
    void bindPresenter(PostDetailAdapter areaDataSource);

    void showWarning(String title, String message);

    void showNotice(String title, String message);

    void openProfile(Bundle bundle);

    void dismissDialogs();

    void showArea(CompanyArea companyArea);

    void openChat(Bundle bundle);

    /**
     * Exposes the screen's androidx Lifecycle to callers that need to follow it.
     */
    androidx.lifecycle.Lifecycle getLifecycle();

    void showLinkMenu(ArrayList urlList, View view);

    void openForResult(Bundle bundle, int code);

    void showOptionsDialog(String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel);

    void showConfirmDialog(String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel, String title);

    /**
     * The share menu is anchored to shareView and receives the id, link, title and URL to share.
     */
    void showShareMenu(View shareView, String shareId, String shareLink, String shareTitle, String url);

    void showNoComments();

    /**
     * Same signature as EventLoaderView.errorService, so one screen can implement both interfaces
     * with a single method.
     */
    void errorService(HappyException error);

    void showUserName(String sessionId);

    void finishView();

    void showDisabledMessage();

    void showDisableDialog();

    void downloadVideo(Document document);

    void openReactions(Bundle bundle, int actionType);

    void showToast(String commentId, String message);
}
