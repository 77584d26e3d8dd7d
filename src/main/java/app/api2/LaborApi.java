package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for the labor calendar; one post with a params body.
 */
public interface LaborApi {
    @o_2("/api/labor/get_calendar")
    d_2<String> getCalendar(@a_2 C_2 params);
}
