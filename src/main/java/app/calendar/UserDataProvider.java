/*
 * Supplies the ticket type settings and the login response data.
 */
package app.calendar;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;

public interface UserDataProvider {
    ResponseTicketTypes getSettings();

    ResponseLogin getUserData();
}
