/*
 * Declares what a profile screen must offer its presenter. This covers showing a profile, wall
 * stories, areas, documents, files and messages, as well as loading and refresh indicators and
 * error display. It also covers getters for current state such as stories, title, filter text and
 * the hosting Activity. ProfilePresenter also uses getActivity to start document downloads and
 * area lookups.
 */
package app.feed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ProfileView {

    void showMessage(String message);

    void showProfile(ResponseProfile profile);

    ResponseProfile getProfile();
    ArrayList getStories();

    ArrayList getItems();

    void showTitle(String currentTitle);

    String getCurrentTitle();

    void showLoading();

    void showEmptyView();

    void showWall(ArrayList items);

    void clearWall();

    boolean isLoading();

    boolean isSearchActive();

    String getFilterText();

    void showDocument(Document document);

    void showStoryDetail(Story story);

    void finishLoading();

    void errorService(HappyException error);

    void clearList();

    /**
     * ProfilePresenter.onAreaChosen passes its choosen flag as visible, its visible flag as groups
     * and its groups flag as show.
     */
    void showArea(CompanyArea area, boolean visible, boolean groups, boolean show);

    void showNoProfile();

    void setRefreshing(boolean refresh);

    void refreshList();

    void showStoryEdit(Story update);

    boolean hasMore();

    void setHeaderTitle(String title);

    Activity getActivity();

    void showAreaDetail(CompanyArea area);

    void hideKeyboard();

    void restoreState(Bundle savedInstanceState);

    void showFile(Uri path, String name);

    void showResult(Object result);

    boolean confirmAction(String message, String filename);
}
