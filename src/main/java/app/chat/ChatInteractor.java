/*
 * Runs the chat screen's work: it builds service request URLs from the logged-in session, starts
 * asynchronous API calls, and sends each callback result on to the attached ChatView. Nearly every
 * operation first fetches the session through getUserData and does nothing, or falls back, when no
 * user is logged in. Data a callback needs travels in the request Bundle under keys such as
 * msg_chat, msg_chat_new, KEY_POSITION, cache, group and user_id. Chat history, drafts, link
 * previews and titles are kept in DbHelper's key-value store. attachView must run before callbacks
 * arrive, because some of them use the view without checking it.
 */
package app.chat;

import app.chat.api.ChatAcknowledgeApi;
import app.chat.api.ChatActionApi;
import app.chat.api.ChatBooleanApi;
import app.chat.api.ChatInfoApi;
import app.chat.api.ChatMessagesApi;
import app.chat.api.ChatSyncApi;

import api.request.CompanyAreaRequest2;
import api.request.DtoApi;
import api.request.GuardedBundleRequest;
import api.request.UserAvailabilityRequest;

import app.document.AttachmentInfo;
import ezvcard.VCard;
import ezvcard.Ezvcard;
import app.documentary.DocumentActionListener;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import app.media.MediaUploadListener;
import app.model.UploadedMedia;
import app.media.MediaUploader;
import app.preferences.AppPreferences;
import ui.player.AutoplayState;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.UploadTask;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Size;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ChatInteractor implements ChatPresenter, ChatMessagesApi.ChatMessagesCallback, ChatBooleanApi.BooleanFalseCallback, ChatBooleanApi.BooleanTrueCallback, MediaUploadListener, UploadTask.UploadListener, UserAvailabilityRequest.UserAvailabilityCallback, ChatAcknowledgeApi.AcknowledgeCallback, AreaSelectionListener, CompanyAreaRequest2.CompanyAreaCallback, DocumentActionListener, ChatInfoApi.ChatInfoCallback, GuardedBundleRequest.GuardedBundleCallback, DtoApi.DtoCallback {

    /**
     * The activity supplies the ContentResolver, version code and language for every request, and
     * it is the context for uploads.
     */
    protected final Activity activity;
    protected final DbHelper dbManager;
    /**
     * Set by attachView. Most callbacks skip their work while this is null, but several use it
     * directly.
     */
    protected ChatView presenter;

    /**
     * allImages is the size of the batch passed to setMessages, and count is the number of images
     * uploaded successfully so far. setMessages resets both, and onMediaUploaded clears the
     * selection when they become equal.
     */
    private int allImages = 0, count = 0;
    /**
     * Sum of each finished image's share of 100, rounded to two decimals. It reaches about 100
     * once all images in the batch have reported 100.
     */
    private float progress = 0;


    public ChatInteractor(Activity activity) {
        this.activity = activity;
        this.dbManager = DbHelper.getInstance(activity);
    }

    /**
     * Sends the action URL with a null callback, so no result comes back to this class. addUsers
     * calls it from a main-thread Handler.
     */
    private static void dispatchToMain(String url) {
        ChatActionApi.sendChatAction(url, null);
    }

    @Override
    public void attachView(ChatView view) {
        this.presenter = view;
    }

    @Override
    public void onOpenDocument(Document document) {

    }

    @Override
    public void attachFile(Uri uri, String message) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Runs on the shared thread pool so that several uploads can proceed together. This
            // instance is the task's listener, and the third parameter is passed as null.
            new UploadTask(activity, this, userData.getSessionId(), ContextUtils.getVersionCode(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, message, null);
        }
    }

    @Override
    public void sendMessage(MsgChat message) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String url = RequestBuilder.buildMessageEntryRequest(userData.getSessionId(), message, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            Bundle bundle = new Bundle();
            // msg_chat is added only for deleted messages, while msg_chat_new is always set.
            // onFailureFalse uses the presence of msg_chat to also mark the failed message for
            // pending removal.
            if (message.isDeleted()) bundle.putSerializable("msg_chat", message);
            bundle.putSerializable("msg_chat_new", message);
            ChatBooleanApi.sendWithFallback(url, bundle, Boolean.FALSE, this);
        }
    }

    @Override
    public void setChatTitle(String chatId, String title) {
        // Uses the same lastMessageKey space as getMessageType, which reads the value back using
        // the id it receives.
        dbManager.putValue(CacheKeys.lastMessageKey(chatId), title);
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea area, boolean areValidCoworkers, Coworker coworker) {

    }

    @Override
    public ChatDB getChatDb() {
        return dbManager.getChat();
    }

    @Override
    public ResponseChat requestMessages(String chatId, int page, int offset, boolean showProgress) {
        ResponseLogin userData = getUserData();
        ResponseChat cachedChat = new ResponseChat();
        if (userData != null) {
            String userId = userData.getId();
            String cacheKey = CacheKeys.advancedChatHistoryKey(chatId, userId);
            String cachedJson = dbManager.getValue(cacheKey);

            try {
                // A parse failure falls back to an empty ResponseChat, so a corrupt cache yields
                // an empty chat instead of an exception. The same empty chat is returned when no
                // user is logged in.
                cachedChat = JsonResponseParser.parseChat(cachedJson);
            } catch (HappyException e) {
                AppLogger.logException("ChatInteractor", "json parse", e);
                cachedChat = new ResponseChat();
            }

            String serviceUrl = RequestBuilder.buildAreaPagedRequest(userData.getSessionId(), chatId, 0, offset, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

            // The blocking loader appears only when there is nothing cached to show and the caller
            // asked for it. onChatLoaded ends it with finishLoading.
            if (cachedChat.getMessages().isEmpty() && this.presenter != null && showProgress) {
                this.presenter.startLoading(AppSession.getSessionString(("LOADING")), false);
            }

            // The raw cached JSON travels with the request so onChatLoaded can compare it with the
            // fresh response. group and user_id let it rebuild the same cache key.
            Bundle cacheBundle = new Bundle();
            cacheBundle.putString("cache", cachedJson);
            cacheBundle.putString("group", chatId);
            cacheBundle.putString("user_id", userData.getId());
            ChatMessagesApi.fetchChatMessages(serviceUrl, cacheBundle, this);
        }

        return cachedChat;
    }

    @Override
    public void addUsers(String groupId, ArrayList selectedUsers) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String url = RequestBuilder.buildGuidsAreaRequest(userData.getSessionId(), groupId, selectedUsers, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            // Posting to the main looper runs the request after the current main-thread work
            // finishes, even when addUsers is called from another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> dispatchToMain(url));
        }
    }

    @Override
    public void onAreaChosen(CompanyArea area, boolean isVisible, boolean forward, boolean validCoworker) {
        if (this.presenter != null) {
            this.presenter.showCompanyArea(area, forward, isVisible, validCoworker);
        }
    }

    @Override
    public void onUploadComplete(UploadedMedia uploadInfo) {
        // A missing upload file or an empty file URL counts as a failed upload and is reported as
        // ERROR_SEND_MULTIMEDIA. This path calls the view directly, so a view must be attached
        // before uploads finish.
        if (uploadInfo.getUploadFile() == null || uploadInfo.getUploadFile().getFileUrl().length() == 0) {
            ServiceBadResponseException exception = new ServiceBadResponseException(AppSession.getSessionString("ERROR_SEND_MULTIMEDIA"));
            this.presenter.errorService(exception);
        } else if (uploadInfo.getType().equals("video")) {
            Uri contentUri = uploadInfo.getUploadFile().getUri();
            // If the frame size cannot be read, width and height stay 0. ImageSize takes the URL,
            // then height, then width.
            Size size = ContextUtils.getVideoFrameSize(activity, contentUri);
            int width = 0, height = 0;
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
            ImageSize imageSize = new ImageSize(uploadInfo.getUploadFile().getFileUrl(), height, width);
            this.presenter.setImageSize(imageSize);
        } else if (uploadInfo.getType().equals("document")) {
            // The name dialog is shown only when attachment info can be read from the local Uri.
            // Otherwise nothing is shown.
            AttachmentInfo attachmentInfo = AttachmentInfo.fromUri(activity, uploadInfo.getUploadFile().getUri());
            if (attachmentInfo != null) {
                this.presenter.showDialog(attachmentInfo.getName(), uploadInfo.getUploadFile().getFileUrl());
            }
        }
    }

    @Override
    public void saveChat(ChatDB chat) {

        dbManager.saveChat(chat);

    }

    @Override
    public void onUserAvailability(ResponseUserAvailability response, String source) {
        // Only the first returned coworker is used. Its type is the toolbar color, and a type of 0
        // leaves the toolbar unchanged.
        if (!response.getCoworkers().isEmpty()) {
            UserAvailability userAvailability = (UserAvailability) response.getCoworkers().get(0);
            int color = userAvailability.getType();
            if (color != 0 && this.presenter != null) {
                this.presenter.setToolbarColor(color);
            }
        }
    }

    @Override
    public void onFailureFalse(Bundle bundle) {
        // msg_chat is present only when the sender put it there; sendMessage does so only for
        // deleted messages, and resendMessage always does.
        MsgChat pendingMessage = (MsgChat) bundle.getSerializable("msg_chat");
        MsgChat failedMessage = (MsgChat) bundle.getSerializable("msg_chat_new");

        if (failedMessage != null) {
            if (pendingMessage != null) failedMessage.setPendingRemove(true);

            // The failed message is marked as unsent and put into its error state before the view
            // redraws it.
            failedMessage.setSended(false);
            failedMessage.error();

            presenter.markMessageSent(failedMessage);
        }
    }

    @Override
    public void onSuccessFalse(Bundle bundle) {
        MsgChat pendingMessage = (MsgChat) bundle.getSerializable("msg_chat_new");
        if (pendingMessage != null && presenter != null) {
            pendingMessage.setSended(true);
            presenter.showRetry();
        }
    }

    @Override
    public VCard createAdapter(ArrayList uriList) {
        ContentResolver resolver = activity.getContentResolver();
        InputStream input = null;
        StringBuffer sb = new StringBuffer();
        try {
            // Each byte read becomes one char of the buffer.
            input = resolver.openInputStream((Uri) uriList.get(0));
            if (input != null) {
                int ch;
                while ((ch = input.read()) != -1) {
                    sb.append((char) ch);
                }
            }
        } catch (IOException e) {
            // A read error is logged, and whatever was read before it is still parsed below. An
            // error while closing the stream is ignored.
            AppLogger.logException("ChatInteractor", "contact info", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return Ezvcard.parse(sb.toString()).first();
    }

    @Override
    public void onChatInfoLoaded(ResponseChatInfo response) {
        if (this.presenter != null) {
            this.presenter.showChatInfo(response);
        }
    }

    @Override
    public void onSuccessTrue(Bundle bundle) {
        MsgChat pendingMessage = (MsgChat) bundle.getSerializable("msg_chat");
        if (pendingMessage != null && presenter != null) {
            pendingMessage.setSended(true);
            pendingMessage.setHasError(false);

            presenter.showMessageDetail(pendingMessage);
        }
    }

    @Override
    public void onDtoWithBundle(BaseDto baseDto, Bundle extras) {
        if (this.presenter != null) {
            // KEY_POSITION holds either totalPages from loadPage or userId from sendReply, and the
            // value is passed on as the unread count.
            this.presenter.setUnreadCount(extras.getInt("KEY_POSITION"));
            this.presenter.finishLoading();
        }
    }

    @Override
    public Draft loadDraft(String userId, String userType) {
        ResponseLogin userData = getUserData();
        // Gson returns null when no draft is stored under the key, so the caller gets null both
        // with no draft and with no session.
        return (userData != null) ? new Gson().fromJson(dbManager.getValue(CacheKeys.chatDraftKey(userData.getId(), userId, userType)), Draft.class) : null;
    }

    @Override
    public void loadPage(String chatId, int offset, int totalPages) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String sessionId = userData.getSessionId();
            String url = RequestBuilder.buildDestinationRequest(sessionId, chatId, offset, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (this.presenter != null)
                this.presenter.startLoading(AppSession.getSessionString("DELETING"), false);

            Bundle bundle = new Bundle();
            // The page total goes into the bundle under KEY_POSITION. The DTO callbacks read it
            // from their extras.
            bundle.putInt("KEY_POSITION", totalPages);
            GuardedBundleRequest.execute(url, bundle, this);
        }
    }

    @Override
    public void saveDraft(Draft draft, String userId, String userType) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            Gson gson = new Gson();
            String json = gson.toJson(draft);
            // The key combines the logged-in user's id with userId and userType. loadDraft reads
            // this key back and openFile removes it.
            dbManager.putValue(CacheKeys.chatDraftKey(userData.getId(), userId, userType), json);
        }
    }

    @Override
    public void downloadDocument(Document document) {
        // Takes the activity from the view, not the one held by this class, so a view must be
        // attached.
        new FileDownloader(presenter.getActivity(), document, this, 100).checkStorageAndDownload();
    }

    @Override
    public void onAcknowledged() {
        if (this.presenter != null) {
            this.presenter.hideProgress();
        }
    }

    @Override
    public AutoplayState getChatRepository() {
        ResponseLogin userData = getUserData();
        // Without a session, the literal "1" replaces the stored value before
        // AppUtils.getAutoplayState converts it.
        String rawValue = userData != null
                ? dbManager.getValue(CacheKeys.autoplayStateKey(userData.getId()))
                : "1";

        return AppUtils.getAutoplayState(rawValue);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.presenter != null) {
            this.presenter.errorService(exception);
            this.presenter.finishLoading();
        }
    }

    @Override
    public ResponsePreview getPreview(String url) {
        // The cached metadata JSON is looked up by the URL itself. The method returns null when
        // that JSON cannot be parsed.
        String jsonResponse = dbManager.getValue(CacheKeys.urlMetasKey(url));
        ResponsePreview preview = null;
        try {
            preview = JsonResponseParser.parsePreview(jsonResponse);
        } catch (HappyException e) {
            AppLogger.logException("ChatInteractor", "response parse", e);
        }
        return preview;
    }

    @Override
    public ResponseLogin getUserData() {
        // Each caller in this class checks this result for null and then does nothing or falls
        // back when no user is logged in.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public String formatMessageText(String docId, String userId) {
        ResponseLogin userData = getUserData();
        // Returns a built request URL instead of formatted text, and an empty string when there is
        // no session.
        return userData != null
                ? RequestBuilder.buildGroupingMeetingOptionalRequest(userData.getSessionId(), docId, userId, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity))
                : "";
    }

    @Override
    public void openFile(String key, String group) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Removes the same draft entry that saveDraft writes, using key as the user id and
            // group as the user type.
            dbManager.removeValue(CacheKeys.chatDraftKey(userData.getId(), key, group));
        }
    }

    @Override
    public void onDtoLoaded(BaseDto baseDto, Bundle extras) {
        if (this.presenter != null) {
            this.presenter.setUnreadCount(extras.getInt("KEY_POSITION"));
            this.presenter.finishLoading();
        }
    }

    @Override
    public void markAsRead(MsgChat message) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String url = RequestBuilder.buildMessageEntryRequest(userData.getSessionId(), message, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg_chat", message);
            // The flag differs from sendMessage, and only msg_chat is set, which is the key
            // onSuccessTrue and onFailureTrue read.
            ChatBooleanApi.sendWithFallback(url, bundle, Boolean.TRUE, this);
        }
    }

    @Override
    public void sendReply(String approvalId, int reviewerId, String chatId, int userId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String sessionId = userData.getSessionId();
            String version = ContextUtils.getVersionCode(activity);
            String language = ContextUtils.getLanguage(activity);
            String url = RequestBuilder.buildDestinationParentRequest(sessionId, approvalId, reviewerId, chatId, version, language);
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("ADDING"), false);
            }

            Bundle extras = new Bundle();
            // userId is carried under KEY_POSITION and ends up as the unread count in the DTO
            // callbacks.
            extras.putInt("KEY_POSITION", userId);

            DtoApi.fetchDto(url, extras, this);
        }
    }

    @Override
    public void onProgress(long progress) {
        // The parameter progress hides the field, so this.progress is the running sum of finished
        // images. With 4 images and progress 50, p = sum + 50/4*50/100 = sum + 6.25.
        float p = this.progress + (float) progress / allImages * progress / 100;

        presenter.setScrollFraction(p);

        if (progress == 100) {
            // Only a finished image (100) adds its share. The share is formatted to two decimals,
            // and a decimal comma from the default locale becomes a point before parsing. With 4
            // images, each adds 25.00.
            NumberFormat f = new DecimalFormat("0.00");

            this.progress += Float.parseFloat(f.format((float) progress / allImages).replace(",", "."));

            // The ceiling absorbs rounding: with 3 images each adds 33.33 for a total of 99.99,
            // which rounds up to 100.
            if (Math.ceil(this.progress) >= 100) {
                this.presenter.showEmptyState();
            }
        }
    }

    @Override
    public void removeChat(String id) {
        ResponseLogin userData = getUserData();
        if (userData != null && this.presenter != null) {
            ArrayList<String> companyAreas = new ArrayList<>();
            companyAreas.add(id);
            // Builds a group-create request whose area list holds only this id. The answer goes to
            // this class's CompanyAreaCallback.
            String url = RequestBuilder.buildGroupCreateRequest(userData.getSessionId(), false, 1, "", null, "", companyAreas, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (this.presenter != null) {
                this.presenter.startLoading(AppSession.getSessionString("CREATING_CHAT"), false);
            }
            CompanyAreaRequest2.fetchCompanyArea(url, this);
        }
    }

    @Override
    public void onMessageSent() {
    }

    @Override
    public void onFilter(String url) {
        // The URL string becomes the message of the HappyException that the view displays.
        this.presenter.errorService(new HappyException(url));
    }

    @Override
    public void onMediaUploaded(UploadedMedia uploadInfo) {
        if (this.presenter != null) {
            // Failed items are reported but not counted, so count reaches allImages, and
            // clearSelection runs, only if every image in the batch uploads.
            if (uploadInfo.getUploadFile() == null || uploadInfo.getUploadFile().getFileUrl().length() == 0) {
                ServiceBadResponseException exception = new ServiceBadResponseException(AppSession.getSessionString("ERROR_SEND_MULTIMEDIA"));
                this.presenter.errorService(exception);
            } else {
                this.presenter.setEventListener(uploadInfo);
                count++;
                if (allImages == count) {
                    this.presenter.clearSelection();
                }
            }
        }
    }

    @Override
    public Contact findContact(Uri contactUri) {
        Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);
        Contact contact = null;

        // The cursor is closed after it is read. Missing columns give index -1, which
        // getString rejects.
        if (cursor != null && cursor.moveToFirst()) {
            int phone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int contactInfoColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            contact = new Contact();

            String contactName = cursor.getString(contactInfoColumn);
            contact.setName(contactName);
            String phoneNumber = cursor.getString(phone);
            contact.setPhone(phoneNumber);
        }
        if (cursor != null) cursor.close();
        return contact;
    }

    @Override
    public void showChat(String groupId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            if (this.presenter != null) {
                AreaSelectionPresenter areaPresenter = new AreaSelectionPresenter(this.presenter.getActivity(), userData, this);
                // When the area is available at once it is shown right away. This instance is also
                // the AreaSelectionListener handed to the presenter.
                CompanyArea area = areaPresenter.getOrRequestArea(groupId, true, false, false, 1555, true);
                if (area != null) {
                    this.presenter.showCompanyArea(area, false, true, false);
                }
            }
        }
    }

    @Override
    public String getMessageType(String type) {
        // Reads from the lastMessageKey space that setChatTitle writes, with type used as the chat
        // id.
        return dbManager.getValue(CacheKeys.lastMessageKey(type));
    }

    @Override
    public void setMessages(ArrayList messages) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Counters and progress are reset first so that onProgress and onMediaUploaded measure
            // only this batch.
            allImages = 0;
            count = 0;
            allImages = messages.size();
            progress = 0;
            this.presenter.hideKeyboard();
            ArrayList<String> descriptions = new ArrayList<>();
            ArrayList<Uri> paths = new ArrayList<>();
            for (int i = 0; i < allImages; i++) {
                descriptions.add("");
                // Each element must be a String holding a URI. All of them are uploaded as images
                // with empty descriptions in one MediaUploader call.
                paths.add(Uri.parse((String) messages.get(i)));
            }

            MediaUploader mediaUploadTask = new MediaUploader(activity, userData.getSessionId(),
                    ContextUtils.getVersionCode(activity), this);
            mediaUploadTask.upload(paths, "image", descriptions, null, false);
        }
    }

    @Override
    public void addMessages(ArrayList groupId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String requestURL = RequestBuilder.buildUserIdsRequest(userData.getSessionId(), groupId, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            // The id list becomes a user-availability request, and onUserAvailability receives the
            // answer.
            UserAvailabilityRequest.requestUserAvailability(requestURL, this);
        }
    }

    @Override
    public void onChatLoaded(ResponseChat response, Bundle extras, String cache) {
        if (this.presenter != null) {
            String cachedData = extras.getString("cache");
            // The fresh JSON is written to the cache and the chat is redrawn only when it differs
            // from the JSON that requestMessages started with. finishLoading runs in both cases.
            if (!cache.equals(cachedData) && response != null) {
                dbManager.putValue(CacheKeys.advancedChatHistoryKey(extras.getString("group"), extras.getString("user_id")), cache);
                presenter.setChat(response);
            }
            this.presenter.finishLoading();
        }
    }

    @Override
    public void cancelUpload() {
        // Only records a preference flag. No running upload is stopped here.
        AppPreferences.saveBoolean("intent_consumed", true);
    }

    @Override
    public void onFailureTrue(Bundle bundle) {
        // Marks the msg_chat message as unsent and in error, then opens the message menu for it.
        MsgChat pendingMessage = (MsgChat) bundle.getSerializable("msg_chat");
        if (pendingMessage != null) {
            pendingMessage.setSended(false);
            pendingMessage.error();
            presenter.showMessageMenu(pendingMessage);
        }
    }

    @Override
    public void onSelectDocument(Document selectedDocument) {
    }

    @Override
    public void resendMessage(MsgChat message) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String serviceUrl = RequestBuilder.buildMessageEntryRequest(userData.getSessionId(), message, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            Bundle extras = new Bundle();
            // Both keys hold the same message, unlike sendMessage, which sets msg_chat only for
            // deleted messages.
            extras.putSerializable("msg_chat", message);
            extras.putSerializable("msg_chat_new", message);

            ChatSyncApi.sendWithFallback(serviceUrl, extras, false, this);
        }
    }

    @Override
    public void forwardMessage(MsgChat message) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String apiUrl = RequestBuilder.buildMessageEntryRequest(userData.getSessionId(), message, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            Bundle extras = new Bundle();
            // Sets only msg_chat and passes a true flag to ChatSyncApi, where resendMessage passes
            // false.
            extras.putSerializable("msg_chat", message);

            ChatSyncApi.sendWithFallback(apiUrl, extras, true, this);
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea companyArea) {
        if (this.presenter != null) {
            // A null area leaves the view unchanged, but the loader still ends.
            if (companyArea != null) {
                this.presenter.setCompanyArea(companyArea);
            }
            this.presenter.finishLoading();
        }
    }

    @Override
    public void deleteDraft(String group) {
        ResponseLogin userData = getUserData();
        if (userData != null) {

            // Requests version info for the group through ChatInfoApi. No local draft is touched,
            // and this class's ChatInfoCallback shows the answer.
            String url = RequestBuilder.buildAreaVersionRequest(userData.getSessionId(), group, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            ChatInfoApi.fetchChatInfo(url, this);

        }
    }

    @Override
    public void copyText(String text) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // The text goes into an optional-area request with an empty second field.
            // onAcknowledged then hides the progress indicator.
            String optionalAreaRequest = RequestBuilder.buildOptionalAreaRequest(userData.getSessionId(), text, "", ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            ChatAcknowledgeApi.acknowledgeChat(optionalAreaRequest, this);
        }
    }

}
