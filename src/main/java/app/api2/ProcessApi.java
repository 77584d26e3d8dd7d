package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for processes; each call posts one params body.
 */
public interface ProcessApi {
    /**
     * These paths have no leading slash, so they resolve against the base URL's path instead of
     * its root.
     */
    @o_2("api/process/process_detail")
    d_2<String> getProcessDetail(@a_2 C_2 params);

    @o_2("api/process/set_process_user")
    d_2<String> setProcessUser(@a_2 C_2 params);

    @o_2("api/process/finish_action")
    d_2<String> finishAction(@a_2 C_2 params);

    @o_2("api/process/processes")
    d_2<String> getProcesses(@a_2 C_2 params);
}
