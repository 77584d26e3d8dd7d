/*
 * Data calls for the legal screens: fetch one legal version or the terms text, send an answer, and
 * register the receiver of the results.
 */
package legal;

import base.ProfileDataProvider;

public interface LegalTermsModel extends ProfileDataProvider {

    void sendResponse(String versionId, boolean accepted);

    void setView(LegalTermsView presenter);

    void fetchVersion(String id);

    void fetchTerms();
}
