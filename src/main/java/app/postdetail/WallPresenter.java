/*
 * Drives a screen for one wall post or event and its comments, linking a WallView to asynchronous
 * server requests and to the DbHelper key-value store. Each action method reads the current login
 * and builds a request string with RequestBuilder from the session id, the app version code and
 * the language. It usually shows a localized loading message, then starts a request object with
 * this presenter as its callback. The callback methods stop the loading indicator and hand results
 * or errors to the view, and most of them do nothing while no view is attached. Stories, drafts,
 * previews, personal groups and several flags are kept in the store under CacheKeys keys, so the
 * getters answer without a request, and with no logged-in user the request methods send nothing.
 */
package app.postdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

import app.documentary.DocumentActionListener;
import app.storage3.DocumentStorageController;
import events.EventAssistanceRequest;
import events.UpdateEventRequest;
import app.event.AssistanceLoader;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import ui.player.AutoplayState;
import app.preferences.AppPreferences;
import requests.AddCommentRequest;
import requests.CommentRequest;
import requests.CommentsRequest;
import requests.DeleteCommentRequest;
import requests.DeleteItemRequest;
import requests.DeleteRequest;
import requests.DisableItemRequest;
import requests.GroupWallRequest;
import requests.LikeRequest;
import requests.MarkReadRequest;
import requests.SendCommentRequest;
import requests.UpdateCommentRequest;
import requests.VoteRequest;
import api.request.WallItemRequest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class WallPresenter
    implements WallRepository, WallItemRequest.WallItemCallback, MarkReadRequest.Callback, AreaSelectionListener,
        SendCommentRequest.Callback, GroupWallRequest.Callback, VoteRequest.Callback, DeleteItemRequest.Callback,
        CommentsRequest.Callback, DocumentActionListener, DisableItemRequest.Callback, DeleteCommentRequest.Callback,
        UpdateEventRequest.Callback, UpdateCommentRequest.Callback, EventAssistanceRequest.Callback,
        CommentRequest.Callback, AssistanceLoader.AssistanceCallback, DeleteRequest.Callback, AddCommentRequest.Callback,
        LikeRequest.Callback
{
    /**
     * Screen that receives results; it stays null until setView is called, and most callbacks
     * check it so replies that arrive without a view are dropped.
     */
    private WallView view;
    /**
     * DbHelper singleton from the context, used by every cache, draft and flag method below as a
     * string key-value store.
     */
    private final DbHelper prefs;
    private final Context context;
    /**
     * Keeps the context for user lookup, version code, language and file checks; the view has to
     * be attached separately through setView.
     */
    public WallPresenter(Context context)
    {
        this.context = context;
        prefs = DbHelper.getInstance(context);
    }

    /**
     * Requests one page of workerId's wall, passing every paging argument into the request
     * unchanged; unlike most actions it shows no loading message first.
     */
    @Override
    public void loadGroupWall(String workerId, int pageNumber, int hasResource, int page, int position, boolean endOfScroll) {
        // getUserData reads the stored login on every call; a null result means nobody is logged
        // in, and then no request is built or sent.
        ResponseLogin user = getUserData();

        if (user != null)
        {
            String request = RequestBuilder.buildPostPagedRequest(user.getSessionId(), workerId, pageNumber,
                    hasResource, page, position, endOfScroll,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            GroupWallRequest.execute(request, this);
        }
    }

    /**
     * Reads the mail saved per user under "user_mail" plus the user id, so user "42" reads key
     * "user_mail42"; an empty string comes back when nobody is logged in.
     */
    @Override
    public String getUserMail()
    {
        ResponseLogin user = getUserData();
        String mail = "";
        if (user != null)
        {
            mail = AppPreferences.loadString("user_mail" + user.getId());
        }
        return mail;
    }

    /**
     * Looks only in the downloads location handled by DocumentStorageController, creating a new
     * controller on each call.
     */
    @Override
    public boolean isFileAvailable(String docName)
    {
        return new DocumentStorageController(context).isInDownloads(docName);
    }

    /**
     * The list position goes into the request Bundle under KEY_POSITION so that the delete
     * callbacks can remove that row once the server replies.
     */
    @Override
    public void deleteItem(String commentId, int postId, int position)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildPostEventRequest(user.getSessionId(), commentId, postId,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("DELETING"));
            Bundle data = new Bundle();
            data.putInt("KEY_POSITION", position);
            DeleteRequest.execute(request, data, this);
        }
    }

    /**
     * Asks an AreaSelectionPresenter, with this object as listener, for the area of companyId
     * converted to text, together with fixed flags and a fixed number. The chooser is built from
     * the view's activity, so a view must be attached; with no user the result is null.
     */
    @Override
    public CompanyArea getCompanyArea(int companyId, boolean isArea, boolean hidden, boolean isGroup)
    {
        CompanyArea area = null;
        ResponseLogin user = getUserData();
        if (user != null)
        {
            AreaSelectionPresenter chooser = new AreaSelectionPresenter(view.getActivity(), user, this);
            area = chooser.getArea(String.valueOf(companyId), false, true, true, 1550);
        }
        return area;
    }

    /**
     * Tries the personal area for groupId first; only when that is null does it fall back to the
     * company group whose category type matches roleId. Needs an attached view for its activity.
     */
    @Override
    public CompanyArea getGroupArea(int groupId, int roleId)
    {
        CompanyArea area = null;
        ResponseLogin user = getUserData();
        if (user != null)
        {
            AreaSelectionPresenter chooser = new AreaSelectionPresenter(view.getActivity(), getUserData(), this);
            area = chooser.getPersonalArea(groupId);
            if (area == null)
                area = user.getCompany().getGroupByCategoryType(roleId);
        }
        return area;
    }
    /**
     * Both ids arrive as text and go through Integer.parseInt, so a non-numeric id throws
     * NumberFormatException before any loading message or request. A constant 1 is sent with the
     * ids, and AssistanceLoader gets a null Bundle.
     */
    @Override
    public void validateEvent(String idEvent, String idEventDate)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildAssistanceRequest(user.getSessionId(), user.getId(),
                    Integer.parseInt(idEvent), Integer.parseInt(idEventDate), 1,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("VALIDATING"));
            AssistanceLoader.load(request, null, this);
        }
    }

    /**
     * True when the first-login entry is missing or parses as true, case-insensitively; any other
     * text, such as the "false" setBooleanFlag can store, gives false.
     */
    @Override
    public boolean isFirstRun()
    {
        String isFirst = prefs.getValue(CacheKeys.firstLoginKey());
        return isFirst == null || Boolean.parseBoolean(isFirst);
    }

    /**
     * Same lookup as getUserMail but under "user_pass" plus the user id; an empty string comes
     * back when nobody is logged in.
     */
    @Override
    public String getUserPassword()
    {
        ResponseLogin user = getUserData();
        String mail = "";
        if (user != null)
        {
            mail = AppPreferences.loadString("user_pass" + user.getId());
        }
        return mail;
    }

    /**
     * The default "1" applies only when nobody is logged in; with a user, whatever the store holds
     * for that user's autoplay-state key replaces it, possibly null, and AppUtils.getAutoplayState
     * maps that text to a state.
     */
    @Override
    public AutoplayState getColorScheme()
    {
        ResponseLogin user = getUserData();
        String theme = "1";
        if (user != null)
        {
            theme = prefs.getValue(CacheKeys.autoplayStateKey(user.getId()));
        }
        return AppUtils.getAutoplayState(theme);
    }

    /**
     * Comment request failures take the shared failureCall path: stop the indicator, then report
     * the exception.
     */
    @Override
    public void onCommentError(HappyException exception)
    {
        failureCall(exception);
    }

    /**
     * Returns null when nobody is logged in or when parsing the cached JSON throws HappyException;
     * loadPost turns that null into the client id "0".
     */
    private ResponseClientCode getClientCode()
    {
        ResponseClientCode clientCode = null;

        ResponseLogin user = getUserData();
        if (user != null)
        {
            String profileJson = prefs.getValue(CacheKeys.clientCodeKey(user.getId()));
            try
            {
                clientCode = JsonResponseParser.parseClientCode(profileJson);
            }
            catch (HappyException ignored)
            {
            }
        }

        return clientCode;
    }

    // Reads the stored sub value; the request always receives an empty string
    private String readSubValue()
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            prefs.getSubValue(user.getId());
        }
        return "";
    }

    /**
     * Send failures also take the shared failureCall path.
     */
    @Override
    public void onSendError(HappyException exception)
    {
        failureCall(exception);
    }

    /**
     * Any non-zero idEvent selects the event key from event id, event date and worker and ignores
     * idPost; zero selects the post key from idPost and worker. For example idEvent 7 and
     * idEventDate 3 give the event key for "7" and "3" whatever idPost is. loadPost,
     * onWallItemLoaded and getWallItem all use this so reads and writes hit the same entry.
     */
    private String getKeyForStory(String idPost, int idEvent, int idEventDate, String workerId)
    {
        String keyPut;
        if (idEvent != 0)
        {
            keyPut = CacheKeys.wallItemEventKey(String.valueOf(idEvent), String.valueOf(idEventDate), workerId);
        }
        else
        {
            keyPut = CacheKeys.wallItemKey(idPost, workerId);
        }
        return keyPut;
    }

    /**
     * Only anonymous votes carry the user's stored sub value; other votes send null in its place.
     */
    @Override
    public void sendVote(Vote vote, String idPost)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String anonymousId = vote.isAnnonymous() ? prefs.getSubValue(user.getId()) : null;
            String request = RequestBuilder.buildVotePostRequest(user.getSessionId(), idPost, vote.getValue(),
                    anonymousId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            VoteRequest.execute(request, this);
        }
    }

    /**
     * Needs no logged-in user; if parsing the cached metadata throws HappyException the exception
     * is swallowed and null is returned.
     */
    @Override
    public ResponsePreview getPreview(String idSheet)
    {
        ResponsePreview preview = null;
        String previewJson = prefs.getValue(CacheKeys.urlMetasKey(idSheet));
        try
        {
            preview = JsonResponseParser.parsePreview(previewJson);
        }
        catch (HappyException ignored)
        {
        }
        return preview;
    }

    /**
     * Marks the key with markFlag; the stored value is not deleted.
     */
    @Override
    public void removeKey(String key)
    {
        prefs.markFlag(key);
    }

    /**
     * Checks for a missing entry before parsing; null comes back when nobody is logged in, nothing
     * is cached, or parsing throws HappyException.
     */
    @Override
    public ResponsePersonalGroups getPersonalGroups()
    {
        ResponsePersonalGroups personalGroups = null;
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String dataJson = prefs.getValue(CacheKeys.personalGroupsKey(user.getId()));

            if (dataJson != null)
            {
                try
                {
                    personalGroups = JsonResponseParser.parsePersonalGroups(dataJson);
                }
                catch (HappyException ignored)
                {
                }
            }
        }
        return personalGroups;
    }

    /**
     * Uses the same postDraftKey, with an empty third part, as saveDraft and getDraft, so all
     * three address one entry per user and key.
     */
    @Override
    public void removeDraft(String key)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            prefs.removeValue(CacheKeys.postDraftKey(user.getId(), key, ""));
        }
    }

    /**
     * Starts a FileDownloader on the view's activity with this object as its document listener and
     * a constant 100; the view is used without a null check, so it must be attached.
     */
    @Override
    public void openDocument(Document document)
    {
        new FileDownloader(view.getActivity(), document, this, 100).start();
    }

    /**
     * This method and onSelectDocument have empty bodies, so downloader notifications change
     * nothing here.
     */
    @Override
    public void onOpenDocument(Document document)
    {
    }

    @Override
    public void onSelectDocument(Document document)
    {
    }

    /**
     * Sends the cancel flag for one event date, with idEvent converted to text for the request.
     */
    @Override
    public void updateEvent(int idEvent, int idEventDate, boolean isCancelled)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildEventCancelRequest(user.getSessionId(), String.valueOf(idEvent),
                    idEventDate, isCancelled, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("UPDATING"));
            UpdateEventRequest.execute(request, this);
        }
    }

    @Override
    public void onWallItemLoaded(ResponseWallItem items, Bundle bundle, String cachedStory)
    {
        // A loaded story is cached in prefs under its post or event key
        if (view != null)
        {
            view.finishLoading();
            view.showWallItem(items);
            // Only a reply with status 1 and a post is cached, so an empty or failed reply never
            // replaces an earlier cached story; the item is shown either way, and nothing is
            // cached while no view is attached.
            if (items != null && items.getPost() != null && items.getStatus() == 1)
            {
                // This Bundle is the one loadPost filled, so these names must match the ones
                // written there; Bundle.getInt gives 0 for a missing event id, which selects the
                // post key.
                String idPost = bundle.getString("id_post");
                int idEvent = bundle.getInt("event_id");
                int idEventDate = bundle.getInt("id_event_date");
                String workerId = bundle.getString("user_id");

                prefs.putValue(getKeyForStory(idPost, idEvent, idEventDate, workerId), cachedStory);
            }
        }
    }

    /**
     * Unlike deleteItem it attaches no Bundle, so no list position comes back with the reply.
     */
    @Override
    public void deleteItemById(String idComment)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildCommentIdRequest(user.getSessionId(), idComment,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("DELETING"));
            DeleteItemRequest.execute(request, this);
        }
    }

    /**
     * Gson returns null for null or empty text, so a never-saved draft also yields null; malformed
     * text throws Gson's JsonSyntaxException out of this method.
     */
    @Override
    public Draft getDraft(String key)
    {
        Draft draft = null;
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String draftJson = prefs.getValue(CacheKeys.postDraftKey(user.getId(), key, ""));
            draft = new Gson().fromJson(draftJson, Draft.class);
        }
        return draft;
    }

    /**
     * Removes the timestamp saveLastSync stored; both build the key from the id and the current
     * user with readImportantPostKey.
     */
    @Override
    public void removePref(String id)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            prefs.removeValue(CacheKeys.readImportantPostKey(id, user.getId()));
        }
    }

    /**
     * Stores System.currentTimeMillis as decimal text under the key that removePref clears.
     */
    @Override
    public void saveLastSync(String id)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            prefs.putValue(CacheKeys.readImportantPostKey(id, user.getId()), String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Sends the reply text under parentId for the destination post; pos travels in the Bundle
     * under KEY_POSITION so the reply handler knows which row it concerns.
     */
    @Override
    public void addComment(String text, int postDestinationId, String parentId, int pos)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildDestinationParentRequest(user.getSessionId(), text, postDestinationId,
                    parentId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage((AppSession.getSessionString("ADDING")));
            Bundle data = new Bundle();
            data.putInt("KEY_POSITION", pos);
            AddCommentRequest.execute(request, data, this);
        }
    }

    /**
     * like is sent as 1 and unlike as 0.
     */
    @Override
    public void likeStory(Story story, boolean like)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request;
            // Only an event with a non-zero event date sends the event flag and that date as text;
            // plain posts, and events whose date is 0, send false and an empty date.
            if (story.isEvent() && story.getIdEventDate() != 0)
            {
                request = RequestBuilder.buildPostLikeRequest(user.getSessionId(), user.getId(), story.getId(),
                        like ? 1 : 0, true, String.valueOf(story.getIdEventDate()),
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            }
            else
            {
                request = RequestBuilder.buildPostLikeRequest(user.getSessionId(), user.getId(), story.getId(),
                        like ? 1 : 0, false, "", ContextUtils.getVersionCode(context),
                        ContextUtils.getLanguage(context));
            }
            LikeRequest.execute(request, this);
        }
    }

    /**
     * This method and onError3 only stop the loading indicator and show nothing about the
     * exception, unlike failureCall and onError4.
     */
    @Override
    public void onHappyError(HappyException exception)
    {
        if (view != null)
        {
            view.finishLoading();
        }
    }

    @Override
    public void onError3(HappyException exception)
    {
        if (view != null)
        {
            view.finishLoading();
        }
    }

    /**
     * Returns an empty string rather than null when nobody is logged in.
     */
    @Override
    public String getSessionId()
    {
        ResponseLogin user = getUserData();
        return user != null ? user.getSessionId() : "";
    }

    /**
     * Reads the story cached by onWallItemLoaded using the current user's id as worker, so
     * getWallItem("12", 0, 0) reads the post key for "12"; null comes back with no user or when
     * parsing throws HappyException.
     */
    @Override
    public ResponseWallItem getWallItem(String postId, int id_event, int id_event_date)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String storyJson = prefs.getValue(getKeyForStory(postId, id_event, id_event_date, user.getId()));
            try
            {
                return JsonResponseParser.parseWallItem(storyJson);
            }
            catch (HappyException ignored)
            {
            }
        }
        return null;
    }

    /**
     * Shows a loading message and requests the comments for the given id.
     */
    @Override
    public void loadComments(String idComment)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildCommentIdVersionRequest(user.getSessionId(), idComment,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("LOADING"));
            CommentsRequest.execute(request, this);
        }
    }

    /**
     * Stores the draft as Gson JSON under the key getDraft reads and removeDraft deletes.
     */
    @Override
    public void saveDraft(Draft draft, String key)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String draftJson = new Gson().toJson(draft);
            prefs.putValue(CacheKeys.postDraftKey(user.getId(), key, ""), draftJson);
        }
    }

    /**
     * Each user-dependent method calls this, so the login is fetched afresh every time rather than
     * kept in a field.
     */
    @Override
    public ResponseLogin getUserData()
    {
        return ResponseLogin.getInstance(context);
    }

    /**
     * readAll rides in the Bundle under "refresh", the entry onPathDone checks before reloading
     * the wall; no loading message is shown for this request.
     */
    @Override
    public void markPostRead(int type, Integer likes, Integer comments, boolean readAll, String postId,
                             String performanceIndicator1, String performanceIndicator2,
                             String performanceIndicator3, String performanceIndicator4)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildPostReadRequest(user.getSessionId(), postId, type, likes, comments,
                    performanceIndicator1, performanceIndicator2, performanceIndicator3, performanceIndicator4,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle data = new Bundle();
            data.putBoolean("refresh", readAll);
            MarkReadRequest.execute(request, data, this);
        }
    }

    /**
     * Returns what isFlagUnset reports for the fixed key "birthday_id", so true means the store
     * reports that flag as unset.
     */
    @Override
    public boolean isBirthdayFlagSet()
    {
        return prefs.isFlagUnset("birthday_id");
    }

    /**
     * The parameter order is value then key, the reverse of prefs.putValue.
     */
    @Override
    public void saveKeyValue(String value, String key)
    {
        prefs.putValue(key, value);
    }

    /**
     * This argument-less error callback refreshes the list instead of stopping the indicator or
     * reporting an error.
     */
    @Override
    public void onError()
    {
        if (view != null)
        {
            view.refreshList();
        }
    }

    /**
     * Builds its request with buildCommentPostRequest, with an empty string before query and a
     * null after the comments list; the raw lists, watch, pos and query3 are passed through as
     * given, and CommentRequest gets a null Bundle.
     */
    @Override
    public void searchWall(String query, String areaId, String query2, ArrayList comments, Boolean watch, int pos, ArrayList mentions, String query3)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildCommentPostRequest(user.getSessionId(), "", query, areaId, query2,
                    comments, null, watch, pos, mentions, query3, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("LOADING"));
            CommentRequest.execute(request, null, this);
        }
    }

    /**
     * Writes the entry isFirstRun reads; after storing false, isFirstRun returns false.
     */
    @Override
    public void setBooleanFlag(boolean flag)
    {
        prefs.putValue(CacheKeys.firstLoginKey(), Boolean.toString(flag));
    }

    /**
     * Hands the comments to the view without calling finishLoading.
     */
    @Override
    public void onWallCommentsLoaded(ResponseWallItemComments comments)
    {
        if (view != null)
        {
            view.showComments(comments);
        }
    }

    /**
     * arg1 is the Bundle markPostRead attached; a missing "refresh" value reads as false, so the
     * wall reloads only when readAll was true.
     */
    @Override
    public void onPathDone(Bundle arg1)
    {
        if (view != null && arg1.getBoolean("refresh"))
        {
            view.reloadWall();
        }
    }

    /**
     * Reloads the wall without touching the loading indicator.
     */
    @Override
    public void onReloadRequested()
    {
        if (view != null)
        {
            view.reloadWall();
        }
    }

    /**
     * Removes the row at the position stored under KEY_POSITION in the request Bundle, 0 when
     * absent, then stops the indicator.
     */
    @Override
    public void onDeleteDone(BaseDto dto, Bundle data)
    {
        if (view != null)
        {
            view.removeItem(data.getInt("KEY_POSITION"));
            view.finishLoading();
        }
    }

    /**
     * Same handling as onDeleteDone for the other Bundle-carrying callback.
     */
    @Override
    public void onDeleteBundleDone(BaseDto dto, Bundle data)
    {
        if (view != null)
        {
            view.removeItem(data.getInt("KEY_POSITION"));
            view.finishLoading();
        }
    }

    /**
     * This and the following success callbacks share one shape: stop the loading indicator, then
     * tell the view which action succeeded; with no view attached the reply is dropped.
     */
    @Override
    public void onPostDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onPostSuccess();
        }
    }

    @Override
    public void onVoteDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onVoteSuccess();
        }
    }

    @Override
    public void onAddDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onAddSuccess();
        }
    }

    @Override
    public void onCommentsUpdateDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onCommentsUpdated();
        }
    }

    @Override
    public void onDisableDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onDisableSuccess();
        }
    }

    @Override
    public void onDeleteItemDone(BaseDto dto)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onDeleteItemSuccess();
        }
    }

    @Override
    public void onUpdateDone()
    {
        if (view != null)
        {
            view.finishLoading();
            view.onUpdateSuccess();
        }
    }

    public void onLoadDone()
    {
        if (view != null)
        {
            view.finishLoading();
            view.onLoadSuccess();
        }
    }

    @Override
    public void onSaveDone()
    {
        if (view != null)
        {
            view.finishLoading();
            view.onPostSaved();
        }
    }

    /**
     * Coworker selections are ignored; only onAreaChosen passes a choice on to the view.
     */
    @Override
    public void onCoworkerAreaChosen(CompanyArea arg0, boolean arg1, Coworker arg2) {

    }

    /**
     * isArea is not forwarded; the view receives the area and the two display flags.
     */
    @Override
    public void onAreaChosen(CompanyArea area, boolean isArea, boolean hideGroups, boolean status)
    {
        if (view != null)
            view.showGroupArea(area, hideGroups, status);
    }

    /**
     * Attaching enables the callbacks; passing null makes the null-checked callbacks drop later
     * replies.
     */
    @Override
    public void setView(WallView view)
    {
        this.view = view;
    }

    /**
     * Reports through onServiceError, whereas failureCall and onFilter use errorService.
     */
    @Override
    public void onError4(HappyException exception)
    {
        if (view != null)
        {
            view.finishLoading();
            view.onServiceError(exception);
        }
    }

    /**
     * Calls errorService with no null check and no finishLoading, so a view must be attached when
     * this runs.
     */
    @Override
    public void onAreaError(HappyException exception)
    {
        view.errorService(exception);
    }

    /**
     * Wraps the plain message in a ServiceBadResponseException so the view's errorService handles
     * it like any other failure.
     */
    @Override
    public void onFilter(String message)
    {
        if (view != null)
        {
            view.finishLoading();
            view.errorService(new ServiceBadResponseException(message));
        }
    }

    /**
     * Shared failure path for onCommentError and onSendError: stop the indicator, then pass the
     * exception to errorService.
     */
    @Override
    public void failureCall(HappyException exception)
    {
        if (view != null)
        {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    /**
     * The post id, event id and date id choose both the request and the cache key, and they travel
     * in the Bundle with the user id so onWallItemLoaded can cache the reply under the matching
     * key.
     */
    @Override
    public void loadPost(String idSheet, int eventId, int dateId, boolean canSync, String idSource, String profileId)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            // The loading message is only shown when no cached copy of the story exists
            String keyGet = getKeyForStory(idSheet, eventId, dateId, user.getId());
            String cachedStory = prefs.getValue(keyGet);
            if (view != null && TextUtils.isEmpty(cachedStory))
            {
                view.showLoadingMessage(AppSession.getSessionString("LOADING"));
            }

            String request;
            // A status2 of 1 selects the client-code request, which omits the session id, dateId,
            // canSync, idSource and profileId; any other value sends the full request with the
            // session id.
            if (user.getStatus2() == 1)
            {
                // Logins of this type identify themselves with the stored client code
                ResponseClientCode clientCode = getClientCode();

                // A parsed client id of 15 is sent as "15"; with no parsable client code the id
                // falls back to "0".
                String clientUserId = clientCode != null ? String.valueOf(clientCode.getClientId()) : "0";
                request = RequestBuilder.buildPostUserCodeRequest(clientUserId, idSheet, readSubValue(), eventId,
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            }
            else
            {
                request = RequestBuilder.buildPostReactionRequest(user.getSessionId(), idSheet, readSubValue(),
                        eventId, dateId, canSync, idSource, profileId,
                        ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            }

            // onWallItemLoaded reads these entries back by name, so a name changed on only one
            // side breaks the caching.
            Bundle data = new Bundle();
            data.putString("id_post", idSheet);
            data.putInt("event_id", eventId);
            data.putInt("id_event_date", dateId);
            data.putString("user_id", user.getId());
            WallItemRequest.fetchWallItem(request, data, this);
        }
    }

    /**
     * The Bundle and string arguments are ignored; only the comment is added to the view.
     */
    @Override
    public void onCommentLoaded(Comment comment, Bundle arg1, String arg2)
    {
        if (view != null)
        {
            view.finishLoading();
            view.addCommentView(comment);
        }
    }

    /**
     * Stores "true" under the hide-help key; nothing in this class reads it back.
     */
    @Override
    public void markTutorialSeen()
    {
        prefs.putValue(CacheKeys.hideHelpKey(), "true");
    }

    /**
     * watch and pos are encoded into the request string, and no Bundle is attached.
     */
    @Override
    public void deleteComment(String id, Boolean watch, int pos)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildDeleteCommentRequest(user.getSessionId(), id, watch, pos,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("DELETING"));
            DeleteCommentRequest.execute(request, this);
        }
    }

    /**
     * The disable flag and pos go into the request, with a localized DISABLING message shown
     * first.
     */
    @Override
    public void disableItem(String postId, boolean disable, int pos)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildDisableRequest(user.getSessionId(), postId, disable, pos,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("DISABLING"));
            DisableItemRequest.execute(request, this);
        }
    }

    /**
     * The ids are already ints, so unlike validateEvent nothing is parsed here; state is sent
     * unchanged.
     */
    @Override
    public void sendEventAssistance(int eventId, int eventDate, int state)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildEventAssistanceRequest(user.getSessionId(), eventId, eventDate,
                    state, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            EventAssistanceRequest.execute(request, this);
        }
    }

    /**
     * Builds the request from followed and status with buildPostSubscribeRequest and shows no
     * loading message.
     */
    @Override
    public void updateComment(String idComment, Boolean followed, int status)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildPostSubscribeRequest(user.getSessionId(), idComment, followed, status,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            UpdateCommentRequest.execute(request, this);
        }
    }

    /**
     * Unwraps the response payload before handing it to the view.
     */
    @Override
    public void onAssistance(ResponseEventAssistance assistance, Bundle args)
    {
        if (view != null)
        {
            view.finishLoading();
            view.showEventAssistance(assistance.getResponse());
        }
    }

    /**
     * The loading message appears only when fromWeb is true; otherwise the comment is sent with no
     * message.
     */
    @Override
    public void sendComment(String text, String id_post, boolean fromWeb)
    {
        ResponseLogin user = getUserData();
        if (user != null)
        {
            String request = RequestBuilder.buildPostOptionRequest(user.getSessionId(), text, id_post,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null && fromWeb)
            {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            SendCommentRequest.execute(request, this);
        }
    }
}
