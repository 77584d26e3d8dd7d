/*
 * Presenter contract: create permission and gallery type for the fragment, plus the loading,
 * error, loaded-area, reload and category calls that the fragment and interactor make.
 */
package app.documentary;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentaryAreaView {

    boolean canCreate();

    int getGalleryType();

    void startLoading(String message, boolean progress);

    void finishLoading();

    void errorService(HappyException e);

    void onAreaLoaded(ResponseDocumentaryArea response);

    void onAutoplayToggle();

    Category getCategory();
}
