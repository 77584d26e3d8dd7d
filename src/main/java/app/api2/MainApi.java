/*
 * Retrofit calls for the top-level /api endpoints, plus a few plain GETs. Every POST takes a
 * RequestBody built by the caller, which Retrofit sends without conversion, and returns a
 * Call<String>, so the Retrofit instance needs a converter that can produce String. Paths start
 * with a slash, so they resolve from the host root and ignore any path on the base URL. fetchUrl,
 * fetchUrlContent and fetchUrlResource take their address through @Url: an absolute URL replaces
 * the base URL, and a relative one is resolved against it. fetchUrlResource and
 * getDefaultServerExperiments skip the String converter and return the buffered ResponseBody.
 */
package app.api2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Contract for the main {@code /api/*} endpoint group.
 */
public interface MainApi {
    /**
     * Building any of these Calls sends nothing: the request goes out on execute() or enqueue().
     * Each Call instance can run only once, so a retry needs clone().
     */
    @POST("/api/forgot_verification")
    Call<String> forgotVerification(@Body RequestBody params);

    @POST("/api/remove_skill")
    Call<String> removeSkill(@Body RequestBody params);

    @POST("/api/post_like")
    Call<String> likePost(@Body RequestBody params);

    @POST("/api/join_member_group")
    Call<String> joinMemberGroup(@Body RequestBody params);

    @POST("/api/forgot_mail")
    Call<String> forgotMail(@Body RequestBody params);

    @POST("/api/user_availability")
    Call<String> getUserAvailability(@Body RequestBody params);

    /**
     * Non-2xx replies are not converted: response.body() is null and the server's text has to be
     * read from errorBody(). This matters when checking whether logout or any other call here
     * failed.
     */
    @POST("/api/logout")
    Call<String> logout(@Body RequestBody params);

    @POST("/api/profile")
    Call<String> getProfile(@Body RequestBody params);

    @POST("/api/add_skill")
    Call<String> addSkill(@Body RequestBody params);

    @POST("/api/block_coworker")
    Call<String> blockCoworker(@Body RequestBody params);

    @POST("/api/profile_settings")
    Call<String> getProfileSettings(@Body RequestBody params);

    @POST("/api/whatsup")
    Call<String> getWhatsUp(@Body RequestBody params);

    @POST("/api/update_group")
    Call<String> updateGroup(@Body RequestBody params);

    @POST("/api/change_password")
    Call<String> changePassword(@Body RequestBody params);

    @POST("/api/wall_read")
    Call<String> readWall(@Body RequestBody params);

    @POST("/api/add_vote")
    Call<String> addVote(@Body RequestBody params);

    @POST("/api/item_user_info")
    Call<String> getItemUserInfo(@Body RequestBody params);

    @POST("/api/add_notification_range")
    Call<String> addNotificationRange(@Body RequestBody params);

    @POST("/api/public_wall")
    Call<String> getPublicWall(@Body RequestBody params);

    @POST("/api/remove_post")
    Call<String> removePost(@Body RequestBody params);

    @POST("/api/wall_item_comments")
    Call<String> getWallItemComments(@Body RequestBody params);

    @POST("/api/wall_search")
    Call<String> searchWall(@Body RequestBody params);

    @POST("/api/labor_user_comparative")
    Call<String> getLaborUserComparative(@Body RequestBody params);

    @POST("/api/get_active_calendars")
    Call<String> getActiveCalendars(@Body RequestBody params);

    @POST("/api/add_notification_settings")
    Call<String> addNotificationSettings(@Body RequestBody params);

    @POST("/api/app_texts")
    Call<String> getAppTexts(@Body RequestBody params);

    @POST("/api/update_profile")
    Call<String> updateProfile(@Body RequestBody params);

    @POST("/api/advanced_wall")
    Call<String> getAdvancedWall(@Body RequestBody params);

    @POST("/api/list_personal_groups")
    Call<String> listPersonalGroups(@Body RequestBody params);

    @POST("/api/advanced_coworkers")
    Call<String> getAdvancedCoworkers(@Body RequestBody params);

    @GET("/storage/resources/default_server_experiments.json")
    Call<ResponseBody> getDefaultServerExperiments();

    @POST("/api/follow_coworkers")
    Call<String> followCoworkers(@Body RequestBody params);

    @POST("/api/create_users")
    Call<String> createUsers(@Body RequestBody params);

    @POST("/api/add_mood")
    Call<String> addMood(@Body RequestBody params);

    /**
     * No method here declares a header parameter. Anything the server needs besides the body must
     * therefore be inside the RequestBody or added by the OkHttp client behind this interface.
     */
    @POST("/api/delete_account")
    Call<String> deleteAccount(@Body RequestBody params);

    @POST("/api/wall_settings")
    Call<String> getWallSettings(@Body RequestBody params);

    /** Generic GET against an arbitrary full URL; returns the content as String. */
    @GET
    Call<String> fetchUrl(@Url String url);

    /**
     * Has the same request shape as login below. Both accept any RequestBody, so nothing at
     * compile time checks which fields a caller put in.
     */
    @POST("/api/public_login")
    Call<String> publicLogin(@Body RequestBody params);

    @POST("/api/reaction_list")
    Call<String> getReactionList(@Body RequestBody params);

    @POST("/api/list_counter")
    Call<String> getListCounter(@Body RequestBody params);

    @POST("/api/public_detail_wall")
    Call<String> getPublicDetailWall(@Body RequestBody params);

    @POST("/api/verify_item_user_info")
    Call<String> verifyItemUserInfo(@Body RequestBody params);

    @POST("/api/user_legal_text")
    Call<String> getUserLegalText(@Body RequestBody params);

    @POST("/api/add_legal_text")
    Call<String> addLegalText(@Body RequestBody params);

    @POST("/api/read_notifications")
    Call<String> readNotifications(@Body RequestBody params);

    @POST("/api/user_info")
    Call<String> getUserInfo(@Body RequestBody params);

    @POST("/api/login")
    Call<String> login(@Body RequestBody params);

    @POST("/api/wall_item")
    Call<String> getWallItem(@Body RequestBody params);

    @POST("/api/add_wall_settings")
    Call<String> addWallSettings(@Body RequestBody params);

    @POST("/api/disable_post")
    Call<String> disablePost(@Body RequestBody params);

    @POST("/api/add_group")
    Call<String> addGroup(@Body RequestBody params);

    @POST("/api/disable_comment")
    Call<String> disableComment(@Body RequestBody params);

    @POST("/api/client_code_recover")
    Call<String> recoverClientCode(@Body RequestBody params);

    @POST("/api/multimedia_sent")
    Call<String> sendMultimedia(@Body RequestBody params);

    /** Generic GET against an arbitrary full URL; returns the content as String. */
    @GET
    Call<String> fetchUrlContent(@Url String url);

    @POST("/api/client_code")
    Call<String> getClientCode(@Body RequestBody params);

    @POST("/api/register")
    Call<String> register(@Body RequestBody params);

    @POST("/api/notification_settings")
    Call<String> getNotificationSettings(@Body RequestBody params);

    @POST("/api/remove_member_group")
    Call<String> removeMemberGroup(@Body RequestBody params);

    @POST("/api/get_group")
    Call<String> getGroup(@Body RequestBody params);

    @POST("/api/remove_comment")
    Call<String> removeComment(@Body RequestBody params);

    @POST("/api/remove_user_info")
    Call<String> removeUserInfo(@Body RequestBody params);

    @POST("/api/status_list")
    Call<String> getStatusList(@Body RequestBody params);

    @POST("/api/skills")
    Call<String> getSkills(@Body RequestBody params);

    @POST("/api/blocked_coworkers")
    Call<String> getBlockedCoworkers(@Body RequestBody params);

    @POST("/api/follows")
    Call<String> getFollows(@Body RequestBody params);

    @POST("/api/register_mail")
    Call<String> registerMail(@Body RequestBody params);

    /**
     * This one sits under its own /api/banner segment, whereas ExternalContentApi logs visits
     * under /api/external-content. Changing one route does not move the other.
     */
    @POST("/api/banner/log_visit")
    Call<String> logBannerVisit(@Body RequestBody params);

    @POST("/api/all_read_notifications")
    Call<String> markAllNotificationsRead(@Body RequestBody params);

    @POST("/api/follow")
    Call<String> follow(@Body RequestBody params);

    @POST("/api/get_version")
    Call<String> getVersion(@Body RequestBody params);

    @POST("/api/list_groups")
    Call<String> listGroups(@Body RequestBody params);

    @POST("/api/register_verification")
    Call<String> registerVerification(@Body RequestBody params);

    @POST("/api/profile_frames")
    Call<String> getProfileFrames(@Body RequestBody params);

    @POST("/api/add_comment")
    Call<String> addComment(@Body RequestBody params);

    @POST("/api/add_item")
    Call<String> addItem(@Body RequestBody params);

    @POST("/api/push_settings")
    Call<String> getPushSettings(@Body RequestBody params);

    @POST("/api/hashtags")
    Call<String> getHashtags(@Body RequestBody params);

    @POST("/api/add_response")
    Call<String> addResponse(@Body RequestBody params);

    @POST("/api/forgot")
    Call<String> forgotPassword(@Body RequestBody params);

    /** Generic GET against an arbitrary full URL; returns the raw response body. */
    @GET
    Call<ResponseBody> fetchUrlResource(@Url String url);

    @POST("/api/list_notifications")
    Call<String> listNotifications(@Body RequestBody params);

    @POST("/api/add_admin_group")
    Call<String> addAdminGroup(@Body RequestBody params);

    @POST("/api/subscribe_post")
    Call<String> subscribePost(@Body RequestBody params);

    /**
     * As with the rest of this group's POSTs, only the path tells the server which operation to
     * run. The shared RequestBody parameter type gives no compile-time check of the fields.
     */
    @POST("/api/func_value")
    Call<String> getFuncValue(@Body RequestBody params);
}
