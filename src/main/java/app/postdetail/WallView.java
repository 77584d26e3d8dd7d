/*
 * Callbacks a wall post screen offers its presenter: loading and error feedback, display of a
 * post, its comments, event assistance and group areas, per-action success notices, list row edits
 * and the hosting Activity. WallPresenter uses some of them, usually calling finishLoading first
 * and then the matching success or display method. It reads getActivity to build area choosers and
 * file downloads.
 */
package app.postdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.player.AutoplayState;

public interface WallView
{
    void refreshList();

    void finishLoading();

    AutoplayState getDefaultTheme();

    void showWallItem(ResponseWallItem item);

    void showComments(ResponseWallItemComments comments);

    void showEventAssistance(EventAssistance assistance);

    void addVote(Vote vote);

    void showReaction(Reaction reaction, String text);

    void onFinish();

    void onClick(View view);

    void reloadWall();

    void onLoadSuccess();

    /**
     * WallPresenter calls this only from onError4; its other reported failures go to errorService.
     */
    void onServiceError(HappyException exception);

    /**
     * Also receives the filter messages that WallPresenter wraps in ServiceBadResponseException.
     */
    void errorService(HappyException exception);

    void onPostSuccess();

    void onVoteSuccess();

    void onAddSuccess();

    void onCommentsUpdated();

    void onDisableSuccess();

    void onDeleteItemSuccess();

    void onUpdateSuccess();

    void showGroupArea(CompanyArea area, boolean hideGroups, boolean status);

    void showLoadingMessage(String message);

    Story getStory();

    boolean isValidEvent(String idEvent, String idEventDate, int position);

    void onBack();

    void restoreState(Bundle savedInstanceState);

    void hideRetry();

    void showRetry();

    void setVisible(boolean isCorrectTheme);

    void showEmpty();

    void hideEmpty();

    /**
     * Receives the KEY_POSITION value the presenter put in the request Bundle, 0 when it was
     * absent.
     */
    void removeItem(int pos);

    void showText(String text);

    String getText();

    void showWarning(String message);

    void clearInput();

    void addCommentView(Comment comment);

    void setTitle(String name);

    Boolean isFavorite();

    void setPosition(int pos);

    Activity getActivity();

    void resumeView();

    void updateCommentView(Comment comment);

    void removeAtPosition(int pos);

    void onOpenDocument(Document document);
    void onPostSaved();

    void dismissDialog();
}
