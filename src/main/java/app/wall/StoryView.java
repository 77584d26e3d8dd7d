/*
 * Declares, on top of BaseView, the calls a story screen accepts. They cover a story's header,
 * detail, menu, comments, votes, watchers, tags and share sheet, plus lists, banners, polls, links
 * and popups, and connection, empty, loading and error states. Only signatures are given here, so
 * what each call draws is up to the implementing class.
 */
package app.wall;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.customviews.DialogItem;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;
import ui.player.AutoplayState;
import app.stories.adapter.StoriesAdapter;

public interface StoryView extends BaseView {
    void onStoryAction(Story story, String option, boolean like);

    void showGroup(String newPost);

    void showStoryMenu(Story story);

    void showStoryHeader(Story story);

    void showFormat(AutoplayState autoplayState);

    void showStoryDetail(Story story);

    void refreshList();

    void showList(ArrayList<Category> likes);

    void showStoryState(Story story, boolean question, boolean event, boolean empty);

    void showStoryComments(Story story, String newPost, boolean generateRss);

    void showStoryVotes(Story story, ArrayList<DialogItem> votes);

    void showLink(String message, String url);

    void showStoryPeople(Story story, ArrayList<DialogItem> watchers);

    void showPopup(View anchor, String message, String option, String share, String url);

    void showPoll(String newPost, String title);

    void showConfirm(String id, String name, String lastName);

    /**
     * The list is raw, so its element type is not checked; WallPresenter.filterHiddenBanners
     * returns a raw list of the same kind whose elements are Banner objects.
     */
    void showBanners(ArrayList projectBanners);

    void showCategoryInfo(Category category);

    void showAreaInfo(CompanyArea area);

    void showNoConnection();

    void showEmpty();

    void showUser(ResponseLogin response);

    void showTitle(String title);

    void showDocument(Document document);

    void showOptions(StoriesAdapter adapter);

    void hideLoading();

    void showStoryShare(Story story, String fr, String title);

    /**
     * Same signature as errorService in WallView, so one class can satisfy both interfaces with a
     * single method.
     */
    void errorService(HappyException error);

    void showToast(String message);

    void setRefreshing(boolean b);

    void showStoryTags(Story story, ArrayList<DialogItem> tags);

    /**
     * The second parameter is a View despite its name, unlike the int position taken by
     * showListAt.
     */
    void showViews(ArrayList views, View position);

    void showListAt(ArrayList likes, int position);

    void scrollTo(int top);
}
