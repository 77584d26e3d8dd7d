/*
 * Callbacks from the model to the presenter: render a page, report an error, start or finish
 * loading, and refresh the title.
 */
package app.multimedia;

import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaView {

    void updateTitle();

    void showMultimedia(ResponseMultimedia response);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String sessionString, boolean silent);
}
