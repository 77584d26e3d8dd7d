package models;

import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;

/**
 * One row of the legal history in settings: a legal text's version and one of the user's
 * responses to it.
 */
public class LegalVersionResponse {

    private final LegalVersion version;
    private final LegalResponse response;

    public LegalVersionResponse(LegalVersion version, LegalResponse response) {
        this.version = version;
        this.response = response;
    }

    public LegalVersion getVersion() {
        return version;
    }

    public LegalResponse getResponse() {
        return response;
    }
}
