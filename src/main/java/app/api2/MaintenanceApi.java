package app.api2;

import hs.d_2;
import ks.f_2;

/**
 * Contract for the static maintenance JSON file.
 */
public interface MaintenanceApi {
    /**
     * A GET with no parameters, fetched from the site root rather than under /api.
     */
    @f_2("/maintenance.json")
    d_2<String> getMaintenance();
}
