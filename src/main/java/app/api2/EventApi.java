/*
 * Event requests, each a Retrofit POST of an opaque RequestBody to a fixed /api/event path, with
 * the reply returned as a String.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventApi {
    @POST("/api/event/available_users")
    Call<String> getAvailableUsers(@Body RequestBody params);

    @POST("/api/event/event_locations")
    Call<String> getEventLocations(@Body RequestBody params);

    @POST("/api/event/event_invitations")
    Call<String> getEventInvitations(@Body RequestBody params);

    @POST("/api/event/add_assistance")
    Call<String> addAssistance(@Body RequestBody params);

    @POST("/api/event/add_event_invitation")
    Call<String> addEventInvitation(@Body RequestBody params);

    @POST("/api/event/event_types")
    Call<String> getEventTypes(@Body RequestBody params);

    @POST("/api/event/events")
    Call<String> getEvents(@Body RequestBody params);

    @POST("/api/event/simple_event_invitations")
    Call<String> getSimpleEventInvitations(@Body RequestBody params);

    @POST("/api/event/event_invitation_state")
    Call<String> getEventInvitationState(@Body RequestBody params);

    /**
     * add_event and edit_event take the same RequestBody type, so the compiler cannot tell a new
     * event's body from an edit's. The caller must put the right fields in the body and pick the
     * right method.
     */
    @POST("/api/event/add_event")
    Call<String> addEvent(@Body RequestBody params);

    @POST("/api/event/edit_event")
    Call<String> editEvent(@Body RequestBody params);
}
