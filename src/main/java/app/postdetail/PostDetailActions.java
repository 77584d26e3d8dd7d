/*
 * Callbacks that the post detail screen supplies to the adapter and the row binders it creates.
 * They report taps on the post, its hashtags, links, stories and comments, and they answer which
 * actions (edit, delete, like, comment, admin) the current user may take. The adapter passes this
 * one listener to the story renderer registry, the vote and reaction rows, and every
 * CommentBinder.
 */
package app.postdetail;

import app.stories.StoryListener;

import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Story;

public interface PostDetailActions extends StoryListener {
    void onCollapseClicked();

    void onUserProfileClicked(String id);

    void onCommentClicked(View view, Comment comment);

    void onReloadClicked();

    void onUrlClicked(String url);

    void onHashtagClicked(Hashtag hashtag);

    void onHashtagLongClick(Hashtag hashtag);

    void onCoworkerClicked(Coworker coworker);

    void onGroupClicked();

    void onStoryClicked(Story story);

    void onFollowClicked();

    void onCommentMenuClick(View view, Comment comment);

    void onLinkClicked(int visitId, String url);

    void onStoryImageClicked(Story item, int position);

    CompanyArea getCompanyArea();

    boolean isAdminUser();

    boolean canEdit();

    boolean canDelete();

    boolean canLike();

    boolean canComment();
}
