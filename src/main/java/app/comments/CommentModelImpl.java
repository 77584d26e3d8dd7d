/*
 * Implements the comment model on top of the shared DbHelper cache and the request helpers, and
 * also serves as the callback target for area selection, user list and comment requests. Drafts
 * and the mention list are stored as JSON strings under keys built from the logged-in user's id,
 * so nothing is read or written when no user data is available. Outgoing calls return immediately,
 * and server answers come back through onCommentLoaded, onCommentError and onUserListLoaded, which
 * forward to the presenter. setPresenter must therefore be called before any request completes.
 */
package app.comments;

import api.request.CommentApi;
import api.request.UserListRequest;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import com.valtevel.woworker.utils.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CommentModelImpl implements CommentModel, AreaSelectionListener, UserListRequest.UserListCallback, CommentApi.CommentCallback {

    private final Context context;
    private final DbHelper cacheManager;
    /**
     * Set after construction by setPresenter; the request callbacks forward their results to it.
     */
    private CommentPresenter presenter;

    public CommentModelImpl(Context context) {
        this.context = context;
        this.cacheManager = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(CommentPresenter commentPresenter) {
        this.presenter = commentPresenter;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public CompanyArea getCompanyArea(Story story) {

        CompanyArea area = null;

        // A group id of 0 selects the user's own network. Any other id is first looked up as a
        // personal area and, failing that, the company group for the story's category type is
        // used.
        if (story.getGroupId() == 0) {
            // My network
            area = AppUtils.createMyNetworkArea();
        } else {
            ResponseLogin userData = getUserData();
            if (userData != null) {
                // The context is cast to Activity here, so this path requires the model to have
                // been built with an Activity context. This model is passed as the
                // AreaSelectionListener.
                AreaSelectionPresenter p = new AreaSelectionPresenter((Activity) context, userData, this);
                area = p.getPersonalArea(story.getGroupId());
                if (area == null) {
                    area = userData.getCompany().getGroupByCategoryType(story.getCategoryType());
                }
            }

        }

        return area;
    }

    @Override
    public Category getCategory(String categoryId, int categoryType) {

        ResponseLogin userData = getUserData();

        if (userData != null) {

            // A category id of "0" switches the lookup from id to category type. Without user data
            // the method returns null.
            if ("0".equals(categoryId)) {
                return userData.getCompany().getCategoryByType(categoryType);
            } else {
                return userData.getCompany().getCategoryById(categoryId);
            }
        }

        return null;

    }

    @Override
    public void onAreaChosen(CompanyArea companyArea, boolean b, boolean b1, boolean b2) {
        if (presenter != null && companyArea != null) {
            presenter.onAreaSelected(companyArea);
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea companyArea, boolean b, Coworker coworker) {
        // Not used
    }

    @Override
    public Draft getDraft(String postId, String commentId) {

        ResponseLogin userData = getUserData();
        Draft draft = null;

        if (userData != null) {
            String userId = userData.getId();
            // The key combines user, post and parent comment id, so each user keeps a separate
            // draft per post and per parent id. saveDraft and deleteDraft build the same key.
            String draftKey = CacheKeys.commentsDraftKey(userId, postId, commentId);
            Gson gson = new Gson();
            String commentDraft = cacheManager.getValue(draftKey);
            // Gson returns null for a null string, so a missing cache entry yields a null draft.
            draft = gson.fromJson(commentDraft, Draft.class);
        }

        return draft;

    }

    @Override
    public void saveDraft(Draft draft, String postId, String commentId) {

        ResponseLogin userData = getUserData();

        if (userData != null) {
            Gson gson = new Gson();
            String userId = userData.getId();
            String draftKey = CacheKeys.commentsDraftKey(userId, postId, commentId);
            String commentDraft = gson.toJson(draft);
            cacheManager.putValue(draftKey, commentDraft);
        }

    }

    @Override
    public void deleteDraft(String postId, String commentId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String userId = userData.getId();
            String draftKey = CacheKeys.commentsDraftKey(userId, postId, commentId);
            cacheManager.removeValue(draftKey);
        }
    }

    @Override
    public ArrayList getMentions() {
        // Falls back to an empty list when there is no user, no cached value, or the cached JSON
        // fails to parse.
        ArrayList mentions = new ArrayList();
        ResponseLogin logged = getUserData();
        if (logged != null) {
            String companyId = logged.getCompany().getId();
            String userId = logged.getId();
            String cacheKey = CacheKeys.mentionUsersKey(companyId, userId);
            String cache = cacheManager.getValue(cacheKey);
            if (cache != null) {
                try {
                    mentions = JsonResponseParser.parseReactions(cache);
                } catch (HappyException e) {
                    // do nothing
                }
            }
            // A fresh user list is requested whether or not the cache hit. The cached string
            // travels in the bundle so onUserListLoaded can tell whether the server answer
            // changed.
            String requestBody = RequestBuilder.buildBasicRequest(logged.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            Bundle b = new Bundle();
            b.putString("cache", cache);
            UserListRequest.requestUserList(requestBody, b, this);
        }
        return mentions;
    }

    @Override
    public boolean isBirthdayEnabled() {
        return cacheManager.isFlagUnset("birthday_id");
    }

    @Override
    public void sendComment(String commentId, String postId, String reactionId, String comment,
                            ArrayList mentions, String commentIdCompanyMessage,
                            Boolean isEventMessage, int idEventDateMessage,
                            ArrayList images, String attachmentIds) {

        ResponseLogin logged = getUserData();

        if (logged != null) {

            String requestBody = RequestBuilder.buildCommentPostRequest(logged.getSessionId(), commentId,
                    postId, reactionId, comment,
                    mentions, commentIdCompanyMessage,
                    isEventMessage, idEventDateMessage,
                    images, attachmentIds, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            // The presenter's resetComment clears the shown error before the request goes out.
            if (presenter != null) {
                presenter.resetComment();
            }

            // postId and the parent id are carried through the request so onCommentLoaded can
            // delete the draft under the same key saveDraft used. This works because the presenter
            // passes its parentId as commentIdCompanyMessage.
            Bundle b = new Bundle();
            b.putString("postId", postId);
            b.putString("parent_id", commentIdCompanyMessage);
            CommentApi.fetchComment(requestBody, b, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            // Loading is ended before the error is shown so the view does not stay in its loading
            // state.
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void onCommentLoaded(Comment comment, Bundle data, String ex) {
        if (presenter != null) {
            String postId = data.getString("postId");
            String commentId = data.getString("parent_id");
            // A confirmed comment discards its stored draft. The draft is removed only when a
            // presenter is attached.
            deleteDraft(postId, commentId);
            presenter.onCommentLoaded(comment);
        }
    }

    @Override
    public void onCommentError(HappyException e) {
        failureCall(e);
    }

    @Override
    public void onUserListLoaded(ArrayList users, Bundle data, String cache) {
        if (cache != null) {
            // The cache is written and the presenter updated only when the new payload differs
            // from the string read in getMentions. An unchanged answer or a null payload leaves
            // both untouched.
            if (!cache.equals(data.getString("cache"))) {
                presenter.setMentions(users);
                ResponseLogin logged = getUserData();
                if (logged != null) {
                    String companyId = logged.getCompany().getId();
                    String userId = logged.getId();
                    String cacheKey = CacheKeys.mentionUsersKey(companyId, userId);
                    cacheManager.putValue(cacheKey, cache);
                }
            }
        }
    }

    @Override
    public void onUserListFailed(HappyException e) {
        // Not used
    }
}
