/*
 * Declares Retrofit endpoints under /api/ticket/, each a POST that sends the given RequestBody
 * unchanged as its body. Calls come back unexecuted, so the caller must execute or enqueue them.
 * String results rely on the client's converter to turn the reply into text. The paths begin with
 * a slash, so Retrofit resolves them against the base URL's host and drops any path the base URL
 * has.
 */
package app.api2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint contract for tickets (requests, forms, vacations); each call posts one params body and
 * returns a String, but downloadFile, which returns the raw body.
 */
public interface TicketApi {
    @POST("/api/ticket/ticket_types")
    Call<String> getTicketTypes(@Body RequestBody params);

    @POST("/api/ticket/user_tickets")
    Call<String> getUserTickets(@Body RequestBody params);

    @POST("/api/ticket/managed_tickets")
    Call<String> getManagedTickets(@Body RequestBody params);

    @POST("/api/ticket/ticket_list")
    Call<String> getTicketList(@Body RequestBody params);

    /**
     * The method name does not follow the path: this one posts to update_ticket.
     * getTicketItemExtra and getTicketWithText below likewise go to action_tickets and
     * add_message.
     */
    @POST("/api/ticket/update_ticket")
    Call<String> getTicketBundle(@Body RequestBody params);

    @POST("/api/ticket/action_tickets")
    Call<String> getTicketItemExtra(@Body RequestBody params);

    @POST("/api/ticket/ticket_item")
    Call<String> getTicketItem(@Body RequestBody params);

    @POST("/api/ticket/tickets")
    Call<String> getTickets(@Body RequestBody params);

    @POST("/api/ticket/ticket_detail")
    Call<String> getTicketDetail(@Body RequestBody params);

    @POST("/api/ticket/ticket_by_id")
    Call<String> getTicketById(@Body RequestBody params);

    /**
     * Posts a message to add_message despite its get prefix.
     */
    @POST("/api/ticket/add_message")
    Call<String> getTicketWithText(@Body RequestBody params);

    @POST("/api/ticket/ticket_status")
    Call<String> getTicketStatus(@Body RequestBody params);

    @POST("/api/ticket/comparative")
    Call<String> getComparative(@Body RequestBody params);

    @POST("/api/ticket/ticket_groups")
    Call<String> getTicketGroups(@Body RequestBody params);

    @POST("/api/ticket/generic_fields")
    Call<String> getGenericFields(@Body RequestBody params);

    @POST("/api/ticket/action_ticket_fields")
    Call<String> getActionTicketFields(@Body RequestBody params);

    /**
     * The last endpoint here that returns text; downloadFile below is the only one that keeps the
     * raw body.
     */
    @POST("/api/ticket/vacations_calendar")
    Call<String> getVacationsCalendar(@Body RequestBody params);

    /**
     * Returns the raw response body, so the file's bytes are not decoded as text.
     */
    @POST("/api/ticket/download_file")
    Call<ResponseBody> downloadFile(@Body RequestBody params);
}
