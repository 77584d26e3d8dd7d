package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for external content; one post that logs a visit.
 */
public interface ExternalContentApi {
    @o_2("/api/external-content/log_visit")
    d_2<String> logVisit(@a_2 C_2 params);
}
