/*
 * Data source for a documentary area: the logged-in user, the view that receives callbacks, and an
 * area lookup that returns the cached copy and refreshes it.
 */
package app.documentary;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

interface DocumentaryAreaInteractor {

    ResponseLogin getUserData();

    void setView(DocumentaryAreaView view);

    ResponseDocumentaryArea getDocumentaryArea(String categoryId, String externalId);
}
