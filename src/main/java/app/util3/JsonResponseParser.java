/*
 * Turns the text bodies of service replies into the app's response objects, mostly through Gson.
 * Most parse methods first read the text into an org.json JSONObject with toJsonObject, then ask
 * isStatusOk whether the envelope's "status" is 1. For any other status code that check throws a
 * typed exception, which reaches the caller even though the parse method declares none. On success
 * the method hands the "response" part, or in a few cases the whole text, to Gson with a
 * TypeToken, and often copies "status" and "msg" onto the result through setStatusAndMsg. Parse
 * failures are logged and replaced by a default that varies by method: an empty list, a fresh
 * instance, null or an empty string. A handful of methods read bare JSON with no envelope and skip
 * the status check.
 */
package app.util3;

import com.google.gson.reflect.TypeToken;

import app.formitem.FormItemEntity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseFavourites;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.dto.response.ResponseFunc;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseLupeAttachment;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomInvitation;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseRawList;
import com.valtevel.woworker.dto.response.ResponseRecord;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseTranslation;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.dto.response.ResponseWallProcess;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseExceptionInformative;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import com.valtevel.woworker.beans.Notification;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Funciones para parsear la respuesta de los servicios
 * 
 */
public abstract class JsonResponseParser {

	/**
	 * Gson reads the whole envelope rather than its "response" part, so only top-level keys reach
	 * the BaseDto, and status and msg are then set again from the JSONObject. When isStatusOk
	 * returns false, the empty BaseDto built first comes back with its defaults.
	 */
	public static BaseDto parseBaseDto(String json) {
		BaseDto response = new BaseDto();
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<BaseDto>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.toString(), collectionType);
				response.setStatus(getIntField(jsonResponse, "status"));
				response.setMsg(getStringField(jsonResponse, "msg"));
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response.setStatus(0);
				response.setMsg(AppSession.getSessionString("ERROR"));
			}
		}
		
		return response;
	}
	
	public static ArrayList parseCompanyAreas(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				// The anonymous TypeToken subclass keeps the element type CompanyArea at runtime,
				// so Gson builds CompanyArea objects rather than generic maps. The raw ArrayList
				// return type hides that element type from callers.
				Type collectionType = new TypeToken<ArrayList<CompanyArea>>() { }.getType();
				// getJSONArray throws if "response" is missing or is not an array. The catch then
				// keeps the empty list, so callers see an empty list both for a failed read and
				// for a reply without "status".
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			}catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Returns null, not an empty object, when isStatusOk is false or Gson fails. When "response"
	 * is absent, getStringField yields null and Gson turns that into a null result.
	 */
	public static CompanyArea parseCompanyArea(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<CompanyArea>() { }.getType();
			try {
				return new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return null;
	}

	public static ResponseUserInfo parseUserInfo(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUserInfo response = new ResponseUserInfo();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ResponseUserInfo>() { }.getType();
				// Unlike parseCompanyArea, this uses getJSONObject, which requires "response" to
				// be an object. Otherwise the JSONException is caught and the blank
				// ResponseUserInfo from above is returned without status or msg.
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	public static ArrayList parseIntervals(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<Interval>>() { }.getType();
				// The list sits one level down, at response.intervals. A missing level or a
				// non-array value ends in the catch and leaves the empty list.
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").getJSONArray("intervals").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Expects "response" to be the UserInfo array itself, with the same empty-list fallback as
	 * parseCompanyAreas.
	 */
	public static ArrayList parseUserInfos(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<UserInfo>>() { }.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	public static ResponseInitDigitalSign parseInitDigitalSign(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseInitDigitalSign response = new ResponseInitDigitalSign();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseInitDigitalSign>() {
			}.getType();
			// After an exception the catch returns the blank instance made above, because Gson
			// threw before assigning. That return value is fixed before finally runs, so
			// reassigning the local in finally cannot change it. When Gson returns null without
			// throwing, for example because "response" is absent, finally swaps in a new instance
			// and the method falls through to return it. Either way the caller never gets null,
			// and this method copies no status or msg.
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseInitDigitalSign();
				}
			}
		}
		return response;
	}

	/**
	 * If Gson returns null, setStatusAndMsg skips it and the method returns null. A blank
	 * ResponseUserPeriod comes back only when isStatusOk is false or Gson throws.
	 */
	public static ResponseUserPeriod parseUserPeriod(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUserPeriod response = new ResponseUserPeriod();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseUserPeriod>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * setStatusAndMsg accepts this object, so UserPeriodComplete is a BaseDto. The
	 * null-versus-blank rule of parseUserPeriod applies here too.
	 */
	public static UserPeriodComplete parseUserPeriodComplete(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		UserPeriodComplete response = new UserPeriodComplete();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<UserPeriodComplete>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * On an ok reply the list and the status and msg copies are applied even after a parse
	 * failure. So a bad "response" yields an object with status 1 and an empty list, while a reply
	 * without "status" yields a blank object with no list set.
	 */
	public static ResponseTicketTypes parseTypeTickets(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseTicketTypes response = new ResponseTicketTypes();
		ArrayList list = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<TypeTicket>>() {
				}.getType();
				list = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			response.setTypeTickets(list);
			
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	/**
	 * Reads bare JSON with no envelope and no catch. A null argument makes Gson return null, and
	 * malformed text throws Gson's exception to the caller. Number and boolean values are read as
	 * their text by Gson's String handling, while a nested object throws.
	 */
	public static HashMap parseStringMap(String json) {
		Type collectionType = new TypeToken<HashMap<String, String>>() {
		}.getType();
		return new Gson().fromJson(json, collectionType);
	}

	/**
	 * Gson reads the whole original text rather than "response", so ResponseUserTickets has to
	 * mirror the full envelope. Status and msg are then copied again from the JSONObject.
	 */
	public static ResponseUserTickets parseUserTickets(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUserTickets response = new ResponseUserTickets();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseUserTickets>() {
			}.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Like parseUserTickets, this maps the full envelope text, not its "response" part.
	 */
	public static ResponseTicketItem parseTicketItem(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseTicketItem response = new ResponseTicketItem();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseTicketItem>() {
			}.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Only JSONException is caught here, so a Gson error on a malformed element, such as
	 * JsonSyntaxException, is not logged and reaches the caller.
	 */
	public static ArrayList parseSkills(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<Skill>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (JSONException e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Reads EventType elements from a top-level "response" array and returns an empty list on any
	 * failure or on a reply without "status".
	 */
	public static ArrayList parseEventTypes(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<EventType>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Expects "response" to be the Coworker array itself, whereas parseCoworkers walks down to
	 * response.users.coworkers.
	 */
	public static ArrayList parseCoworkerUsers(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<Coworker>>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	public static ArrayList parseCoworkers(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<Coworker>>() {
			}.getType();
			try {
				// Each step rebinds jsonResponse to the next level down. A missing "response",
				// "users" or "coworkers" key throws into the catch and leaves the empty list.
				jsonResponse = jsonResponse.getJSONObject("response");
				jsonResponse = jsonResponse.getJSONObject("users");
				response = new Gson().fromJson(jsonResponse.getJSONArray("coworkers").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same shape as parseSkills but catches every exception, so Gson errors are logged and also
	 * give the empty list.
	 */
	public static ArrayList parseStatuses(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<Status>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * The pending push notifications as FcmMessageListenerService saved them: a plain JSON array of
	 * FormItemEntity, not a server response.
	 */
	public static ArrayList parseList(String json) {
		// Skips the envelope and the status check. Malformed text is logged and leaves the empty
		// list, but a null argument makes Gson return null, so callers can receive null here.
		ArrayList response = new ArrayList<>();
		try {
			Type collectionType = new TypeToken<ArrayList<FormItemEntity>>() {
			}.getType();
			response = new Gson().fromJson(json, collectionType);
		} catch (Exception e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return response;
	}

	/**
	 * DocumentProfile list from a top-level "response" array, with an empty list on failure.
	 */
	public static ArrayList parseDocumentProfiles(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<DocumentProfile>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * LegalHistory list read the same way. The TypeToken is built before the try, which makes no
	 * difference to the result.
	 */
	public static ArrayList parseLegalHistory(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<LegalHistory>>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Null signals failure here. A reply without "status", a "response" that is not an object, and
	 * a Gson error all return null.
	 */
	public static Legal parseLegal(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<Legal>() {
			}.getType();
			try {
				return new Gson().fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return null;
	}

	/**
	 * The document sits at response.document. A missing level at either step ends in null.
	 */
	public static Document parseDocument(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<Document>() {
			}.getType();
			try {
				return new Gson().fromJson(jsonResponse.getJSONObject("response").getJSONObject("document").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return null;
	}

	/**
	 * Reads a plain CompanyArea array from "response" and wraps it in ResponsePersonalGroups,
	 * whereas parsePersonalGroups maps "response" onto that class directly. When "response" is
	 * absent, Gson returns null and setGroups receives null. After a Gson error it receives the
	 * empty list.
	 */
	public static ResponsePersonalGroups parseCompanyAreasGroups(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponsePersonalGroups response = new ResponsePersonalGroups();
		ArrayList result = new ArrayList();
		if (isStatusOk(jsonResponse)) {
			response = new ResponsePersonalGroups();

			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<ArrayList<CompanyArea>>() {
				}.getType();
				result = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response = new ResponsePersonalGroups();
			}
			// These lines run after the try, so on an ok reply status and msg are set whether or
			// not the array parsed.
			response.setGroups(result);
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	/**
	 * LocationEvent list from a top-level "response" array, with the usual empty-list fallback.
	 */
	public static ArrayList parseLocationEvents(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {

			try {
				Type collectionType = new TypeToken<ArrayList<LocationEvent>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Unlike the other list parsers, this returns null rather than an empty list. That happens
	 * both for a reply without "status" and when response.actions is missing or unreadable.
	 */
	public static ArrayList parseActionTickets(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response;
		if (isStatusOk(jsonResponse)) {
			response = null;
			try {
				Type collectionType = new TypeToken<ArrayList<ActionTicket>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").getJSONArray("actions").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		} else {
			response = null;
		}
		return response;
	}

	/**
	 * Reaction list from a top-level "response" array. Failures are logged and leave the empty
	 * list.
	 */
	public static ArrayList parseReactions(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<Reaction>>() {
				}.getType();
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * GenericFieldAnswer list, read and defaulted like parseReactions.
	 */
	public static ArrayList parseGenericFieldAnswers(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<GenericFieldAnswer>>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Returns "response" as text. Android's org.json getString also turns a number or nested
	 * object into text, so {"status":1,"response":42} gives "42". A failure or a reply without
	 * "status" gives the empty string rather than null.
	 */
	public static String parseResponseString(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			try {
				return jsonResponse.getString("response");
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return "";
	}

	/**
	 * The URL sits at response.report_url. Any missing level, or a reply without "status", gives
	 * the empty string.
	 */
	public static String parseReportUrl(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			try {
				return jsonResponse.getJSONObject("response").getString("report_url");
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return "";
	}

	/**
	 * The id at response.post.id goes through Gson as a String, and Gson accepts a JSON number
	 * there as text. So {"status":1,"response":{"post":{"id":42}}} yields "42". A missing level is
	 * logged and gives the empty string.
	 */
	public static String parsePostId(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			Type myObjectType = new TypeToken<String>() {
			}.getType();
			try {
				jsonResponse = jsonResponse.getJSONObject("response");
				jsonResponse = jsonResponse.getJSONObject("post");
				return new Gson().fromJson(jsonResponse.get("id").toString(), myObjectType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return "";
	}

	/**
	 * A null from Gson reaches setStatusAndMsg, which ignores it. So this method can return null
	 * even though it starts from a blank instance.
	 */
	public static ResponseGenericFields parseGenericFields(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseGenericFields response = new ResponseGenericFields();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseGenericFields>() {
			}.getType();
			try {
				String sJsonResponse = getStringField(jsonResponse, "response");
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Returns null unless an ok reply parses to an object. applyAreaCategories runs on the parsed
	 * login before status and msg are copied, and all three steps are skipped when parsing gave
	 * nothing.
	 */
	public static ResponseLogin parseLogin(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseLogin response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseLogin>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}

			if (response != null) {
				response.applyAreaCategories();
				response.setStatus(getIntField(jsonResponse, "status"));
				response.setMsg(getStringField(jsonResponse, "msg"));
			}
		}
		return response;
	}

	/**
	 * Reads a bare chat message with no envelope. A null argument or malformed text both give
	 * null, the latter after logging.
	 */
	public static MsgChat parseMsgChat(String json) {
		Type collectionType = new TypeToken<MsgChat>() {
		}.getType();
		MsgChat msgChat = null;
		try {
			msgChat = new Gson().fromJson(json, collectionType);
		} catch (Exception e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return msgChat;
	}

	/**
	 * Reads a bare object, not an envelope, and needs a "thumbnail_url" key. A missing key or
	 * unparsable text is logged and gives the empty string.
	 */
	public static String parseThumbnailUrl(String json) {
		String url = "";
		try {
			JSONObject obj = new JSONObject(json);
			url = obj.getString("thumbnail_url");
		} catch (JSONException e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}

		return url;
	}

	/**
	 * Null comes back only when isStatusOk is false or Gson returns null. A Gson error instead
	 * yields a new object marked status 0 with the session's "ERROR" text, as in parseBaseDto.
	 */
	public static ResponseForgotVerification parseForgotVerification(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseForgotVerification response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseForgotVerification>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response = new ResponseForgotVerification();
				response.setStatus(0);
				response.setMsg(AppSession.getSessionString("ERROR"));
			}
		}
		return response;
	}

	/**
	 * Returns null for a reply without "status", for a null Gson result, and after a Gson error,
	 * because the catch builds no fallback object.
	 */
	public static ResponseRegisterVerification parseRegisterVerification(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseRegisterVerification response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseRegisterVerification>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Starts from null. setStatusAndMsg sits outside the try but skips a null result, so a failed
	 * parse still returns null, whereas parseProfileData starts from a blank ResponseProfile.
	 */
	public static ResponseProfile parseProfile(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseProfile response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseProfile>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			setStatusAndMsg(jsonResponse, response);
		}
		return response;
	}

	/**
	 * Same mapping as parseProfile, but a Gson error returns the blank ResponseProfile made first.
	 * A null Gson result still returns null.
	 */
	public static ResponseProfile parseProfileData(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseProfile response = new ResponseProfile();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseProfile>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Reads a stored ChatDB as bare JSON. TextUtils.isEmpty treats null and "" alike, so both give
	 * a fresh ChatDB without reaching Gson. A Gson error also keeps that fresh instance.
	 */
	public static ChatDB parseChatDb(String json) {
		ChatDB response = new ChatDB();
		if (!TextUtils.isEmpty(json)) {
			Type collectionType = new TypeToken<ChatDB>() {
			}.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * get("response") accepts any value type, and toString gives its JSON text. A missing key
	 * throws JSONException into the catch, so the blank ResponseChat comes back, and no status or
	 * msg is copied either way.
	 */
	public static ResponseChat parseChat(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseChat response = new ResponseChat();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseChat>() {
			}.getType();
			try {
				Object obj = jsonResponse.get("response");
				response = new Gson().fromJson(obj.toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * The ids at response.invitations become Strings. Gson reads numeric ids as their text, so [7,
	 * 9] gives "7" and "9".
	 */
	public static ArrayList parseInvitationIds(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			try {
				Type collectionType = new TypeToken<ArrayList<String>>() {
				}.getType();
				jsonResponse = jsonResponse.getJSONObject("response");
				JSONArray resultings = jsonResponse.getJSONArray("invitations");
				response = new Gson().fromJson(resultings.toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Gson runs before the JSONObject check, so text Gson accepts but that is not an object, such
	 * as "[]", still fails here and becomes ServiceBadResponseException. Null json skips the
	 * check. When Gson returns null the method returns a new instance built with the class's
	 * no-argument constructor.
	 */
	public static Object parseAs(String json, Class dtoClass) throws ServiceBadResponseException {
		// getParameterized with no type arguments yields dtoClass itself as the target type.
		Type type = TypeToken.getParameterized(dtoClass).getType();
		Object response;
		try {
			response = new Gson().fromJson(json, type);
			if (response == null) {
				response = dtoClass.getDeclaredConstructor().newInstance();
			}
			if (json != null) {
				// rejects text that is not a JSON object
				new JSONObject(json);
			}
		} catch (Exception e) {
			// Every failure inside the try, including one from getDeclaredConstructor or
			// newInstance, surfaces as the same ServiceBadResponseException with the message
			// "Error", and the caught exception is not passed on.
			throw new ServiceBadResponseException("Error");
		}
		return response;
	}

	/**
	 * After a successful map, status and msg are copied and the active flag is set to false. A
	 * null Gson result skips all three and the method returns null, while a Gson error returns the
	 * blank instance made above.
	 */
	public static ResponseUploadFile parseUploadFile(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUploadFile response = new ResponseUploadFile();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseUploadFile>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				if (response != null) {
					response.setStatus(getIntField(jsonResponse, "status"));
					response.setMsg(getStringField(jsonResponse, "msg"));
					response.setActive(false);
				}
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Story list from a top-level "response" array. parseStoryList reads the same shape but adds a
	 * guard against a null Gson result.
	 */
	public static ArrayList parseStories(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<Story>>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * A GsonBuilder with PromotionalContent.ContentDeserializer registered is built on each call,
	 * so every PromotionalContent value inside the wall is decoded by that deserializer instead of
	 * Gson's field-by-field mapping. Returns null when isStatusOk is false or parsing fails.
	 */
	public static ResponseWall parseWall(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWall response = null;
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseWall>() {
			}.getType();
			try {
				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.registerTypeAdapter(PromotionalContent.class, new PromotionalContent.ContentDeserializer());
				Gson customGson = gsonBuilder.create();
				
				response = customGson.fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Null for a reply without "status" or when "response" is not an object.
	 */
	public static ResponseIntroduction parseIntroduction(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseIntroduction response = null;
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseIntroduction>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * The config sits at response.config and is returned bare, with no status or msg. Any failure
	 * gives null.
	 */
	public static WorkingHoursConfig parseWorkingHoursConfig(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<WorkingHoursConfig>() {
			}.getType();
			try {
				return new Gson().fromJson(jsonResponse.getJSONObject("response").getJSONObject("config").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return null;
	}

	/**
	 * Like parseIntroduction: null unless "response" is an object that Gson can map, with status
	 * and msg then copied.
	 */
	public static ResponseWorkingHoursStatus parseWorkingHoursStatus(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWorkingHoursStatus response = null;
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseWorkingHoursStatus>() {
			}.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	public static ResponseWallItem parseWallItem(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWallItem response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseWallItem>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			// An ok reply always returns an object. A missing or bad "response" still gives a
			// blank ResponseWallItem carrying status 1 and the reply's msg.
			if (response == null) {
				response = new ResponseWallItem();
			}
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		} else {
			// isStatusOk returns false only when the text is null, unreadable or has no "status"
			// key, since every other status either passes or throws. So this branch sees only an
			// object without "status": getIntField gives -1, and msg stays null unless "msg"
			// exists. For example, {"msg":"x"} yields status -1 and msg "x", while null text
			// yields null.
			if (jsonResponse != null) {
				response = new ResponseWallItem();
				response.setStatus(getIntField(jsonResponse, "status"));
				response.setMsg(getStringField(jsonResponse, "msg"));
			}
		}
		return response;
	}

	/**
	 * Returns null on any failure, and copies no status or msg.
	 */
	public static Story parseStory(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		Story response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<Story>() {
				}.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Uses the same catch-and-finally pattern as parseInitDigitalSign: it never returns null and
	 * copies no status.
	 */
	public static ResponseWallProcess parseWallProcess(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWallProcess response = new ResponseWallProcess();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseWallProcess>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseWallProcess();
				}
			}
		}
		return response;
	}

	/**
	 * A null Gson result is returned as null, because setStatusAndMsg skips it. A Gson error
	 * returns the blank instance.
	 */
	public static ResponseWallItemComments parseWallItemComments(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWallItemComments response = new ResponseWallItemComments();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<ResponseWallItemComments>() {
				}.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseWallItemComments: null only when Gson itself returns null.
	 */
	public static ResponseMultimedia parseMultimedia(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseMultimedia response = new ResponseMultimedia();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseMultimedia>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Returns null on failure. The setStatusAndMsg call after the try acts only on a parsed
	 * comment.
	 */
	public static Comment parseComment(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		Comment comment = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<Comment>() {
			}.getType();
			try {
				comment = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			setStatusAndMsg(jsonResponse, comment);
		}
		return comment;
	}

	/**
	 * Never null. The catch returns the blank ResponseWiki, and finally replaces a null Gson
	 * result.
	 */
	public static ResponseWiki parseWiki(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWiki response = new ResponseWiki();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseWiki>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseWiki();
				}
			}
		}
		return response;
	}

	/**
	 * Same never-null pattern as parseWiki. Status and msg are left unset.
	 */
	public static ResponseFunc parseFunc(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseFunc response = new ResponseFunc();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseFunc>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseFunc();
				}
			}
		}
		return response;
	}

	/**
	 * Same never-null pattern. Status and msg are left unset.
	 */
	public static ResponseInfoList parseInfoList(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseInfoList response = new ResponseInfoList();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseInfoList>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseInfoList();
				}
			}
		}
		return response;
	}

	/**
	 * Wraps the GroupContentHome array in ResponseRawList. On an ok reply, status and msg are
	 * always set, and items fall back to the empty list when the array cannot be read.
	 */
	public static ResponseRawList parseGroupContentHome(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseRawList response = new ResponseRawList();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<GroupContentHome>>() {
			}.getType();
			ArrayList list = new ArrayList<>();
			try {
				list = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			response.setItems(list);
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	/**
	 * Same wrapping as parseGroupContentHome, here for Hashtag lists.
	 */
	public static ResponseHashtag parseHashtags(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseHashtag response = new ResponseHashtag();
		ArrayList list = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType;
			collectionType = new TypeToken<ArrayList<Hashtag>>() {
			}.getType();
			try {
				list = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}

			response.setHashtags(list);
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	public static ResponseSurvey parseSurvey(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseSurvey response = new ResponseSurvey();
		if (isStatusOk(jsonResponse)) {

			Type collectionType;

			String sJsonResponse = getStringField(jsonResponse, "response");
			collectionType = new TypeToken<ResponseSurvey>() {
			}.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		} else {
			// Only an object without "status" reaches here, so the blank ResponseSurvey gets
			// status -1 and the reply's msg, if any.
			if (jsonResponse != null) {
				setStatusAndMsg(jsonResponse, response);
			}
		}
		return response;
	}

	/**
	 * Maps the whole envelope onto dtoClass, and that instance replaces the response argument.
	 * After a Gson error, or a ClassCastException when dtoClass is not a BaseDto type, the
	 * argument is returned unchanged. For an object without "status", the argument gets status -1
	 * and the reply's msg. For null or unreadable text it is returned untouched.
	 */
	public static BaseDto parseInto(Class dtoClass, BaseDto response, String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (isStatusOk(jsonResponse)) {
			try {
				response = (BaseDto) new Gson().fromJson(jsonResponse.toString(), dtoClass);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		} else if (jsonResponse != null) {
			setStatusAndMsg(jsonResponse, response);
		}
		return response;
	}
	
	/**
	 * Never calls isStatusOk, so it throws no status exception. It only checks whether the
	 * "response" text starts with "[". For example, {"status":0,"response":[]} gives true,
	 * {"response":{"a":1}} gives false, and null or unreadable text gives false.
	 */
	public static boolean isJsonArrayResponse(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		if (jsonResponse != null) {
			String innerJson = getStringField(jsonResponse, "response");
			return (innerJson != null && innerJson.startsWith("["));
		}
		return false;
	}

	/**
	 * Null for a reply without "status" or for a null Gson result. A Gson error returns a blank
	 * ResponseDocumentaryArea without status.
	 */
	public static ResponseDocumentaryArea parseDocumentaryArea(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseDocumentaryArea response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<ResponseDocumentaryArea>() { }.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response = new ResponseDocumentaryArea();
			}
		}
		return response;
	}

	/**
	 * Returns null on any failure. getStringField is inside the try here, although it already
	 * catches its own JSONException.
	 */
	public static ResponsePreview parsePreview(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponsePreview response = null;
		if (isStatusOk(jsonResponse)) {
			try {
				String sJsonResponse = getStringField(jsonResponse, "response");
				Type collectionType = new TypeToken<ResponsePreview>() { }.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
				
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Never returns null. A null Gson result becomes an empty list, and a failure returns the
	 * empty list made first.
	 */
	public static ArrayList parseStoryList(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<Story>>() { }.getType();
			ArrayList responseFull = null;
			try {
				responseFull = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
				if (responseFull == null) {
					responseFull = new ArrayList();
				}
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			}
			response = responseFull;
		}

		return response;
	}

	/**
	 * Same never-null pattern as parseWiki, without status or msg.
	 */
	public static ResponseListSigns parseListSigns(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseListSigns response = new ResponseListSigns();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseListSigns>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseListSigns();
				}
			}
		}
		return response;
	}

	/**
	 * Same never-null pattern, without status or msg.
	 */
	public static ResponseCheckSignStatus parseCheckSignStatus(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseCheckSignStatus response = new ResponseCheckSignStatus();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseCheckSignStatus>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseCheckSignStatus();
				}
			}
		}
		return response;
	}

	/**
	 * Maps the whole envelope text, like parseUserTickets, with the never-null catch-and-finally
	 * pattern.
	 */
	public static ResponseDetailProcess parseDetailProcess(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseDetailProcess response = new ResponseDetailProcess();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseDetailProcess>() { }.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseDetailProcess();
				}
			}
		}
		return response;
	}

	/**
	 * Whole envelope mapped, never null.
	 */
	public static ResponseSettlementItem parseSettlementItem(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseSettlementItem response = new ResponseSettlementItem();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseSettlementItem>() { }.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseSettlementItem();
				}
			}
		}
		return response;
	}

	/**
	 * Whole envelope mapped, never null.
	 */
	public static ResponseExpenseItem parseExpenseItem(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseExpenseItem response = new ResponseExpenseItem();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseExpenseItem>() { }.getType();
			try {
				response = new Gson().fromJson(json, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseExpenseItem();
				}
			}
		}
		return response;
	}

	/**
	 * Can return null when Gson returns null, since setStatusAndMsg skips it. A Gson error gives
	 * the blank instance.
	 */
	public static ResponseUserEvaluations parseUserEvaluations(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUserEvaluations response = new ResponseUserEvaluations();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseUserEvaluations>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseUserEvaluations.
	 */
	public static ResponseReviewerPeriods parseReviewerPeriods(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseReviewerPeriods response = new ResponseReviewerPeriods();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseReviewerPeriods>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseSettlementList parseSettlementList(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseSettlementList response = new ResponseSettlementList();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseSettlementList>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseSettlementList();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseExpensesList parseExpensesList(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseExpensesList response = new ResponseExpensesList();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseExpensesList>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseExpensesList();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseExpensesCategories parseExpensesCategories(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseExpensesCategories response = new ResponseExpensesCategories();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseExpensesCategories>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseExpensesCategories();
				}
			}
		}
		return response;
	}

	/**
	 * Null when Gson returns null, and the blank instance after a Gson error. Status and msg are
	 * copied only on success.
	 */
	public static ResponseActiveCalendars parseActiveCalendars(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseActiveCalendars response = new ResponseActiveCalendars();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseActiveCalendars>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseActiveCalendars.
	 */
	public static ResponseVacationsCalendar parseVacationsCalendar(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseVacationsCalendar response = new ResponseVacationsCalendar();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseVacationsCalendar>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * The client data sits inside "response" under "client". When "response" is absent or is not
	 * an object, toJsonObject yields null. getStringField then throws NullPointerException, which
	 * the catch logs, so the method returns null. Null is also the result for a reply without
	 * "status".
	 */
	public static ResponseClientCode parseClientCode(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseClientCode response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			JSONObject innerResponse = toJsonObject(sJsonResponse);
			Type collectionType = new TypeToken<ResponseClientCode>() { }.getType();
			try {
				String client = getStringField(innerResponse, "client");
				response = new Gson().fromJson(client, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Null only when Gson returns null. A Gson error gives the blank instance.
	 */
	public static ResponseEventInvitation parseEventInvitation(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseEventInvitation response = new ResponseEventInvitation();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseEventInvitation>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseEventInvitation.
	 */
	public static ResponseAwards parseAwards(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseAwards response = new ResponseAwards();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseAwards>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseEventInvitation.
	 */
	public static ResponseAwardsCategories parseAwardsCategories(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseAwardsCategories response = new ResponseAwardsCategories();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseAwardsCategories>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseEventInvitation.
	 */
	public static ResponseAwardsAvailable parseAwardsAvailable(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseAwardsAvailable response = new ResponseAwardsAvailable();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseAwardsAvailable>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseEventInvitation.
	 */
	public static ResponseComparative parseComparative(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseComparative response = new ResponseComparative();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseComparative>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * A Gson error yields a blank ResponseSearch, but a null Gson result still returns null.
	 */
	public static ResponseSearch parseSearch(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseSearch response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<ResponseSearch>() { }.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response = new ResponseSearch();
			}
		}
		return response;
	}

	/**
	 * On an ok reply, status and msg are always set, and the DaysCounter list falls back to the
	 * empty list when "response" is not an array.
	 */
	public static ResponseDayCounter parseDayCounter(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseDayCounter response = new ResponseDayCounter();
		ArrayList list = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<DaysCounter>>() { }.getType();
			try {
				list = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			response.setList(list);
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseFavourites parseFavourites(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseFavourites response = new ResponseFavourites();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseFavourites>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseFavourites();
				}
			}
		}
		return response;
	}

	/**
	 * Reads a bare Notification array with no envelope and no catch. Malformed text throws to the
	 * caller, and null text gives null.
	 */
	public static ArrayList parseNotifications(String json) {
		Type collectionType = new TypeToken<ArrayList<Notification>>() { }.getType();
		return new Gson().fromJson(json, collectionType);
	}

	/**
	 * The text is first parsed as a JSONArray, so anything that is not an array, such as an
	 * object, is logged and leaves the empty list. The text "[]" also gives an empty list.
	 */
	public static ArrayList parsePostponeSurveyInfos(String json) {
		ArrayList response = new ArrayList<>();
		Type collectionType = new TypeToken<ArrayList<PostponeSurveyInfo>>() { }.getType();
		try {
			response = new Gson().fromJson(new JSONArray(json).toString(), collectionType);
		} catch (Exception e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return response;
	}

	/**
	 * Status and msg are copied inside the try, so after a parse failure the blank instance comes
	 * back without them.
	 */
	public static ResponseNotifications parseNotificationsMap(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseNotifications response = new ResponseNotifications();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ResponseNotifications>() { }.getType();
			try {
				response = new Gson().fromJson(jsonResponse.getJSONObject("response").toString(), collectionType);
				response.setStatus(getIntField(jsonResponse, "status"));
				response.setMsg(getStringField(jsonResponse, "msg"));
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Only JSONException is caught, and status and msg are never copied. When "response" is not an
	 * array, the settings list is set to the empty list.
	 */
	public static ResponseNotificationSettings parseNotificationSettings(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseNotificationSettings response = new ResponseNotificationSettings();
		ArrayList list = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<NotificationSetting>>() { }.getType();
			try {
				list = new Gson().fromJson(jsonResponse.getJSONArray("response").toString(), collectionType);
			} catch (JSONException e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
			response.setSettings(list);
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseRecord parseRecord(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseRecord response = new ResponseRecord();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseRecord>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseRecord();
				}
			}
		}
		return response;
	}

	/**
	 * After a Gson error, setStatusAndMsg marks the blank instance made first, because the failed
	 * call did not assign response. After a null Gson result it is skipped, and null is returned.
	 */
	public static ResponseWhatsup parseWhatsup(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseWhatsup response = new ResponseWhatsup();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseWhatsup>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				setStatusAndMsg(jsonResponse, response);
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseTranslation parseTranslation(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseTranslation response = new ResponseTranslation();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseTranslation>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseTranslation();
				}
			}
		}
		return response;
	}

	/**
	 * Skips both toJsonObject and isStatusOk, so the whole text is mapped whatever its status and
	 * no status exception can arise here. Null text gives a fresh instance through finally, and a
	 * Gson error returns the one made first.
	 */
	public static ResponseMaintenance parseMaintenance(String json) {
		ResponseMaintenance response = new ResponseMaintenance();
		Type collectionType = new TypeToken<ResponseMaintenance>() { }.getType();
		try {
			response = new Gson().fromJson(json, collectionType);
		} catch (Exception e) {
			AppLogger.logException("JSONResponse", "json parse", e);
			return response;
		} finally {
			if (response == null) {
				response = new ResponseMaintenance();
			}
		}
		return response;
	}


	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseExpenseCostcenter parseExpenseCostcenter(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseExpenseCostcenter response = new ResponseExpenseCostcenter();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseExpenseCostcenter>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseExpenseCostcenter();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseMeetinRoomWall parseMeetingRoomWall(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseMeetinRoomWall response = new ResponseMeetinRoomWall();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseMeetinRoomWall>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseMeetinRoomWall();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern for a bare MeetingRoom.
	 */
	public static MeetingRoom parseMeetingRoom(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		MeetingRoom response = new MeetingRoom();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<MeetingRoom>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new MeetingRoom();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseMeetinRoomInvitation parseMeetingRoomInvitation(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseMeetinRoomInvitation response = new ResponseMeetinRoomInvitation();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseMeetinRoomInvitation>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseMeetinRoomInvitation();
				}
			}
		}
		return response;
	}

	public static ResponseBlockedUser parseBlockedUser(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseBlockedUser response = new ResponseBlockedUser();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseBlockedUser>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				response.setStatus(getIntField(jsonResponse, "status"));
				response.setMsg(getStringField(jsonResponse, "msg"));
			} finally {
				if (response == null) {
					response = new ResponseBlockedUser();
				}
			}
			// These copies run after finally, so an ok reply always returns a non-null object
			// carrying status and msg, whether Gson succeeded, returned null or threw.
			response.setStatus(getIntField(jsonResponse, "status"));
			response.setMsg(getStringField(jsonResponse, "msg"));
		}
		return response;
	}

	/**
	 * The catch has no return, so after a Gson error the method falls through with the blank
	 * instance. It never returns null and copies no status.
	 */
	public static ResponseUserAvailability parseUserAvailability(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseUserAvailability response = new ResponseUserAvailability();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseUserAvailability>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			} finally {
				if (response == null) {
					response = new ResponseUserAvailability();
				}
			}
		}
		return response;
	}

	/**
	 * Maps "response" straight onto ResponsePersonalGroups; compare parseCompanyAreasGroups, which
	 * reads a bare array.
	 */
	public static ResponsePersonalGroups parsePersonalGroups(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponsePersonalGroups response = new ResponsePersonalGroups();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponsePersonalGroups>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseCoworkers parseMeetingRoomCoworkers(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseCoworkers response = new ResponseCoworkers();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseCoworkers>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseCoworkers();
				}
			}
		}
		return response;
	}

	/**
	 * Null for a reply without "status", for a null Gson result, or after a Gson error.
	 */
	public static ResponseConfigChat parseConfigChat(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseConfigChat response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			try {
				Type collectionType = new TypeToken<ResponseConfigChat>() { }.getType();
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseChatInfo parseChatInfo(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseChatInfo response = new ResponseChatInfo();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseChatInfo>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseChatInfo();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseVerifierInfoUser parseVerifierInfoUser(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseVerifierInfoUser response = new ResponseVerifierInfoUser();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseVerifierInfoUser>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseVerifierInfoUser();
				}
			}
		}
		return response;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseLupeAttachment parseLupeAttachment(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseLupeAttachment response = new ResponseLupeAttachment();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseLupeAttachment>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseLupeAttachment();
				}
			}
		}
		return response;
	}

	/**
	 * The frames sit at response.frames. A missing level returns the empty list from the catch,
	 * and finally replaces a null Gson result with an empty list.
	 */
	public static ArrayList parseProfileFrames(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ArrayList response = new ArrayList<>();
		if (isStatusOk(jsonResponse)) {
			Type collectionType = new TypeToken<ArrayList<ProfileFrame>>() { }.getType();
			try {
				JSONObject data = jsonResponse.getJSONObject("response");
				response = new Gson().fromJson(data.getJSONArray("frames").toString(), collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ArrayList();
				}
			}
		}
		return response;
	}


	/**
	 * Null only when Gson returns null. A Gson error gives the blank catalog.
	 */
	public static ResponseCatalog parseCatalog(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseCatalog response = new ResponseCatalog();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseCatalog>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}

	/**
	 * Same rules as parseCatalog.
	 */
	public static ResponseManagedTickets parseManagedTickets(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseManagedTickets response = new ResponseManagedTickets();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseManagedTickets>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}


	/**
	 * Null text gives null without logging, and unreadable text, including a top-level array, is
	 * logged and also gives null. isStatusOk returns false for a null object, which is how callers
	 * take their default path.
	 */
	private static JSONObject toJsonObject(String json) {
		JSONObject result = null;
		try {
			if (json != null)
				result = new JSONObject(json);
		} catch (JSONException e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return result;
	}

	@SneakyThrows
	private static boolean isStatusOk(JSONObject jsonResponse) {
		if (jsonResponse != null && jsonResponse.has("status")) {
			// getIntField falls back to -1 when "status" cannot be read as a number, so
			// {"status":"ok"} is treated like -1 and raises AuthorizationException. org.json's
			// getInt also accepts a numeric string, so "1" passes as 1.
			if (getIntField(jsonResponse, "status") == 1) {
				return true;
			} else if (getIntField(jsonResponse, "status") == -2) { // version del user incompatible
				throw new VersionRequirementException();
			} else if (getIntField(jsonResponse, "status") == 0) {
				if (jsonResponse.has("response")) {
					// If "response" is present but is not an array, getArrayField logs the
					// mismatch and the exception receives null in its place.
					throw new ServiceBadResponseExceptionInformative(getStringField(jsonResponse, "msg"), getArrayField(jsonResponse, "response"));
				} else {
					throw new ServiceBadResponseException(getStringField(jsonResponse, "msg"));
				}
			} else if (getIntField(jsonResponse, "status") == -1) {
				throw new AuthorizationException(getStringField(jsonResponse, "msg"));
			} else {
				throw new ServiceBadResponseException(getStringField(jsonResponse, "msg"));
			}
		}
		return false;
	}

	/**
	 * Accepts null so callers can pass a Gson result unchecked. Nothing is set then, and the
	 * caller keeps its null. A missing "status" writes -1, and a missing "msg" writes null.
	 */
	private static void setStatusAndMsg(JSONObject jsonResponse, BaseDto dto) {
		if (dto != null) {
			dto.setStatus(getIntField(jsonResponse, "status"));
			dto.setMsg(getStringField(jsonResponse, "msg"));
		}
	}

	/**
	 * jsonResponse must not be null, because only JSONException is caught and a null object throws
	 * NullPointerException. Android's org.json getString turns a nested object, array or number
	 * into its JSON text, which is how the parse methods hand "response" to Gson. A missing key
	 * gives null, and Gson turns null input into a null result.
	 */
	private static String getStringField(JSONObject jsonResponse, String fieldname) {
		try {
			if (jsonResponse.has(fieldname)) {
				return jsonResponse.getString(fieldname);
			}
		} catch (JSONException e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return null;
	}

	/**
	 * Returns null for a missing key. A value that is not an array is logged and also gives null.
	 */
	private static JSONArray getArrayField(JSONObject jsonResponse, String fieldname) {
		try {
			if (jsonResponse.has(fieldname)) {
				return jsonResponse.getJSONArray(fieldname);
			}
		} catch (JSONException e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return null;
	}

	/**
	 * -1 is the fallback for a missing or non-numeric field, and it is the same value as the
	 * authorization status code, so the two cases look alike to callers. Fractions are truncated,
	 * so 1.9 reads as 1.
	 */
	private static int getIntField(JSONObject jsonResponse, String fieldname) {
		try {
			if (jsonResponse.has(fieldname)) {
				return jsonResponse.getInt(fieldname);
			}
		} catch (JSONException e) {
			AppLogger.logException("JSONResponse", "json parse", e);
		}
		return -1;
	}

	/**
	 * Never-null pattern, without status or msg.
	 */
	public static ResponseIndexWiki parseIndexWiki(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseIndexWiki response = new ResponseIndexWiki();
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseIndexWiki>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
				return response;
			} finally {
				if (response == null) {
					response = new ResponseIndexWiki();
				}
			}
		}
		return response;
	}

	/**
	 * The default 0 stays when isStatusOk is false or "response" is absent.
	 * {"status":1,"response":{"error_pin_type":2}} gives 2, while {"status":1,"response":{}} gives
	 * -1 through getIntField's fallback. A "response" that is not an object text is logged and
	 * leaves 0.
	 */
	public static int parseErrorPinType(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		int result = 0;
		if (isStatusOk(jsonResponse)) {
			try {
				String response = getStringField(jsonResponse, "response");
				if (response != null) {
					result = getIntField(new JSONObject(response), "error_pin_type");
				}
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return result;
	}


	/**
	 * Same steps and return values as parseRegisterVerification, including null after a Gson
	 * error.
	 */
	public static ResponseRegisterVerification parseRegisterVerificationResult(String json) {
		JSONObject jsonResponse = toJsonObject(json);
		ResponseRegisterVerification response = null;
		if (isStatusOk(jsonResponse)) {
			String sJsonResponse = getStringField(jsonResponse, "response");
			Type collectionType = new TypeToken<ResponseRegisterVerification>() { }.getType();
			try {
				response = new Gson().fromJson(sJsonResponse, collectionType);
				setStatusAndMsg(jsonResponse, response);
			} catch (Exception e) {
				AppLogger.logException("JSONResponse", "json parse", e);
			}
		}
		return response;
	}
}
