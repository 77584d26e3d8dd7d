/*
 * Declares the data operations the comment screen's presenter depends on: reading the logged-in
 * user, resolving a post's area and category, keeping per-post comment drafts, fetching mention
 * candidates and sending a comment. setPresenter links back to the presenter so results that
 * arrive later can be delivered.
 */
package app.comments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface CommentModel {

    ResponseLogin getUserData();

    CompanyArea getCompanyArea(Story story);

    Category getCategory(String categoryId, int categoryType);

    Draft getDraft(String postId, String commentId);

    void saveDraft(Draft draft, String postId, String commentId);

    void deleteDraft(String postId, String commentId);

    ArrayList getMentions();

    boolean isBirthdayEnabled();

    /**
     * Returns nothing; the server's answer reaches the presenter set with setPresenter instead.
     */
    void sendComment(String commentId, String postId, String reactionId, String comment,
                     ArrayList mentions, String commentIdCompanyMessage,
                     Boolean isEventMessage, int idEventDateMessage,
                     ArrayList images, String attachmentIds);

    void setPresenter(CommentPresenter commentPresenter);
}
