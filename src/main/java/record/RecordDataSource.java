/*
 * Data layer for the record screen: login data, presenter binding, and fetching a record by
 * identifier.
 */
package record;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseRecord;

public interface RecordDataSource {

    ResponseLogin getUserData();

    void setPresenter(RecordPresenter presenter);

    ResponseRecord fetchRecord(String identifier);
}
