/*
 * Data source for vacation screens: attaches a view, fetches a year's calendar for a company, and
 * supplies login data and request types.
 */
package app.vacations;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;

public interface VacationsRepository {
    void attachView(VacationsView view);

    ResponseVacationsCalendar getVacationsCalendar(int year, String companyId, boolean isVisible);

    ResponseLogin getUserData();
    ResponseTicketTypes getRequests();
}
