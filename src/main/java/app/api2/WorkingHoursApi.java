/*
 * Declares Retrofit POST endpoints under /api/labor/, each sending the given RequestBody as its
 * body and returning the reply as a String. No method runs on its own: each returns a Call for the
 * caller to execute or enqueue. Several method names do not match their paths, so find an endpoint
 * by its path string.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint contract for working hours (clock-in and out, intervals, schedule, marking
 * attachments); each call posts one params body and returns a String.
 */
public interface WorkingHoursApi {
    /**
     * Posts to working_hours_status, while getWorkingHoursStatus below posts to
     * register_working_hours; the two names are close but the endpoints differ.
     */
    @POST("/api/labor/working_hours_status")
    Call<String> getWorkingHoursStatusWithBundle(@Body RequestBody params);

    @POST("/api/labor/register_working_hours")
    Call<String> getWorkingHoursStatus(@Body RequestBody params);

    @POST("/api/labor/add_planned_interval")
    Call<String> getWorkingHoursRecord(@Body RequestBody params);

    @POST("/api/labor/add_mood")
    Call<String> getWorkingHoursDto(@Body RequestBody params);

    @POST("/api/labor/intervals")
    Call<String> getWorkingHoursList(@Body RequestBody params);

    @POST("/api/labor/interval")
    Call<String> getWorkingHoursSummary(@Body RequestBody params);

    @POST("/api/labor/introduction")
    Call<String> getIntroduction(@Body RequestBody params);

    @POST("/api/labor/reset_schedule")
    Call<String> getWorkingHoursSettings(@Body RequestBody params);

    @POST("/api/labor/add_timeslots")
    Call<String> getWorkingHoursConfigForDialog(@Body RequestBody params);

    /**
     * Names with Config or Settings here post to schedule changes: set_weekday, remove_timeslot
     * and, above, add_timeslots and reset_schedule.
     */
    @POST("/api/labor/set_weekday")
    Call<String> getWorkingHoursConfigWithBundle(@Body RequestBody params);

    @POST("/api/labor/remove_timeslot")
    Call<String> getWorkingHoursConfig(@Body RequestBody params);

    @POST("/api/labor/marking_attachment")
    Call<String> getAttachment(@Body RequestBody params);

    /**
     * approveRequest and rejectRequest post to add_marking_attachment and
     * remove_marking_attachment.
     */
    @POST("/api/labor/add_marking_attachment")
    Call<String> approveRequest(@Body RequestBody params);

    @POST("/api/labor/remove_marking_attachment")
    Call<String> rejectRequest(@Body RequestBody params);
}
