/*
 * Presenter calls for the wiki: the screen starts a load; the model reports data, messages, errors
 * and completion.
 */
package wiki2;

import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WikiView {

    void loadWiki();

    void showWiki(ResponseWiki response);

    void showMessage(String message);

    void errorService(HappyException ex);

    void finishLoading();
}
