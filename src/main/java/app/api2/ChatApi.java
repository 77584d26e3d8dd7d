/*
 * Retrofit contract for chat. Every method POSTs an opaque RequestBody to a fixed /api/chat path
 * and gets back a Call<String>, so callers both build the request body and parse the reply.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatApi {
    @POST("/api/chat/chat")
    Call<String> getChat(@Body RequestBody params);

    @POST("/api/chat/list_chats")
    Call<String> listChats(@Body RequestBody params);

    @POST("/api/chat/reset_comments")
    Call<String> resetComments(@Body RequestBody params);

    @POST("/api/chat/advanced_chat_history")
    Call<String> getAdvancedChatHistory(@Body RequestBody params);

    @POST("/api/chat/remove_chat")
    Call<String> removeChat(@Body RequestBody params);

    @POST("/api/chat/chat_read")
    Call<String> markChatRead(@Body RequestBody params);

    @POST("/api/chat/info")
    Call<String> getChatInfo(@Body RequestBody params);

    @POST("/api/chat/chat_config")
    Call<String> getChatConfig(@Body RequestBody params);

    @POST("/api/chat/read_chat_notification")
    Call<String> readChatNotification(@Body RequestBody params);

    /**
     * The leading slash on each path makes it resolve from the server root, which drops any path
     * segment set in the base URL.
     */
    @POST("/api/chat/videochat_participant_left")
    Call<String> notifyVideoChatParticipantLeft(@Body RequestBody params);
}
