/*
 * Declares the screen side of the wall: the calls WallPresenterImpl makes to show or end loading,
 * draw a wall or a story list, refresh, remove a row, and show polls, areas and errors, plus
 * queries about the screen's own state. A presenter that shows a loading message expects
 * finishLoading to follow once its request ends, and getActivity is needed whenever the presenter
 * opens a document or looks up an area.
 */
package app.wall;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface WallView {
    boolean isLoading();

    void hideLoadingMore();

    void showEmptyState();

    ArrayList getStories();

    void errorService(HappyException error);

    void showLoadingMessage(String message);

    void showLoading();

    void finishLoading();

    void showMessage(String message, String title);

    ResponseLogin getUserData();

    void showRating(int storyId, int relationship, int rating);

    void addStory(Story stories);

    void showEmptyMessage();

    void refreshView();

    void showRefresh();

    void openDocument(Document document);

    void showArea(CompanyArea area, boolean paginate);

    void clearList();

    void updateStoryAt(int position, Story story);

    void removeStory(Story story);

    /**
     * Receives the list position the presenter stored with a deletion request, or 0 when that
     * bundle held none.
     */
    void onPositionRemoved(int position);

    void showVote(Story story, Vote vote);

    void showAlert();

    void restoreState(Bundle savedInstanceState);

    boolean isListEmpty();

    void showStoryAt(int position, Story stories);

    void hideKeyboard();

    void updateStoryViews(int views, Story stories);

    void showPolls(ArrayList polls);

    boolean isEventEnabled();

    void showStory(Story stories);

    void showWall(ResponseWall response);

    void showProgress(int first, int second, int third);

    void onWallFailed();

    void showWallList(ArrayList stories);

    ArrayList filterStories(ArrayList stories);

    void hideAll();

    void showCategory(Category category);

    Activity getActivity();
}
