/*
 * Turns meeting-room actions into network requests and routes each reply back to the attached
 * screen held in the inherited presenter field. Each action reads the logged-in user and builds a
 * parameter string with session id, app version code and language. It may start a loading
 * indicator, then hands the request to an API helper with this object as callback. Each callback
 * returns early when no screen is attached, casts to MeetingRoomDetailView for room-specific calls
 * and ends loading. Per-user room flags and chat snapshots live in dbManager under CacheKeys
 * entries.
 */
package app.meetingroom;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.ChatInteractor;
import app.chat.api.ChatAcknowledgeApi;
import app.network.calls.ActionApi;
import app.network.calls.AckApi;
import app.network.calls.ChatApi;
import app.network.calls.ConfirmApi;
import app.network.calls.DetailApi;
import app.network.calls.DtoApi;
import app.network.calls.DtoBundleApi;
import app.network.calls.MeetingRoomApi;
import app.network.calls.ProfileApi;
import app.storage2.CacheKeys;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseCallback;

public class MeetingRoomPresenter extends ChatInteractor
		implements MeetingRoomContract, ChatApi.ChatCallback, MeetingRoomApi.MeetingRoomCallback, BaseCallback,
 DetailApi.DetailCallback, AckApi.AckCallback, ProfileApi.ProfileCallback, DtoApi.DtoCallback,
 ConfirmApi.ConfirmCallback, DtoBundleApi.DtoBundleCallback {

	public MeetingRoomPresenter(Activity context) {

		super(context);
	}

	/**
	 * Does nothing when no user is logged in. The same MsgChat instance goes into the extras under
	 * both msg_chat and msg_chat_new, and ActionApi.load receives false as its flag.
	 */
	@Override
	public void sendMessage(MsgChat msgChat) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMessageEntryRequest(user.getSessionId(), msgChat,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			Bundle args = new Bundle();
			args.putSerializable("msg_chat", msgChat);
			args.putSerializable("msg_chat_new", msgChat);

			ActionApi.load(params, args, false, this);
		}
	}

	/**
	 * Reply to endMeeting's DtoApi request. It closes the room screen without looking at the dto
	 * status, then ends loading.
	 */
	@Override
	public void onDto(BaseDto baseDto) {

		if (presenter != null) {

			((MeetingRoomDetailView) presenter).closeRoomScreen();
			presenter.finishLoading();
		}
	}

	/**
	 * Reply to updateNotifications.
	 */
	@Override
	public void onMeetingRoom(MeetingRoom meetingRoom, Bundle extras) {

		if (presenter != null) {

			// With no extras a notice is shown. Otherwise the update flag decides, and
			// Bundle.getBoolean yields false if the key is absent.
			boolean showNotice = true;

			if (extras != null) {
				showNotice = extras.getBoolean("update");
			}

			((MeetingRoomDetailView) presenter).refreshRoom(meetingRoom, showNotice);
			presenter.finishLoading();
		}
	}

	/**
	 * A request failure is surfaced to the screen only when showError is set, but loading always
	 * ends when a screen is attached.
	 */
	@Override
	public void onChatError(HappyException e, boolean showError) {

		if (presenter != null) {

			if (showError) {
				presenter.errorService(e);
			}

			presenter.finishLoading();
		}
	}

	/**
	 * Reply to joinRoom. The room and user id come back from the bundle joinRoom built. Removing
	 * the msg-out key makes isRoomCached return false for that room before the screen navigates.
	 * On a non-OK status nothing is removed, but loading still ends.
	 */
	@Override
	public void onDtoBundle(BaseDto baseDto, Bundle extras) {

		if (presenter != null) {

			if (baseDto.isStatusOk()) {

				MeetingRoom meetingRoom = (MeetingRoom) extras.getSerializable("MeetingRoom");
				String userId = extras.getString("user_id");
				String key = CacheKeys.meetingRoomMsgOutKey(userId, meetingRoom.getId());
				dbManager.removeValue(key);

				((MeetingRoomDetailView) presenter).navigateToRoom();
			}

			presenter.finishLoading();
		}
	}

	/**
	 * Sends a chat acknowledge request for the room with an empty string as the builder's second
	 * argument. It starts no loading indicator.
	 */
	@Override
	public void copyText(String roomId) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildOptionalAreaRequest(user.getSessionId(), "", roomId,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			ChatAcknowledgeApi.acknowledgeChat(params, this);
		}
	}

	/**
	 * Stores "true" under the msg-out key. isRoomCached then sees a non-empty value for this room
	 * until a successful join removes it.
	 */
	@Override
	public void markRoomRead(String roomId) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String key = CacheKeys.meetingRoomMsgOutKey(user.getId(), roomId);
			dbManager.putValue(key, "true");
		}
	}

	/**
	 * Reply arrives in onProfile, which closes the screen. endMeeting builds identical params but
	 * sends them through DtoApi instead.
	 */
	@Override
	public void leaveRoom(String roomId) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMeetingRoomRequest(user.getSessionId(), roomId,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			if (presenter != null) {
				presenter.startLoading(AppSession.getSessionString("LEAVING"), false);
			}

			ProfileApi.load(params, this);
		}
	}

	/**
	 * Reply to leaveRoom. The room screen closes whatever the response says.
	 */
	@Override
	public void onProfile(BaseDto baseDto) {

		if (presenter != null) {

			((MeetingRoomDetailView) presenter).closeRoomScreen();
			presenter.finishLoading();
		}
	}

	/**
	 * Without a user the json stays empty, so the result is false. TextUtils.isEmpty also treats a
	 * null lookup as absent.
	 */
	@Override
	public boolean isRoomCached(String roomId) {

		ResponseLogin user = getUserData();

		String json = "";
		if (user != null) {
			String key = CacheKeys.meetingRoomMsgOutKey(user.getId(), roomId);
			json = dbManager.getValue(key);
		}

		return !TextUtils.isEmpty(json);
	}

	/**
	 * Clears the chat snapshot that requestMessages reads, not the msg-out flag. The chat key
	 * takes (room, user) while the msg-out key takes (user, room).
	 */
	@Override
	public void clearRoomCache(String roomId) {

		ResponseLogin user = getUserData();

		if (user != null) {

			dbManager.removeValue(CacheKeys.meetingRoomChatKey(roomId, user.getId()));
		}
	}

	/**
	 * The bundle carries the room and user id so onDtoBundle can rebuild the msg-out key when the
	 * reply comes back.
	 */
	@Override
	public void joinRoom(MeetingRoom meetingRoom) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildInvitationRequest(user.getSessionId(), meetingRoom.getId(), "",
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			Bundle bundle = new Bundle();
			bundle.putSerializable("MeetingRoom", meetingRoom);
			bundle.putString("user_id", user.getId());

			if (presenter != null) {
				presenter.startLoading(AppSession.getSessionString("PROGRESS_JOIN"), false);
			}

			DtoBundleApi.load(params, bundle, this);
		}
	}

	/**
	 * No loading indicator is started for this request.
	 */
	@Override
	public void sendReply(String roomId, String reply) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMeetingRoomUserRequest(user.getSessionId(), roomId, reply,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			ConfirmApi.load(params, this);
		}
	}

	/**
	 * The int response is passed to the request builder unchanged, and no loading indicator is
	 * shown.
	 */
	@Override
	public void updateRsvp(String roomId, int response) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMeetingRoomClosedRequest(user.getSessionId(), roomId, response,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			AckApi.load(params, this);
		}
	}

	/**
	 * Reply to inviteCoworker. It only ends the loading started there.
	 */
	@Override
	public void onDetail(BaseDto baseDto) {

		if (presenter != null) {
			presenter.finishLoading();
		}
	}

	@Override
	public void inviteCoworker(Coworker coworker, MeetingRoom meetingRoom) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildUserMeetingRoomRequest(user.getSessionId(), coworker.getId(),
					meetingRoom.getId(), ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			if (presenter != null) {
				presenter.startLoading(AppSession.getSessionString("INVITING"), false);
			}

			DetailApi.load(params, this);
		}
	}

	/**
	 * Reply arrives in onDto, which closes the room screen.
	 */
	@Override
	public void endMeeting(String roomId) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMeetingRoomRequest(user.getSessionId(), roomId,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			if (presenter != null) {
				presenter.startLoading(AppSession.getSessionString("ENDING"), false);
			}

			DtoApi.load(params, this);
		}
	}

	/**
	 * Reply to requestMessages, whose extras hold the snapshot it sent as cache.
	 */
	@Override
	public void onChat(ResponseChat responseMeetingMessage, Bundle extras, String oldCache) {

		if (presenter != null) {

			// Only store and show the response when it differs from the cached one
			if (!oldCache.equals(extras.getString("cache")) && responseMeetingMessage != null) {

				// The third argument is what gets stored under the chat key and compared with that
				// snapshot. For example, snapshot "A" and argument "A" store nothing and skip
				// setChat. A null extras cache never equals, so it stores.
				String key = CacheKeys.meetingRoomChatKey(extras.getString("meeting_room"), extras.getString("user_id"));
				dbManager.putValue(key, oldCache);

				presenter.setChat(responseMeetingMessage);
			}

			presenter.finishLoading();
		}
	}

	/**
	 * The update flag rides in the bundle to onMeetingRoom, where it decides whether a notice is
	 * shown.
	 */
	@Override
	public void updateNotifications(String meetingId, boolean update) {

		ResponseLogin user = getUserData();

		if (user != null) {

			String params = RequestBuilder.buildMeetingRoomVersionRequest(user.getSessionId(), meetingId,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			Bundle bundle = new Bundle();
			bundle.putBoolean("update", update);

			MeetingRoomApi.load(params, bundle, this);
		}
	}

	/**
	 * Without a user, an empty ResponseChat is returned and no request is sent.
	 */
	@Override
	public ResponseChat requestMessages(String roomId, int pageIndex, int pageSize, boolean showLoad) {

		ResponseLogin user = getUserData();

		ResponseChat responseMeetingMessage = new ResponseChat();

		if (user != null) {

			// Cached messages are returned right away while the request refreshes them
			String key = CacheKeys.meetingRoomChatKey(roomId, user.getId());
			String oldCache = dbManager.getValue(key);

			// A HappyException while parsing the snapshot falls back to an empty ResponseChat.
			try {
				responseMeetingMessage = JsonResponseParser.parseChat(oldCache);
			} catch (HappyException e) {
				responseMeetingMessage = new ResponseChat();
			}

			// Always asks for page 0 with pageSize; pageIndex is not used.
			String params = RequestBuilder.buildMeetingRoomPagedRequest(user.getSessionId(), roomId, 0, pageSize,
					ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));

			// The spinner appears only when nothing cached can be shown, a screen is attached and
			// showLoad is set. The same flag is passed to ChatApi.
			boolean showLoading = false;
			if (responseMeetingMessage.getMessages().isEmpty() && presenter != null && showLoad) {
				presenter.startLoading(AppSession.getSessionString("LOADING"), false);
				showLoading = true;
			}

			// onChat reads these back to compare against the snapshot and to rebuild the same chat
			// key.
			Bundle bundle = new Bundle();
			bundle.putString("cache", oldCache);
			bundle.putString("meeting_room", roomId);
			bundle.putString("user_id", user.getId());

			ChatApi.load(params, bundle, showLoading, this);
		}

		return responseMeetingMessage;
	}
}
