/*
 * Callbacks for loading ticket type settings: start and finish loading, then show the response or
 * an error.
 */
package app.calendar;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DataView {

    void startLoading(String message, boolean finish);

    void finishLoading();

    void showResponse(ResponseTicketTypes response);

    void errorService(HappyException error);
}
