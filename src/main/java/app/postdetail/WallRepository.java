/*
 * Declares what a wall post screen needs from its data layer: attaching a WallView, login and
 * session data, fetching posts, comments and group wall pages, sending votes, likes, comments and
 * event replies, and reading or writing cached drafts, flags and previews. Methods that return
 * void start requests whose results come back through the attached view, while the getters answer
 * from local storage. WallPresenter implements it.
 */
package app.postdetail;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;

import java.util.ArrayList;

import ui.player.AutoplayState;

public interface WallRepository
{
    /**
     * Must be called before results can reach a screen; WallPresenter drops most results while no
     * view is set.
     */
    void setView(WallView view);

    String getSessionId();

    ResponseLogin getUserData();

    void markPostRead(int type, Integer likes, Integer comments, boolean readAll,
        String postId, String performanceIndicator1, String performanceIndicator2, String performanceIndicator3,
        String performanceIndicator4);

    /**
     * In WallPresenter the last three arguments go into the request only for logins whose status2
     * is not 1.
     */
    void loadPost(String postId, int eventId, int eventDateId, boolean isBirthday, String birthdayType, String areaId);

    ResponseWallItem getWallItem(String postId, int eventId, int eventDateId);

    void loadComments(String postId);

    void sendEventAssistance(int eventId, int eventDate, int state);

    void sendVote(Vote vote, String areaId);

    void deleteItemById(String id);

    /**
     * WallPresenter treats the first argument as the comment text, the second as the post id, and
     * the flag as whether to show a loading message.
     */
    void sendComment(String id, String text, boolean showMessage);

    void deleteComment(String id, Boolean watch, int pos);

    void likeStory(Story story, boolean dislike);

    void disableItem(String postId, boolean disable, int pos);

    void updateComment(String id, Boolean watch, int pos);

    boolean isBirthdayFlagSet();

    void setBooleanFlag(boolean isFirst);

    AutoplayState getColorScheme();

    void openDocument(Document document);

    void addComment(String text, int postId, String commentId, int position);

    void updateEvent(int idEvent, int idEventDate, boolean watch);

    void validateEvent(String idEvent, String idEventDate);

    boolean isFirstRun();

    void markTutorialSeen();
    String getUserMail();

    boolean isFileAvailable(String docName);

    /**
     * WallPresenter sends the second argument as the post id and keeps pos so the row can be
     * removed on success.
     */
    void deleteItem(String id, int redirectId, int pos);

    CompanyArea getCompanyArea(int id, boolean userMode, boolean hideGroups, boolean status);

    CompanyArea getGroupArea(int groupId, int type);

    void saveDraft(Draft draft, String id);

    Draft getDraft(String id);

    void removeDraft(String id);

    void removePref(String id);

    void removeKey(String id);

    void saveLastSync(String id);

    void saveKeyValue(String value, String key);

    void searchWall(String query, String areaId, String query2, ArrayList list, Boolean watch, int pos, ArrayList  list2, String query3);

    void loadGroupWall(String workerId, int pageNumber, int hasResource, int page, int position, boolean endOfScroll);
    String getUserPassword();

    ResponsePreview getPreview(String id);

    ResponsePersonalGroups getPersonalGroups();

}
