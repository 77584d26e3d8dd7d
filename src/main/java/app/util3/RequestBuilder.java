/*
 * Each public builder makes a new Body, chains one put per field and returns the body's text, so
 * no request state outlives a call. Body.put passes each non-null value to toJson. toJson keeps
 * JSON scalars as they are, turns enums into their constant names, walks collections, object
 * arrays and maps recursively, and hands anything else to the shared Gson so that it arrives as
 * nested JSON rather than a quoted string. extractParam reads one field back out of a finished
 * body as text, serializeMsgChat returns raw Gson output, and buildSignedParamsMap returns a flat
 * string map. Many builders write the same keys and differ only in name.
 */
package app.util3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Builds the JSON bodies the app posts to its server. Each builder puts its arguments under the
 * keys the server reads: the session as "session_id", the app version as "version", the
 * language as "idiom", and every other value under the name its callers give it. A null value
 * is left out; lists go as JSON arrays and beans as JSON objects with their SerializedName keys.
 * The wall requests (buildFollowerRequest, buildUserCodeGroupingRequest, buildUserCodePrivateRequest)
 * also carry the time they were built, in seconds, as "timestamp": their callers read it back.
 */
public final class RequestBuilder {

    /** Writes beans with the keys of their SerializedName annotations. */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(RequestBuilder::fieldKey)
            .create();

    /**
     * All members are static, and the private constructor keeps the class from being instantiated.
     */
    private RequestBuilder() {
    }

    /**
     * Naming strategy for GSON: a field's key is its SerializedName value when it has one,
     * otherwise the Java field name exactly as declared, so an unannotated field userId is written
     * as "userId" with no case conversion.
     */
    private static String fieldKey(Field field) {
        // The lookup is per field, so a bean can mix annotated and unannotated fields, and each
        // key is chosen on its own.
        SerializedName alias = field.getAnnotation(SerializedName.class);
        return alias != null ? alias.value() : field.getName();
    }

    /** One request body: the values put so far, in order. */
    private static final class Body {
        /**
         * Each builder creates its own Body, so this object holds the fields of exactly one
         * request and is never shared between calls.
         */
        private final JSONObject json = new JSONObject();

        /**
         * Returns this so that calls chain. Calling put again with an existing key replaces that
         * key's earlier value through JSONObject.put rather than adding a second entry.
         */
        Body put(String key, Object value) {
            // Null is the only value that is skipped. An empty string, 0 or Boolean false is still
            // written, so a caller that wants to leave a field out must pass null.
            if (value == null) {
                return this;
            }
            // The value is converted before it is stored, so a List, bean or map is nested as JSON
            // structure and not stored as a Java object.
            try {
                json.put(key, toJson(value));
            } catch (JSONException e) {
                // JSONObject.put throws a checked JSONException, for example on a NaN or infinite
                // Double. Wrapping it unchecked, with the key as the message, keeps the fluent
                // chain free of try blocks and shows which field failed.
                throw new IllegalArgumentException(key, e);
            }
            return this;
        }

        /**
         * This gives the request text that every builder returns.
         */
        @Override
        public String toString() {
            // JSONObject.toString writes compact JSON with no indentation, so the body carries no
            // extra whitespace.
            return json.toString();
        }
    }

