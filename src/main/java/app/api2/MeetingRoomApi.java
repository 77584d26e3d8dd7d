/*
 * Meeting-room requests as Retrofit POSTs. Each method sends a RequestBody built by the caller to
 * a fixed /api/meeting_room path and returns a Call<String>, leaving the body content and the
 * parsing of the reply to callers.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingRoomApi {
    @POST("/api/meeting_room/chat")
    Call<String> getMeetingRoomChat(@Body RequestBody params);

    @POST("/api/meeting_room/send_invitation")
    Call<String> sendInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/info")
    Call<String> getMeetingRoomInfo(@Body RequestBody params);

    @POST("/api/meeting_room/change_door")
    Call<String> changeDoor(@Body RequestBody params);

    @POST("/api/meeting_room/join")
    Call<String> joinRoom(@Body RequestBody params);

    @POST("/api/meeting_room/quit")
    Call<String> quitRoom(@Body RequestBody params);

    @POST("/api/meeting_room/empty_room")
    Call<String> emptyRoom(@Body RequestBody params);

    /**
     * Like every method here, kickMember returns a Call that can run only once. Repeating it needs
     * clone(), and each repeat sends the POST again.
     */
    @POST("/api/meeting_room/kick")
    Call<String> kickMember(@Body RequestBody params);

    @POST("/api/meeting_room/reject_invitation")
    Call<String> rejectInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/history")
    Call<String> getHistory(@Body RequestBody params);

    @POST("/api/meeting_room/info_list")
    Call<String> getInfoList(@Body RequestBody params);

    @POST("/api/meeting_room/all_info_list")
    Call<String> getAllInfoList(@Body RequestBody params);

    /**
     * The slash-prefixed path resolves from the host root, ignoring any path in the base URL.
     */
    @POST("/api/meeting_room/invitation")
    Call<String> getInvitation(@Body RequestBody params);
}
