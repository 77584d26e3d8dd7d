/*
 * Callbacks the profile detail presenter offers to its screen and to ProfileDocumentRepository:
 * mailing a document, showing the mailing result, errors, loading state and the option presenters
 * chosen by origin.
 */
package profile;

import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileDetailView {

    void sendDocument(DocumentProfile document, String title, String text);

    void showResult(Bundle bundle);

    ProfileOptionPresenters getPresenter();

    int getOriginType();

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean isSender);
}