    /**
     * Recursive converter from a Java value to something JSONObject or JSONArray accepts. Its
     * result is a scalar, JSONObject, JSONArray or a value parsed from Gson output. Branches are
     * tested in order, so a value that is both a Collection and a bean takes the Collection
     * branch.
     */
    private static Object toJson(Object value) throws JSONException {
        // JSON scalars, and JSON objects and arrays already built, pass through untouched. For
        // example, an Integer 5 stays the number 5 and a JSONObject is nested as it is.
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
            // A Character has no JSON type of its own, so it is written as a one-letter string:
            // 'x' becomes "x".
            return value instanceof Character ? value.toString() : value;
        }
        // Enums are written by name() and not toString(), so a constant ACTIVE goes out as
        // "ACTIVE" even if the enum overrides toString.
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // Collections become arrays in iteration order. A List keeps its order, while a HashSet's
        // order is whatever its iterator yields.
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                // A null element is written as JSONObject.NULL so that positions are kept: a list
                // of 1, null, 2 becomes [1,null,2]. Nested lists and beans recurse through toJson.
                array.put(item == null ? JSONObject.NULL : toJson(item));
            }
            return array;
        }
        // Object arrays are handled like collections. Primitive arrays such as int[] are not
        // Object[], so they fall through to Gson, which also writes them as JSON arrays.
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                // Array elements take the same null-to-JSON-null rule as collection elements, so a
                // String[] holding "a" and null becomes ["a",null].
                array.put(item == null ? JSONObject.NULL : toJson(item));
            }
            return array;
        }
        // Map keys are turned into strings with String.valueOf, so an Integer key 7 becomes "7"
        // and a null key becomes "null". Null map values stay as JSON null entries instead of
        // being dropped.
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // If two keys produce the same string, for example Integer 1 and String "1", the
                // later entry in iteration order replaces the earlier one in the object.
                object.put(String.valueOf(entry.getKey()), entry.getValue() == null ? JSONObject.NULL : toJson(entry.getValue()));
            }
            return object;
        }
        // Any other object, typically a bean, is serialized by GSON with the fieldKey naming. By
        // default Gson leaves out the bean's null fields, unlike the JSON nulls that lists and
        // maps keep.
        String json = GSON.toJson(value);
        // Parsing Gson's text back with JSONTokener turns it into a JSONObject, JSONArray or
        // scalar, so the bean is nested as structure. Putting the raw string instead would send
        // the bean as one escaped string.
        return new JSONTokener(json).nextValue();
    }

    /** The value under key in a request body, or "" when the body has none or isn't JSON. */
    public static String extractParam(String key, String json) {
        // An empty or null body gives "" right away, without attempting to parse it.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        // optString turns non-string values into text, so a body {"page":2} read with key "page"
        // gives "2". A missing key falls back to "".
        try {
            return new JSONObject(json).optString(key, "");
        } catch (JSONException e) {
            // Text that does not parse as a JSON object, including a top-level array, also gives
            // "", so callers cannot tell a bad body from a missing key.
            return "";
        }
    }

    /** A chat message as the JSON the chat channel carries. */
    public static String serializeMsgChat(Object message) {
        // Uses GSON directly and not toJson, so the result is Gson's text with fieldKey naming and
        // the bean's null fields left out. A null message gives the text "null".
        return GSON.toJson(message);
    }

    /** The form fields of an upload: the session, the app version and the language. */
    public static HashMap<String, String> buildSignedParamsMap(String sessionId, String contentType, String version, String idiom) {
        // Unlike Body, a HashMap keeps null values, so a null sessionId stays as a key with a null
        // value. Its iteration order is not the order of the put calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("version", version);
        params.put("idiom", idiom);
        return params;
    }

    /**
     * Puts session_id, id, ui_type, value, idiom and version, with idiom before version. A null
     * value leaves only that key out, so the rest of the favourite body is still sent.
     */
    public static String addFavourite(Object sessionId, Object id, Object uiType, Object value, Object idiom,
            Object version) {
        return new Body().put("session_id", sessionId).put("id", id).put("ui_type", uiType).put("value", value)
                .put("idiom", idiom).put("version", version).toString();
    }

    /**
     * Sends both expense_id and settlement_id with the session. If either id is null, its key is
     * missing from the body instead of being written as a JSON null.
     */
    public static String addToSettlementQuery(Object sessionId, Object expenseId, Object settlementId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("expense_id", expenseId).put("settlement_id", settlementId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * accepted keeps whatever JSON type it is given: Boolean true is written as true, Integer 1 as
     * 1, and the String "1" as the quoted "1".
     */
    public static String buildAcceptVersionRequest(Object sessionId, Object accepted, Object versionId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("accepted", accepted).put("version_id", versionId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The body starts with user_id. version2 goes under its own key version_2, separate from
     * version, so passing both sends two distinct fields.
     */
    public static String buildAccessTokenRequest(Object userId, Object version2, Object sessionId, Object version,
            Object idiom) {
        return new Body().put("user_id", userId).put("version_2", version2).put("session_id", sessionId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Carries only the three common fields. With all three null, the result is the empty object
     * {}.
     */
    public static String buildAckRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * areaId and areaId2 go under area_id and area_id_2 side by side. Scalar type and isEnabled
     * values pass through toJson unchanged.
     */
    public static String buildAreaEnabledRequest(Object sessionId, Object areaId, Object type, Object isEnabled,
            Object areaId2, Object userUid, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("type", type)
                .put("is_enabled", isEnabled).put("area_id_2", areaId2).put("user_uid", userUid)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes the same keys in the same order as buildAreaRequest, so the two give identical bodies
     * for identical arguments.
     */
    public static String buildAreaIdiomRequest(Object sessionId, Object areaId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * month and year go as given: Integer 3 is sent as the number 3, while the String "03" stays a
     * string. load_calendar follows year.
     */
    public static String buildAreaMonthRequest(Object sessionId, Object areaId, Object month, Object year,
            Object loadCalendar, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("month", month).put("year", year)
                .put("load_calendar", loadCalendar).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The one extra argument goes under the generic key value. If it is null, only session_id,
     * version and idiom remain.
     */
    public static String buildAreaOptionalRequest(Object sessionId, Object value, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("value", value).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * offset and value are sent as given, so a Long or Integer offset stays numeric. chat_id comes
     * straight after session_id.
     */
    public static String buildAreaPagedRequest(Object sessionId, Object chatId, Object value, Object offset,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("chat_id", chatId).put("value", value)
                .put("offset", offset).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The smallest area body: session_id and area_id plus the common version and idiom.
     */
    public static String buildAreaRequest(Object sessionId, Object areaId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Adds type after area_id. An enum passed as type is written as its constant name through
     * toJson.
     */
    public static String buildAreaShowAllRequest(Object sessionId, Object areaId, Object type, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("type", type)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * final_text and subsidiary_selected sit between area_id and type. A List passed as
     * subsidiarySelected becomes a JSON array, and a single id stays a scalar.
     */
    public static String buildAreaTextRequest(Object sessionId, Object areaId, Object finalText,
            Object subsidiarySelected, Object type, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("final_text", finalText)
                .put("subsidiary_selected", subsidiarySelected).put("type", type).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Uses group_id, not area_id. checked keeps its JSON type, so Boolean false is sent as false;
     * only null is dropped.
     */
    public static String buildAreaToggleRequest(Object sessionId, Object groupId, Object checked, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("group_id", groupId).put("checked", checked)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes the same session_id, area_id, action, version and idiom keys as
     * buildAreaUserVersionRequest.
     */
    public static String buildAreaUserIdRequest(Object sessionId, Object areaId, Object action, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("action", action)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Sends user_code and user_id together. Either can be null, and then only that key is missing.
     */
    public static String buildAreaUserRequest(Object sessionId, Object userCode, Object userId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("user_code", userCode).put("user_id", userId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Gives a body identical to buildAreaUserIdRequest for the same arguments.
     */
    public static String buildAreaUserVersionRequest(Object sessionId, Object areaId, Object action, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("action", action)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The extra argument is written under the key group, not group_id as in
     * buildAreaToggleRequest.
     */
    public static String buildAreaVersionRequest(Object sessionId, Object group, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("group", group).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * total_guests is sent as given, so an Integer 0 stays 0 because only null is left out.
     * id_event_date follows event_id.
     */
    public static String buildAssistanceRequest(Object sessionId, Object userId, Object eventId, Object idEventDate,
            Object totalGuests, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("event_id", eventId)
                .put("id_event_date", idEventDate).put("total_guests", totalGuests).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * The value passed as authToken is written under session_id; no separate token key is written.
     */
    public static String buildAwardUserRequest(Object authToken, Object userId, Object awardId, Object version,
            Object idiom) {
        return new Body().put("session_id", authToken).put("user_id", userId).put("award_id", awardId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The first argument, named apiUrl, is written under session_id, as the session value is in
     * the other builders. banner_id follows it.
     */
    public static String buildBannerRequest(Object apiUrl, Object bannerId, Object version, Object idiom) {
        return new Body().put("session_id", apiUrl).put("banner_id", bannerId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Same keys as buildBaseRequest and the other session, version and idiom builders, so
     * switching a caller between them does not change the body.
     */
    public static String buildBareRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    public static String buildBareVersionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * filter can be a Map, which toJson turns into a nested object with each key passed through
     * String.valueOf, so key 7 becomes "7".
     */
    public static String buildBaseDataRequest(Object sessionId, Object type, Object filter, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("type", type).put("filter", filter).put("version", version)
                .put("idiom", idiom).toString();
    }

    public static String buildBaseRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    public static String buildBasicRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * If questions is a List of beans, each becomes a nested object with its SerializedName keys.
     * A null element stays in place as JSON null. A null comment drops only the comment key.
     */
    public static String buildBlockAnswersRequest(Object sessionId, Object idUp, Object blockId, Object questions,
            Object comment, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_up", idUp).put("block_id", blockId)
                .put("questions", questions).put("comment", comment).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * sid is written under session_id and lan under idiom. The keys are fixed strings, not taken
     * from the parameter names.
     */
    public static String buildBlockTypeRequest(Object sid, Object targetId, Object option, Object version, Object lan) {
        return new Body().put("session_id", sid).put("target_id", targetId).put("option", option).put("version", version)
                .put("idiom", lan).toString();
    }

    /**
     * Writes up_id where buildBlockAnswersRequest writes id_up, so the two bodies are not
     * interchangeable even though both carry block_id.
     */
    public static String buildBlocksRequest(Object sessionId, Object upId, Object blockId, Object blockQuestions,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("up_id", upId).put("block_id", blockId)
                .put("block_questions", blockQuestions).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Returns a JSON body, not a URL. idiom is put before version, and meeting_room goes in as
     * given.
     */
    public static String buildCallUrl(Object sessionId, Object name, Object meetingRoom, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("name", name).put("meeting_room", meetingRoom)
                .put("idiom", idiom).put("version", version).toString();
    }

    /**
     * Writes no session_id: the body starts with category and code, so it can be built with no
     * session value. reload goes as given, for example Boolean true.
     */
    public static String buildCategoryListRequest(Object category, Object code, Object group, Object page,
            Object reload, Object version, Object idiom) {
        return new Body().put("category", category).put("code", code).put("group", group).put("page", page)
                .put("reload", reload).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The category id goes under id_category, not category_id.
     */
    public static String buildCategoryOptionalRequest(Object sessionId, Object idCategory, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("id_category", idCategory).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Sends page and grid_page_size next to company_id and category. Numbers stay numeric, and a
     * null page size drops that key.
     */
    public static String buildCategoryPagedRequest(Object sessionId, Object companyId, Object category, Object page,
            Object gridPageSize, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("company_id", companyId).put("category", category)
                .put("page", page).put("grid_page_size", gridPageSize).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * One extra key, category_type, between the session and the common fields.
     */
    public static String buildCategoryTypeRequest(Object sessionId, Object categoryType, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("category_type", categoryType).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes the category under category. A Map or bean here would be nested as an object by
     * toJson.
     */
    public static String buildCategoryVersionRequest(Object sessionId, Object category, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("category", category).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Returns a JSON body, with idiom before version. If message is a bean, it is nested as an
     * object through Gson and not sent as plain text.
     */
    public static String buildChatNotificationUrl(Object sessionId, Object message, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("message", message).put("idiom", idiom)
                .put("version", version).toString();
    }

    /**
     * The client id goes under client_id_param, not client_id as in buildClientVersionOsRequest.
     */
    public static String buildClientOptionalRequest(Object sessionId, Object clientIdParam, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("client_id_param", clientIdParam).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes client_id and no session_id key, so the body identifies the client alone.
     */
    public static String buildClientVersionOsRequest(Object clientId, Object version, Object idiom) {
        return new Body().put("client_id", clientId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Identical in keys to buildCommentIdVersionRequest: session_id, id_comment, version and
     * idiom.
     */
    public static String buildCommentIdRequest(Object sessionId, Object idComment, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_comment", idComment).put("version", version)
                .put("idiom", idiom).toString();
    }

    public static String buildCommentIdVersionRequest(Object sessionId, Object idComment, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("id_comment", idComment).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * The thirteen arguments are put in argument order. list and list2 become JSON arrays when
     * they are collections or object arrays. Any null argument drops only its own key.
     */
    public static String buildCommentPostRequest(Object sessionId, Object commentId, Object storyId, Object reactionId,
            Object query2, Object list, Object commentIdCompanyMessage, Object event, Object idEventDate, Object list2,
            Object query3, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("comment_id", commentId).put("story_id", storyId)
                .put("reaction_id", reactionId).put("query2", query2).put("list", list)
                .put("comment_id_company_message", commentIdCompanyMessage).put("event", event)
                .put("id_event_date", idEventDate).put("list2", list2).put("query3", query3).put("version", version)
                .put("idiom", idiom).toString();
    }

    /** Deletes the account; deleteContent 1 deletes its content too, 0 the account only. */
    public static String buildCommentRequest(Object sessionId, Object deleteContent, Object version, Object idiom) {
        // deleteContent goes as given: Integer 1 becomes 1, and a null drops delete_content
        // entirely instead of sending 0.
        return new Body().put("session_id", sessionId).put("delete_content", deleteContent).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes the three common keys only, with the same output as buildBaseRequest.
     */
    public static String buildCommonRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * attachments is put first, before session_id. A List of attachment beans becomes an array of
     * nested objects.
     */
    public static String buildContainerFilesRequest(Object attachments, Object sessionId, Object container,
            Object version, Object idiom) {
        return new Body().put("attachments", attachments).put("session_id", sessionId).put("container", container)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * option and parent_id follow the session. Neither is converted here beyond toJson's type
     * rules.
     */
    public static String buildContainerSecurityRequest(Object sessionId, Object option, Object parentId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("option", option).put("parent_id", parentId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * last_update goes as given. A String is sent verbatim, and a Date object would go through
     * Gson's own date format.
     */
    public static String buildDateClientRequest(Object sessionId, Object lastUpdate, Object companyId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("last_update", lastUpdate).put("company_id", companyId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * date_from and date_to are not formatted here, so callers must pass them in whatever text or
     * number form the body should carry.
     */
    public static String buildDateRangeRequest(Object sessionId, Object dateFrom, Object dateTo, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("date_from", dateFrom).put("date_to", dateTo)
                .put("version", version).put("idiom", idiom).toString();
    }

    public static String buildDefaultRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * watch and pos are sent after id. pos keeps its numeric type, so 0 is written as 0 and not
     * dropped.
     */
    public static String buildDeleteCommentRequest(Object sessionId, Object id, Object watch, Object pos,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("watch", watch).put("pos", pos)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * text comes before post_destination_id and parent_id. An empty text is still sent as "".
     */
    public static String buildDestinationParentRequest(Object sessionId, Object text, Object postDestinationId,
            Object parentId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("text", text).put("post_destination_id", postDestinationId)
                .put("parent_id", parentId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * favourite keeps its JSON type; a Boolean is written as true or false.
     */
    public static String buildDestinationRequest(Object sessionId, Object eventId, Object favourite, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("event_id", eventId).put("favourite", favourite)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * disable and pos follow post_id. Both keep the type they are given.
     */
    public static String buildDisableRequest(Object sessionId, Object postId, Object disable, Object pos,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("post_id", postId).put("disable", disable).put("pos", pos)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes category_id and category_ext_id as two separate keys around title and document_name.
     */
    public static String buildDocumentCreateRequest(Object sessionId, Object categoryId, Object title,
            Object documentName, Object categoryExtId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("category_id", categoryId).put("title", title)
                .put("document_name", documentName).put("category_ext_id", categoryExtId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * email and message are sent as given. If email is a List, toJson writes it as an array of
     * strings.
     */
    public static String buildDocumentEmailRequest(Object sessionId, Object documentId, Object categoryId,
            Object externalId, Object email, Object message, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("document_id", documentId).put("category_id", categoryId)
                .put("external_id", externalId).put("email", email).put("message", message).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * areadId is written under the key aread_id exactly as spelled. page, page_size and
     * user_refresh follow.
     */
    public static String buildDocumentListRequest(Object sessionId, Object areadId, Object page, Object pageSize,
            Object userRefresh, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("aread_id", areadId).put("page", page)
                .put("page_size", pageSize).put("user_refresh", userRefresh).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * version is put before idiom_2 and idiom. idiom2 and idiom are separate keys, so both values
     * are sent.
     */
    public static String buildDocumentRequest(Object sessionId, Object documentId, Object version, Object idiom2,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("document_id", documentId).put("version", version)
                .put("idiom_2", idiom2).put("idiom", idiom).toString();
    }

    /**
     * Two overloads share this name and Java picks one by argument count. This four-argument form
     * writes document_id, while the seven-argument form below writes guid, url, security_pin and
     * value instead.
     */
    public static String buildDocumentVersionRequest(Object sessionId, Object documentId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("document_id", documentId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Seven-argument overload: no document_id is written. guid, url, security_pin and value make
     * up its specific fields.
     */
    public static String buildDocumentVersionRequest(Object sessionId, Object guid, Object url, Object securityPin,
            Object value, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("guid", guid).put("url", url)
                .put("security_pin", securityPin).put("value", value).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Writes client_id, with no session_id, followed by domain and mail.
     */
    public static String buildDomainMailRequest(Object clientId, Object domain, Object mail, Object version,
            Object idiom) {
        return new Body().put("client_id", clientId).put("domain", domain).put("mail", mail).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Carries user_period_id, question_id and a plain id. These are three distinct keys, so none
     * overwrites another.
     */
    public static String buildEvaluationCommentRequest(Object sessionId, Object userPeriodId, Object questionId,
            Object id, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId)
                .put("question_id", questionId).put("id", id).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * evaluated_id and evaluation_id are different keys that differ by only a few letters; keep
     * them distinct when editing.
     */
    public static String buildEvaluationUserRequest(Object sessionId, Object evaluatedId, Object evaluationId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("evaluated_id", evaluatedId)
                .put("evaluation_id", evaluationId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Pairs user_period_id with block_id, while buildEvaluatorCommentSessionRequest pairs it with
     * comment.
     */
    public static String buildEvaluatorCommentRequest(Object sessionId, Object userPeriodId, Object blockId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId).put("block_id", blockId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * comment is sent as given, and an empty string is still written.
     */
    public static String buildEvaluatorCommentSessionRequest(Object sessionId, Object userPeriodId, Object comment,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId).put("comment", comment)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The note body goes under text. A null text drops the key instead of clearing it.
     */
    public static String buildEvaluatorNotesRequest(Object sessionId, Object userPeriodId, Object text, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId).put("text", text)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * state follows event_id and event_date. An enum state would be written as its constant name.
     */
    public static String buildEventAssistanceRequest(Object sessionId, Object eventId, Object eventDate, Object state,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("event_id", eventId).put("event_date", eventDate)
                .put("state", state).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The event id goes under id_event here, not event_id. is_cancelled keeps its Boolean or
     * numeric type.
     */
    public static String buildEventCancelRequest(Object sessionId, Object idEvent, Object idEventDate,
            Object isCancelled, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_event", idEvent).put("id_event_date", idEventDate)
                .put("is_cancelled", isCancelled).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Paging by page_size and offset, with no event or area id.
     */
    public static String buildEventDateRequest(Object sessionId, Object pageSize, Object offset, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("page_size", pageSize).put("offset", offset)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * coworkers becomes a JSON array when a collection or object array is passed. Null members
     * stay as JSON null.
     */
    public static String buildEventInvitationsRequest(Object sessionId, Object eventId, Object eventDateId,
            Object coworkers, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("event_id", eventId).put("event_date_id", eventDateId)
                .put("coworkers", coworkers).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * search is put after page and per_page. A null search drops the key, so the body then carries
     * paging only.
     */
    public static String buildEventPagedRequest(Object sessionId, Object eventId, Object idEventDate, Object page,
            Object perPage, Object search, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("event_id", eventId).put("id_event_date", idEventDate)
                .put("page", page).put("per_page", perPage).put("search", search).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * request can be a bean, which Gson turns into a nested object. participants becomes an array
     * when it is a list.
     */
    public static String buildEventSaveRequest(Object sessionId, Object coverUrl, Object request, Object isExternal,
            Object participants, Object eventType, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("cover_url", coverUrl).put("request", request)
                .put("is_external", isExternal).put("participants", participants).put("event_type", eventType)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * search_type and search_text are sent as given, between the session and the common fields.
     */
    public static String buildEventSearchRequest(Object sessionId, Object searchType, Object searchText,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("search_type", searchType).put("search_text", searchText)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The apiUrl argument is written under session_id. story_id, scope and rating follow.
     */
    public static String buildEventStateRequest(Object apiUrl, Object storyId, Object scope, Object rating,
            Object version, Object idiom) {
        return new Body().put("session_id", apiUrl).put("story_id", storyId).put("scope", scope).put("rating", rating)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * data can be a bean or map and is nested as a JSON object by toJson.
     */
    public static String buildExpenseRequest(Object sessionId, Object id, Object data, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("data", data).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * items becomes a JSON array when a collection is passed. name and id are scalars.
     */
    public static String buildExpensesRequest(Object sessionId, Object id, Object name, Object items, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("name", name).put("items", items)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, identifier, with the same shape as buildInvitationIdRequest and
     * buildRecordRequest.
     */
    public static String buildExternalContentRequest(Object sessionId, Object identifier, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("identifier", identifier).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes no version key: the body ends with code and idiom.
     */
    public static String buildFileRequest(Object sessionId, Object fileName, Object fileType, Object code,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("file_name", fileName).put("file_type", fileType)
                .put("code", code).put("idiom", idiom).toString();
    }

    /**
     * status follows coworker_id, and its JSON type is kept as given.
     */
    public static String buildFollowRequest(Object sessionId, Object coworkerId, Object status, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("coworker_id", coworkerId).put("status", status)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The timestamp is System.currentTimeMillis() / 1000 with integer division, so 1234999 ms
     * becomes 1234. It is taken when the body is built, not when it is sent. As a boxed long it is
     * never null and never dropped.
     */
    public static String buildFollowerRequest(Object apiUrl, Object userCode, Object userId, Object page,
            Object version, Object idiom) {
        return new Body().put("session_id", apiUrl).put("user_code", userCode).put("user_id", userId).put("page", page)
                .put("timestamp", System.currentTimeMillis() / 1000).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * new_limit and old_search_text follow search_key and search_mode. Each null drops only its
     * own key.
     */
    public static String buildFollowersRequest(Object sessionId, Object searchKey, Object searchMode, Object newLimit,
            Object oldSearchText, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("search_key", searchKey).put("search_mode", searchMode)
                .put("new_limit", newLimit).put("old_search_text", oldSearchText).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * coworkers becomes a JSON array when a list is passed. is_private keeps its Boolean or
     * numeric type.
     */
    public static String buildGroupCreateRequest(Object sessionId, Object isPrivate, Object value, Object name,
            Object imagePath, Object description, Object coworkers, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("is_private", isPrivate).put("value", value)
                .put("name", name).put("image_path", imagePath).put("description", description)
                .put("coworkers", coworkers).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Twelve arguments: group_id comes near the end, after the settings flags. Each flag keeps the
     * type it is given.
     */
    public static String buildGroupUpdateRequest(Object sessionId, Object name, Object description, Object headerImage,
            Object iconImage, Object access, Object chat, Object notifications, Object alwaysEnabled, Object groupId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("name", name).put("description", description)
                .put("header_image", headerImage).put("icon_image", iconImage).put("access", access).put("chat", chat)
                .put("notifications", notifications).put("always_enabled", alwaysEnabled).put("group_id", groupId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes doc_id and user_id after the session.
     */
    public static String buildGroupingMeetingOptionalRequest(Object sessionId, Object docId, Object userId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("doc_id", docId).put("user_id", userId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Carries ticket_id as its only extra key; no timezone key is written.
     */
    public static String buildGuidTimezoneRequest(Object sessionId, Object ticketId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("ticket_id", ticketId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * One extra key, guid_value.
     */
    public static String buildGuidVersionRequest(Object sessionId, Object guidValue, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("guid_value", guidValue).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sessionFi is written under session_id. guid_reference and guid are separate keys, both sent
     * when both are non-null.
     */
    public static String buildGuidsActionRequest(Object sessionFi, Object guidReference, Object levelId, Object email,
            Object status, Object guid, Object version, Object idiom) {
        return new Body().put("session_id", sessionFi).put("guid_reference", guidReference).put("level_id", levelId)
                .put("email", email).put("status", status).put("guid", guid).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * selected_users becomes an array when a collection is passed, with group_id before it.
     */
    public static String buildGuidsAreaRequest(Object sessionId, Object groupId, Object selectedUsers, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("group_id", groupId).put("selected_users", selectedUsers)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only, identical in output to buildIdiomVersionRequest.
     */
    public static String buildIdiomRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    public static String buildIdiomVersionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * value is put before session_id, the reverse of most builders.
     */
    public static String buildIntervalIdRequest(Object value, Object sessionId, Object version, Object idiom) {
        return new Body().put("value", value).put("session_id", sessionId).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * One extra key, object_id.
     */
    public static String buildIntervalRequest(Object sessionId, Object objectId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("object_id", objectId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Same keys as buildInvitationVersionRequest: session_id, identifier, version and idiom.
     */
    public static String buildInvitationIdRequest(Object sessionId, Object identifier, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("identifier", identifier).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * meeting_room_id and guid follow the session.
     */
    public static String buildInvitationRequest(Object sessionId, Object meetingRoomId, Object guid, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("meeting_room_id", meetingRoomId).put("guid", guid)
                .put("version", version).put("idiom", idiom).toString();
    }

    public static String buildInvitationVersionRequest(Object sessionId, Object identifier, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("identifier", identifier).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes id and survey_session_id, the same pair that buildSurveyProcessRequest starts with.
     */
    public static String buildIterationRequest(Object sessionId, Object id, Object surveySessionId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("survey_session_id", surveySessionId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * area_id and user_id both come after the session.
     */
    public static String buildLeaveAreaRequest(Object sessionId, Object areaId, Object userId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("area_id", areaId).put("user_id", userId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * sessionFi is written under session_id. level_id and status follow.
     */
    public static String buildLevelGuidRequest(Object sessionFi, Object levelId, Object status, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionFi).put("level_id", levelId).put("status", status)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, status_type.
     */
    public static String buildListTypeRequest(Object sessionId, Object statusType, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("status_type", statusType).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * data_holder can be a bean or map and is nested as an object.
     */
    public static String buildListTypeSettlementRequest(Object sessionId, Object type, Object id, Object dataHolder,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("type", type).put("id", id).put("data_holder", dataHolder)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * annonKey is written under the key annon_key exactly as spelled.
     */
    public static String buildListUserCodeRequest(Object sessionId, Object storyType, Object offset, Object annonKey,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("story_type", storyType).put("offset", offset)
                .put("annon_key", annonKey).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * session_id comes first. A caller with no session yet can pass null, and the key is then
     * absent. mail, password, client_id and attempt_id follow.
     */
    public static String buildLoginRequest(Object sessionId, Object mail, Object password, Object clientId,
            Object attemptId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("mail", mail).put("password", password)
                .put("client_id", clientId).put("attempt_id", attemptId).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Writes no session_id; value and mail come first.
     */
    public static String buildMailClientRequest(Object value, Object mail, Object version, Object idiom) {
        return new Body().put("value", value).put("mail", mail).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * The title argument is written under the key titulo exactly as spelled.
     */
    public static String buildMailMessageRequest(Object sessionId, Object container, Object fileName, Object titulo,
            Object mail, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("container", container).put("file_name", fileName)
                .put("titulo", titulo).put("mail", mail).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The client id goes under id_client here, not client_id, followed by email, password and
     * verification_code_forgot.
     */
    public static String buildMailPasswordVerifyRequest(Object idClient, Object email, Object password,
            Object verificationCodeForgot, Object version, Object idiom) {
        return new Body().put("id_client", idClient).put("email", email).put("password", password)
                .put("verification_code_forgot", verificationCodeForgot).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Writes client_id and email only, with no session_id.
     */
    public static String buildMailRequest(Object clientId, Object email, Object version, Object idiom) {
        return new Body().put("client_id", clientId).put("email", email).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Adds verification_code after client_id and email; no session_id is written.
     */
    public static String buildMailVerificationRequest(Object clientId, Object email, Object verificationCode,
            Object version, Object idiom) {
        return new Body().put("client_id", clientId).put("email", email).put("verification_code", verificationCode)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * marking and value follow the session.
     */
    public static String buildMarkingFileRequest(Object sessionId, Object marking, Object value, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("marking", marking).put("value", value)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, marking.
     */
    public static String buildMarkingRequest(Object sessionId, Object marking, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("marking", marking).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * room_id and response follow the session.
     */
    public static String buildMeetingRoomClosedRequest(Object sessionId, Object roomId, Object response,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("room_id", roomId).put("response", response)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Paging by page_size with an extra value key.
     */
    public static String buildMeetingRoomPagedRequest(Object sessionId, Object roomId, Object value, Object pageSize,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("room_id", roomId).put("value", value)
                .put("page_size", pageSize).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, room_id.
     */
    public static String buildMeetingRoomRequest(Object sessionId, Object roomId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("room_id", roomId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes reply where buildMeetingRoomClosedRequest writes response.
     */
    public static String buildMeetingRoomUserRequest(Object sessionId, Object roomId, Object reply, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("room_id", roomId).put("reply", reply)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The id goes under meeting_id, not room_id.
     */
    public static String buildMeetingRoomVersionRequest(Object sessionId, Object meetingId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("meeting_id", meetingId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * A bean passed as message is nested as an object. A String is sent as it is.
     */
    public static String buildMessageEntryRequest(Object sessionId, Object message, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("message", message).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sessionFi is written under session_id, followed by guid and level_id.
     */
    public static String buildMessageVersionRequest(Object sessionFi, Object guid, Object levelId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionFi).put("guid", guid).put("level_id", levelId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes user_id with the common fields and no session_id.
     */
    public static String buildMinimalRequest(Object userId, Object version, Object idiom) {
        return new Body().put("user_id", userId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * option_id and type follow the session.
     */
    public static String buildMoodRequest(Object sessionId, Object optionId, Object type, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("option_id", optionId).put("type", type)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * ids becomes a JSON array from a collection or object array. An int[] reaches Gson and also
     * becomes an array.
     */
    public static String buildNotificationIdsReadRequest(Object sessionId, Object ids, Object read, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("ids", ids).put("read", read).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * read keeps its Boolean or numeric type after notification_id.
     */
    public static String buildNotificationReadRequest(Object sessionId, Object notificationId, Object read,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("notification_id", notificationId).put("read", read)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * text comes before room_id.
     */
    public static String buildOptionalAreaRequest(Object sessionId, Object text, Object roomId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("text", text).put("room_id", roomId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * sort and query are put after paging. A null query drops only that key.
     */
    public static String buildPagedListRequest(Object sessionId, Object typeList, Object page, Object pageSize,
            Object query, Object sort, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("type_list", typeList).put("page", page)
                .put("page_size", pageSize).put("query", query).put("sort", sort).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * old_password, new_password, device_token_id and old_pass_tok2 are sent as given; nothing
     * here encodes them.
     */
    public static String buildPasswordChangeRequest(Object sessionId, Object oldPassword, Object newPassword,
            Object deviceTokenId, Object oldPassTok2, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("old_password", oldPassword)
                .put("new_password", newPassword).put("device_token_id", deviceTokenId)
                .put("old_pass_tok2", oldPassTok2).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * answer_id follows user_period_id and question_id.
     */
    public static String buildPeriodEvaluatedRequest(Object sessionId, Object userPeriodId, Object questionId,
            Object answerId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId)
                .put("question_id", questionId).put("answer_id", answerId).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * One extra key, period_id.
     */
    public static String buildPeriodRequest(Object sessionId, Object periodId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("period_id", periodId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * pin, new_pin and password are sent as given after the session.
     */
    public static String buildPinChangeRequest(Object sessionId, Object pin, Object newPin, Object password,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("pin", pin).put("new_pin", newPin)
                .put("password", password).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only, the same output as buildBaseRequest.
     */
    public static String buildPingRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildPlainSessionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only, the same output as buildPlainSessionRequest.
     */
    public static String buildPlainVersionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * date_start and date_end are not formatted here. type_id and description follow.
     */
    public static String buildPlannedIntervalsRequest(Object sessionId, Object dateStart, Object dateEnd,
            Object typeId, Object description, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("date_start", dateStart).put("date_end", dateEnd)
                .put("type_id", typeId).put("description", description).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Seventeen arguments in argument order, with idiom before poll_data at the end. tags becomes
     * an array when it is a list, and a poll bean passed as pollData becomes a nested object.
     */
    public static String buildPostCreateRequest(Object sessionId, Object companyId, Object sessionId2, Object ownerId,
            Object postType, Object ownerType, Object postId, Object status, Object content, Object preview,
            Object mediaUrl, Object durationSeconds, Object latestStoryId, Object tags, Object version, Object idiom,
            Object pollData) {
        return new Body().put("session_id", sessionId).put("company_id", companyId).put("session_id_2", sessionId2)
                .put("owner_id", ownerId).put("post_type", postType).put("owner_type", ownerType)
                .put("post_id", postId).put("status", status).put("content", content).put("preview", preview)
                .put("media_url", mediaUrl).put("duration_seconds", durationSeconds)
                .put("latest_story_id", latestStoryId).put("tags", tags).put("version", version).put("idiom", idiom)
                .put("poll_data", pollData).toString();
    }

    /**
     * comment_id and post_id follow the session.
     */
    public static String buildPostEventRequest(Object sessionId, Object commentId, Object postId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("comment_id", commentId).put("post_id", postId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * like keeps its type after story_id. event and id_event_date follow it.
     */
    public static String buildPostLikeRequest(Object sessionId, Object userId, Object storyId, Object like,
            Object event, Object idEventDate, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("story_id", storyId)
                .put("like", like).put("event", event).put("id_event_date", idEventDate).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * The post id goes under id_post here, not post_id.
     */
    public static String buildPostOptionRequest(Object sessionId, Object text, Object idPost, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("text", text).put("id_post", idPost)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes both page_number and page as separate keys. end_of_scroll and position keep their
     * types.
     */
    public static String buildPostPagedRequest(Object sessionId, Object workerId, Object pageNumber,
            Object hasResource, Object page, Object position, Object endOfScroll, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("worker_id", workerId).put("page_number", pageNumber)
                .put("has_resource", hasResource).put("page", page).put("position", position)
                .put("end_of_scroll", endOfScroll).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * userIdOrEmpty goes under user_id_or_empty. An empty string is still sent as "" because only
     * null is dropped.
     */
    public static String buildPostReactionRequest(Object sessionId, Object itemId, Object userIdOrEmpty,
            Object eventId, Object eventDateId, Object isFollowing, Object typeResponse, Object typeData,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("item_id", itemId).put("user_id_or_empty", userIdOrEmpty)
                .put("event_id", eventId).put("event_date_id", eventDateId).put("is_following", isFollowing)
                .put("type_response", typeResponse).put("type_data", typeData).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * performance_indicator1 to performance_indicator4 are four separate keys after likes and
     * comments.
     */
    public static String buildPostReadRequest(Object sessionId, Object postId, Object type, Object likes,
            Object comments, Object performanceIndicator1, Object performanceIndicator2, Object performanceIndicator3,
            Object performanceIndicator4, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("post_id", postId).put("type", type).put("likes", likes)
                .put("comments", comments).put("performance_indicator1", performanceIndicator1)
                .put("performance_indicator2", performanceIndicator2)
                .put("performance_indicator3", performanceIndicator3)
                .put("performance_indicator4", performanceIndicator4).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * followed and status follow id_comment.
     */
    public static String buildPostSubscribeRequest(Object sessionId, Object idComment, Object followed, Object status,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_comment", idComment).put("followed", followed)
                .put("status", status).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes client_id_str and no session_id, followed by item_id, user_id_or_empty and event_id.
     */
    public static String buildPostUserCodeRequest(Object clientIdStr, Object itemId, Object userIdOrEmpty,
            Object eventId, Object version, Object idiom) {
        return new Body().put("client_id_str", clientIdStr).put("item_id", itemId)
                .put("user_id_or_empty", userIdOrEmpty).put("event_id", eventId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /** Turns private chats on or off in the profile settings. */
    public static String buildPrivateChatRequest(Object sessionId, boolean chatEnabled, Object version, Object idiom) {
        // The flag is inverted: chatEnabled true sends disable_private_chat 0, and false sends 1.
        // A primitive boolean can't be null, so this key is never dropped.
        return new Body().put("session_id", sessionId).put("disable_private_chat", chatEnabled ? 0 : 1)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The version goes under current_version, not version.
     */
    public static String buildProcessActionRequest(Object sessionId, Object idProcess, Object idActionType,
            Object currentVersion, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_process", idProcess)
                .put("id_action_type", idActionType).put("current_version", currentVersion).put("idiom", idiom)
                .toString();
    }

    /**
     * One extra key, process_id.
     */
    public static String buildProcessInfoRequest(Object sessionId, Object processId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("process_id", processId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes current_version instead of version, after identifier.
     */
    public static String buildProcessVersionRequest(Object sessionId, Object identifier, Object currentVersion,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("identifier", identifier)
                .put("current_version", currentVersion).put("idiom", idiom).toString();
    }

    /**
     * One extra key, product_id.
     */
    public static String buildProductRequest(Object sessionId, Object productId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("product_id", productId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * value, value_2 and value_3 are three separate keys. option and name sit among them.
     */
    public static String buildProfileUpdateRequest(Object sessionId, Object title, Object messages, Object value,
            Object value2, Object option, Object value3, Object name, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("title", title).put("messages", messages)
                .put("value", value).put("value_2", value2).put("option", option).put("value_3", value3)
                .put("name", name).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, identifier.
     */
    public static String buildRecordRequest(Object sessionId, Object identifier, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("identifier", identifier).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes no session_id; value and email come first, then name, last_name and password.
     */
    public static String buildRegisterRequest(Object value, Object email, Object name, Object lastName,
            Object password, Object version, Object idiom) {
        return new Body().put("value", value).put("email", email).put("name", name).put("last_name", lastName)
                .put("password", password).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes no idiom key and ends with device_id. last_location can be a bean, which Gson nests
     * as an object.
     */
    public static String buildRegisterWorkingHourUrl(Object sessionId, Object iExternalGuid, Object logActionId,
            Object action, Object selectedIncidence, Object selectedDate, Object canDefer, Object lastLocation,
            Object version, Object deviceId) {
        return new Body().put("session_id", sessionId).put("i_external_guid", iExternalGuid)
                .put("log_action_id", logActionId).put("action", action).put("selected_incidence", selectedIncidence)
                .put("selected_date", selectedDate).put("can_defer", canDefer).put("last_location", lastLocation)
                .put("version", version).put("device_id", deviceId).toString();
    }

    /**
     * is_reviewer keeps its Boolean or numeric type.
     */
    public static String buildReviewerCommentRequest(Object sessionId, Object userPeriodId, Object questionId,
            Object isReviewer, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId)
                .put("question_id", questionId).put("is_reviewer", isReviewer).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * cif, month and year follow text_search.
     */
    public static String buildSearchGroupingRequest(Object sessionId, Object textSearch, Object cif, Object month,
            Object year, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("text_search", textSearch).put("cif", cif)
                .put("month", month).put("year", year).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The third argument is written under the one-letter key i.
     */
    public static String buildSearchLimitRequest(Object sessionId, Object value, Object i, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("value", value).put("i", i).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes client_code with the common fields and no session_id.
     */
    public static String buildSecureCodeRequest(Object clientCode, Object version, Object idiom) {
        return new Body().put("client_code", clientCode).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * code follows value after the session.
     */
    public static String buildSecurityCodeRequest(Object sessionId, Object value, Object code, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("value", value).put("code", code).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * items becomes an array when a list is passed. area_id and selected_option come before it.
     */
    public static String buildSendMailUsersRequest(Object sessionId, Object selectedOption, Object areaId,
            Object items, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("selected_option", selectedOption).put("area_id", areaId)
                .put("items", items).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildSessionBaseRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * ticket_id and cif follow the session.
     */
    public static String buildSessionGuidGroupingRequest(Object sessionId, Object ticketId, Object cif, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("ticket_id", ticketId).put("cif", cif)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, ticket_id, with the same keys as buildTicketCategoryIdRequest.
     */
    public static String buildSessionGuidRequest(Object sessionId, Object ticketId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("ticket_id", ticketId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildSessionOnlyRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes no version or idiom: the body holds only session_id, value and value_2.
     */
    public static String buildSessionOnlyRequest2(Object sessionId, Object value, Object value2) {
        return new Body().put("session_id", sessionId).put("value", value).put("value_2", value2).toString();
    }

    /**
     * One extra key, user_period_id.
     */
    public static String buildSessionPeriodRequest(Object sessionId, Object userPeriodId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("user_period_id", userPeriodId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildSessionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes email, not session_id, with version and idiom.
     */
    public static String buildSessionVersionRequest(Object email, Object version, Object idiom) {
        return new Body().put("email", email).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * action and reason follow the plain id.
     */
    public static String buildSettlementActionRequest(Object sessionId, Object id, Object action, Object reason,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("action", action).put("reason", reason)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * The id goes under settlement_id here, not id as in buildSettlementActionRequest.
     */
    public static String buildSettlementActionVersionRequest(Object sessionId, Object settlementId, Object action,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("settlement_id", settlementId).put("action", action)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, settlement_id.
     */
    public static String buildSettlementRequest(Object sessionId, Object settlementId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("settlement_id", settlementId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sessionFi is written under session_id. pin comes where the seven-argument
     * buildDocumentVersionRequest puts guid, and url, security_pin and value follow in the same
     * order.
     */
    public static String buildSignFileRequest(Object sessionFi, Object pin, Object url, Object securityPin,
            Object value, Object version, Object idiom) {
        return new Body().put("session_id", sessionFi).put("pin", pin).put("url", url)
                .put("security_pin", securityPin).put("value", value).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildSimpleVersionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * level is put after idiom, the last key in the body.
     */
    public static String buildSkillRequest(Object sessionId, Object idCategory, Object skill, Object version,
            Object idiom, Object level) {
        return new Body().put("session_id", sessionId).put("id_category", idCategory).put("skill", skill)
                .put("version", version).put("idiom", idiom).put("level", level).toString();
    }

    /**
     * Like buildSkillRequest, with category_name added after id_category.
     */
    public static String buildSkillUpdateRequest(Object sessionId, Object idCategory, Object categoryName,
            Object skill, Object version, Object idiom, Object level) {
        return new Body().put("session_id", sessionId).put("id_category", idCategory)
                .put("category_name", categoryName).put("skill", skill).put("version", version).put("idiom", idiom)
                .put("level", level).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildStatusRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * req_id and cause follow id and survey_session_id.
     */
    public static String buildSurveyProcessRequest(Object sessionId, Object id, Object surveySessionId, Object reqId,
            Object cause, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("survey_session_id", surveySessionId)
                .put("req_id", reqId).put("cause", cause).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * answers becomes an array when it is a list, or an object when it is a map or bean.
     * anonymous_key may be null and then is omitted.
     */
    public static String buildSendSurveyRequest(Object sessionId, Object surveyId, Object answers, Object anonymousKey,
            Object processId, Object action, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("survey_id", surveyId).put("answers", answers)
                .put("anonymous_key", anonymousKey).put("process_id", processId).put("action", action)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * filter_type follows new_limit after search_text.
     */
    public static String buildTextChatRequest(Object sessionId, Object searchText, Object newLimit, Object filterType,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("search_text", searchText).put("new_limit", newLimit)
                .put("filter_type", filterType).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * filter_text is put after version, just before idiom.
     */
    public static String buildTextLimitAreaRequest(Object sessionId, Object searchText, Object newLimit,
            Object filterType, Object version, Object filterText, Object idiom) {
        return new Body().put("session_id", sessionId).put("search_text", searchText).put("new_limit", newLimit)
                .put("filter_type", filterType).put("version", version).put("filter_text", filterText)
                .put("idiom", idiom).toString();
    }

    /**
     * search_text and new_limit only, with no filter keys.
     */
    public static String buildTextLimitRequest(Object sessionId, Object searchText, Object newLimit, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("search_text", searchText).put("new_limit", newLimit)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, ticket_id.
     */
    public static String buildTicketCategoryIdRequest(Object sessionId, Object ticketId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("ticket_id", ticketId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * One extra key, user_id.
     */
    public static String buildTicketCategoryOptionalRequest(Object sessionId, Object userId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * One extra key, action.
     */
    public static String buildTicketCategoryRequest(Object sessionId, Object action, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("action", action).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * One extra key, category.
     */
    public static String buildTicketCategoryVersionRequest(Object sessionId, Object category, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("category", category).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * items becomes an array when a list is passed. registers comes after page.
     */
    public static String buildTicketFiltersRequest(Object sessionId, Object id, Object page, Object registers,
            Object items, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("page", page).put("registers", registers)
                .put("items", items).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * field_answer can be a bean or map, nested as an object.
     */
    public static String buildTicketFormOptionsRequest(Object sessionId, Object ticketId, Object sign, Object typeId,
            Object page, Object fieldAnswer, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("ticket_id", ticketId).put("sign", sign)
                .put("type_id", typeId).put("page", page).put("field_answer", fieldAnswer).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes both state and status, as separate keys.
     */
    public static String buildTicketFormRequest(Object sessionId, Object action, Object categoryAction, Object state,
            Object status, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("action", action).put("category_action", categoryAction)
                .put("state", state).put("status", status).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * pending_tickets becomes an array when a list is passed.
     */
    public static String buildTicketGuidsRequest(Object sessionId, Object pendingTickets, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("pending_tickets", pendingTickets).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sessionId and sessionId2 go under session_id and session_id_2. ticket_fields can be a list
     * of beans.
     */
    public static String buildTicketLevelRequest(Object sessionId, Object contents, Object sessionId2, Object status,
            Object levelId, Object ticketFields, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("contents", contents).put("session_id_2", sessionId2)
                .put("status", status).put("level_id", levelId).put("ticket_fields", ticketFields)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * should_list keeps its type after level_ticket_id.
     */
    public static String buildTicketMessageRequest(Object sessionId, Object uuid, Object text, Object levelId,
            Object levelTicketId, Object shouldList, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("uuid", uuid).put("text", text).put("level_id", levelId)
                .put("level_ticket_id", levelTicketId).put("should_list", shouldList).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Writes no session_id; version comes first and timezone last.
     */
    public static String buildTicketTypesUrl(Object version, Object id, Object idiom, Object timezone) {
        return new Body().put("version", version).put("id", id).put("idiom", idiom).put("timezone", timezone)
                .toString();
    }

    /**
     * One extra key, id.
     */
    public static String buildTimeslotIdRequest(Object sessionId, Object id, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * timeslots becomes an array when a list is passed.
     */
    public static String buildTimeslotsRequest(Object sessionId, Object timeslots, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("timeslots", timeslots).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sessionFi is written under session_id, followed by status.
     */
    public static String buildTimezoneRequest(Object sessionFi, Object status, Object version, Object idiom) {
        return new Body().put("session_id", sessionFi).put("status", status).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * users_follow_categories becomes an array when a list is passed. old_token and current_token
     * are sent as given.
     */
    public static String buildTokenChangeRequest(Object sessionId, Object oldToken, Object currentToken,
            Object isPushEnabled, Object usersFollowCategories, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("old_token", oldToken).put("current_token", currentToken)
                .put("is_push_enabled", isPushEnabled).put("users_follow_categories", usersFollowCategories)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * user_id and site follow the session.
     */
    public static String buildTokenRequest(Object sessionId, Object userId, Object site, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("site", site)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * profile_id and user_type follow the session.
     */
    public static String buildTypeUserRequest(Object sessionId, Object profileId, Object userType, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("profile_id", profileId).put("user_type", userType)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, id, with the same keys as buildTimeslotIdRequest.
     */
    public static String buildUrlComponentRequest(Object sessionId, Object id, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * One extra key, url, sent as a plain string.
     */
    public static String buildUrlRequest(Object sessionId, Object url, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("url", url).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * user_code, user_id, area_id and category_id, in that order.
     */
    public static String buildUserCodeCategoryRequest(Object sessionId, Object userCode, Object userId, Object areaId,
            Object categoryId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_code", userCode).put("user_id", userId)
                .put("area_id", areaId).put("category_id", categoryId).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * apiUrl is written under session_id. The timestamp is whole seconds from integer division,
     * for example 1234999 ms becomes 1234, and it is put after reload.
     */
    public static String buildUserCodeGroupingRequest(Object apiUrl, Object userCode, Object category, Object page,
            Object group, Object reload, Object version, Object idiom) {
        return new Body().put("session_id", apiUrl).put("user_code", userCode).put("category", category)
                .put("page", page).put("group", group).put("reload", reload)
                .put("timestamp", System.currentTimeMillis() / 1000).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * timestamp is put after value, in whole seconds taken when the body is built.
     */
    public static String buildUserCodePrivateRequest(Object sessionId, Object post, Object author, Object lastId,
            Object value, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("post", post).put("author", author).put("last_id", lastId)
                .put("value", value).put("timestamp", System.currentTimeMillis() / 1000).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * A JSONObject passed as jsonParams is nested as it is. A String holding JSON stays a quoted
     * string, because strings are never parsed.
     */
    public static String buildUserCodeVersionRequest(Object sessionId, Object jsonParams, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("json_params", jsonParams).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * user_id is put before session_id.
     */
    public static String buildUserIdRequest(Object userId, Object sessionId, Object version, Object idiom) {
        return new Body().put("user_id", userId).put("session_id", sessionId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * One extra key, group_id.
     */
    public static String buildUserIdsRequest(Object sessionId, Object groupId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("group_id", groupId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * sign follows user_id.
     */
    public static String buildUserInfoGuidRequest(Object sessionId, Object userId, Object sign, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("sign", sign)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, id.
     */
    public static String buildUserInfoRequest(Object sessionId, Object id, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id", id).put("version", version).put("idiom", idiom)
                .toString();
    }

    /**
     * hidden keeps its Boolean or numeric type. type and id_type_user_info are separate keys.
     */
    public static String buildUserInfoValueRequest(Object sessionId, Object userInfoId, Object type, Object idTypeUserInfo,
            Object value, Object hidden, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_info_id", userInfoId).put("type", type)
                .put("id_type_user_info", idTypeUserInfo).put("value", value).put("hidden", hidden).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * coworker_id and meeting_room_id follow the session.
     */
    public static String buildUserMeetingRoomRequest(Object sessionId, Object coworkerId, Object meetingRoomId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("coworker_id", coworkerId)
                .put("meeting_room_id", meetingRoomId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Same keys as buildUserRequest.
     */
    public static String buildUserOnlyRequest(Object sessionId, Object userId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("user_id", userId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * authToken is written under session_id, so the body matches buildUserOnlyRequest.
     */
    public static String buildUserRequest(Object authToken, Object userId, Object version, Object idiom) {
        return new Body().put("session_id", authToken).put("user_id", userId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * mood_type, value and day follow the session.
     */
    public static String buildValueDateRequest(Object sessionId, Object moodType, Object value, Object day,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("mood_type", moodType).put("value", value).put("day", day)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes no session_id; value, email and code come first.
     */
    public static String buildVerificationCodeRequest(Object value, Object email, Object code, Object version,
            Object idiom) {
        return new Body().put("value", value).put("email", email).put("code", code).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildVersionBaseRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * version_id and version are separate keys and are both sent.
     */
    public static String buildVersionIdRequest(Object sessionId, Object versionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version_id", versionId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildVersionIdiomRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildVersionOnlyRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Same output as buildVersionOnlyRequest.
     */
    public static String buildVersionOnlyRequest2(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildVersionOsRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Common three keys only.
     */
    public static String buildVersionRequest(Object sessionId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * One extra key, award_id.
     */
    public static String buildVoteAwardRequest(Object sessionId, Object awardId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("award_id", awardId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * anonymous_id may be null and is then omitted, while value is still sent.
     */
    public static String buildVotePostRequest(Object sessionId, Object idPost, Object value, Object anonymousId,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("id_post", idPost).put("value", value)
                .put("anonymous_id", anonymousId).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * previous_day and is_day_enabled follow the session.
     */
    public static String buildWeekdayRequest(Object sessionId, Object previousDay, Object isDayEnabled, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("previous_day", previousDay)
                .put("is_day_enabled", isDayEnabled).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Writes no idiom; source and extra_data come before session_id, and device_id ends the body.
     */
    public static String buildWorkingHoursStatusUrl(Object source, Object extraData, Object sessionId, Object version,
            Object deviceId) {
        return new Body().put("source", source).put("extra_data", extraData).put("session_id", sessionId)
                .put("version", version).put("device_id", deviceId).toString();
    }

    /**
     * year and guid follow the session.
     */
    public static String buildYearGuidRequest(Object sessionId, Object year, Object guid, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("year", year).put("guid", guid).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * status_id and comment follow expense_id.
     */
    public static String changeStatusQuery(Object sessionId, Object expenseId, Object statusId, Object comment,
            Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("expense_id", expenseId).put("status_id", statusId)
                .put("comment", comment).put("version", version).put("idiom", idiom).toString();
    }

    /**
     * idiom is put before version, after id and external_id.
     */
    public static String deleteDocument(Object sessionId, Object id, Object externalId, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("id", id).put("external_id", externalId)
                .put("idiom", idiom).put("version", version).toString();
    }

    /**
     * Same keys as expenseQuery.
     */
    public static String deleteExpenseQuery(Object sessionId, Object expenseId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("expense_id", expenseId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * category_id and external_id follow the session.
     */
    public static String documentaryAreaQuery(Object sessionId, Object categoryId, Object externalId, Object version,
            Object idiom) {
        return new Body().put("session_id", sessionId).put("category_id", categoryId).put("external_id", externalId)
                .put("version", version).put("idiom", idiom).toString();
    }

    /**
     * Same keys as deleteExpenseQuery; only the method name differs.
     */
    public static String expenseQuery(Object sessionId, Object expenseId, Object version, Object idiom) {
        return new Body().put("session_id", sessionId).put("expense_id", expenseId).put("version", version)
                .put("idiom", idiom).toString();
    }

    /**
     * idiom is put before version.
     */
    public static String registerDocumentView(Object sessionId, Object id, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("id", id).put("idiom", idiom).put("version", version)
                .toString();
    }

    /**
     * Like addFavourite without value: idiom comes before version.
     */
    public static String removeFavourite(Object sessionId, Object id, Object uiType, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("id", id).put("ui_type", uiType).put("idiom", idiom)
                .put("version", version).toString();
    }

    /**
     * subject is sent as given, and idiom comes before version at the end.
     */
    public static String sendDocumentByEmail(Object sessionId, Object id, Object categoryId, Object externalId,
            Object email, Object subject, Object idiom, Object version) {
        return new Body().put("session_id", sessionId).put("id", id).put("category_id", categoryId)
                .put("external_id", externalId).put("email", email).put("subject", subject).put("idiom", idiom)
                .put("version", version).toString();
    }
}
