package vacations;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;

import base.BaseCallback;

/**
 * The answer of a vacations calendar request (app.tickets2.VacationsCalendarCall).
 */
public final class VacationsCall {

    private VacationsCall() {
    }

    public interface VacationsCallback extends BaseCallback {
        /**
         * The parsed calendar, the request's extras unchanged and the raw JSON body.
         */
        void onVacationsCalendar(ResponseVacationsCalendar calendar, Bundle extras, String json);
    }
}
