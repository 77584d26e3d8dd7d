/*
 * Declares what the wall screen asks of its presenter: loading and refreshing pages of stories,
 * sending comments, ratings, votes, attendance and deletions, and answering from cached data such
 * as areas, categories, user filter and autoplay format. In WallPresenterImpl, loadWall and
 * refreshWall return the cached wall at once and report the network reply later to the WallView
 * given to attachView, so attachView should come first for results to be shown.
 */
package app.wall;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWall;

import java.util.ArrayList;
import java.util.HashMap;

import ui.player.AutoplayState;

public interface WallPresenter {
    void attachView(WallView view);

    /**
     * In WallPresenterImpl the fourth argument goes into the request as 1 when true and 0 when
     * false, and null is returned when no user is logged in.
     */
    ResponseWall loadWall(String id, String category, int pageNumber, boolean useForCache, boolean showLoading);

    ResponseWall refreshWall(String id, String categoryName, int pageNumber, boolean svp, boolean intelligent);

    void sendStoryComment(String idStory, String text, boolean typeOption, boolean postReport);

    void sendRating(int service, int relationship, int pilar);

    void setEventAttendance(Story story, boolean like);

    HashMap getAreasMap();

    HashMap getCategoriesMap();

    CompanyArea getFirstArea();

    CompanyArea getAreaById(int id);

    ResponseLogin getUserData();

    void removeCache(String cache);

    AutoplayState getPreferredFormat();

    ArrayList filterHiddenBanners(ArrayList banners);

    boolean isUpdateRequired();

    /**
     * The position is not sent to the server; it travels with the request and is handed back to
     * WallView.onPositionRemoved when the reply arrives.
     */
    void deleteStory(String storyId, int typeComment, int position);

    boolean isBatteryOptimized();

    String getUserFilter();

    int getCurrentPage();

    void removeMoodFromCache(String group, String category);

    void setWalkthroughSeen();

    boolean isCacheValid(String category);

    void markBannerAsRead(Banner banner);

    void sendVote(String storyId, Vote vote);

    void openDocument(Document document);

    boolean hasPermission(String type);

    ResponsePreview getPreview(String url);

    void saveToCache(String value, String key);

    void requestHomeData();

    boolean isInteractiveEnabled2();
}
