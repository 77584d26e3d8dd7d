/*
 * Extends BaseView with everything a wall screen must display. This covers headers, alerts,
 * profile info, document, area, category and story details, mentions, comments, tags, share and
 * item menus, display options and vote results. It also covers loader and empty states. It
 * receives its FeedAdapter through attachBase.
 */
package app.feed;

import base.BaseView;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.player.AutoplayState;

public interface WallView extends BaseView {

    void attachBase(FeedAdapter adapter);

    void showHeader(String title);

    void showAlert(String title);

    void showSubtitle(String title);

    void showProfileInfo(ResponseProfile profile);

    void showProfileHeader(ResponseProfile profile);

    void showDocumentDetail(Document document);

    void showArea(CompanyArea area);

    void showCategoryArea(Category category, CompanyArea area);

    void showStory(Story story);

    void showStoryWithComment(Story story, String comment, boolean showSoftKeyboard);

    void showMention(String mention, String authorId, String authorName);

    void refreshWall();

    void hideContent();
    void showComments(ArrayList comments);

    void hideLoader();

    void setLoadingVisible(boolean visible);

    void showTabs();

    void errorService(HappyException error);

    /**
     * Both this and updateStoryLike take the Story itself plus a flag, not a story id.
     */
    void updateStoryStatus(Story postId, boolean status);

    void updateStoryLike(Story storyId, boolean likeStatus);

    void showTags(ArrayList tags);

    void showNoStories();

    void showEmptyMessage();

    void showShareMenu(View view, String url, String name, String email, String title, boolean showInfo);

    void showMenu(View view, ArrayList stories);

    /**
     * Takes the same AutoplayState type that ProfileRepository.getDisplayOptions returns.
     */
    void showDisplayOptions(AutoplayState autoplayState);

    void showVoteResult(boolean success, String answer, int votes);
}
