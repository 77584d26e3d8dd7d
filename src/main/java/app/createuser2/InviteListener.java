/*
 * Callbacks and actions that link the interactor and the presenter: loading, success and error
 * results, messages, invite requests and confirmation.
 */
package app.createuser2;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InviteListener {
    void onSuccess();
    void onIntentReceived(Intent intent);
    void showMessage(String message);
    void invite(CreateUserAnswers answers);
    Intent createIntent(GenericField genericField);
    void finishLoading();
    void onError(HappyException ex);
    void confirmInvite();
}
