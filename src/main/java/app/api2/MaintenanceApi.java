package app.api2;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Contract for the static maintenance JSON file.
 */
public interface MaintenanceApi {
    /**
     * A GET with no parameters, fetched from the site root rather than under /api.
     */
    @GET("/maintenance.json")
    Call<String> getMaintenance();
}
