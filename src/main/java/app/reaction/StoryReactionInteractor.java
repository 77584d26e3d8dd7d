/*
 * Loads and sends story reactions for the presenter. loadReactions returns the list cached under
 * the company and user ids at once and starts a network refresh. When the refreshed response
 * differs from the cache, it is pushed to the view and written back. sendReaction posts the
 * reaction as a comment, and the result comes back through the CommentCallback methods.
 */
package app.reaction;

import api.request.CommentApi;
import api.request.UserListRequest;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.storage2.CacheKeys;

import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import api.request.CommentApi.CommentCallback;
import api.request.UserListRequest.UserListCallback;

/**
 * Acts as both callbacks itself, so request results come straight back to this instance.
 */
public class StoryReactionInteractor implements ReactionInteractor, UserListCallback, CommentCallback {
        private final Context context;
        private final DbHelper cacheStore;
        private ReactionView view;

        public StoryReactionInteractor(Context context) {
            this.context = context;
            // Shared DbHelper instance that holds the cached reaction JSON and the flag read by
            // isBirthdayCacheOn.
            this.cacheStore = DbHelper.getInstance(this.context);
        }

        @Override
        public void failureCall(HappyException e) {
            if (view != null) {
                view.finishLoading();
                view.errorService(e);
            }
        }

        public ResponseLogin getLogin() {
            return ResponseLogin.getInstance(context);
        }

        @Override
        public void onUserListLoaded(ArrayList arrayList, Bundle requestBundle, String rawResponse) {
            if (rawResponse != null) {
                String cachedJson = requestBundle.getString("cache");
                if (!rawResponse.equals(cachedJson)) {
                    view.showReactionList(arrayList);
                    ResponseLogin login = getLogin();
                    if (login != null) {
                        cacheStore.putValue(CacheKeys.reactionListKey(login.getCompany().getId(), login.getId()), rawResponse);
                    }
                }
            }
        }

        @Override
        public void onUserListFailed(HappyException exception) {
            // A failed refresh keeps the cached reactions
        }

        @Override
        public void onCommentLoaded(Comment comment, Bundle requestBundle, String rawResponse) {
            if (view != null) {
                view.finishLoading();
                view.returnComment(comment);
            }
        }

        @Override
        public void onCommentError(HappyException exception) {
            failureCall(exception);
        }

        @Override
        public ArrayList loadReactions() {
            ArrayList<Reaction> reactions = new ArrayList<>();
            ResponseLogin login = getLogin();
            if (login != null) {
                String cachedJson = cacheStore.getValue(CacheKeys.reactionListKey(login.getCompany().getId(), login.getId()));
                if (cachedJson != null) {
                    try {
                        reactions = JsonResponseParser.parseReactions(cachedJson);
                    } catch (HappyException e) {
                        // Keep empty list on parse error
                    }
                }

                String reactionsRequest = RequestBuilder.buildBasicRequest(
                        login.getSessionId(),
                        ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context));

                Bundle bundle = new Bundle();
                // May be null when nothing was cached; onUserListLoaded then treats any response
                // as new.
                bundle.putString("cache", cachedJson);
                UserListRequest.requestUserList(reactionsRequest, bundle, this);
            }
            return reactions;
        }

        @Override
        public void sendReaction(Reaction reaction, Story story) {
            ResponseLogin login = getLogin();
            if (login != null) {
                String request = RequestBuilder.buildCommentPostRequest(
                        login.getSessionId(),
                        "",
                        story.getId(),
                        reaction.getId(),
                        null,
                        null,
                        null,
                        story.isEvent(),
                        story.getIdEventDate(),
                        null,
                        null,
                        ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context));
                if (view != null) {
                    view.showSendingProgress();
                }
                // The outcome arrives at onCommentLoaded or onCommentError.
                CommentApi.fetchComment(request, null, this);
            }
        }

        @Override
        public void setView(ReactionView view) {
            this.view = view;
        }

        @Override
        public boolean isBirthdayCacheOn() {
            // True when the cache store reports the "birthday_id" flag as unset.
            return cacheStore.isFlagUnset("birthday_id");
        }
    
}
