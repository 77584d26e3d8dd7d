/*
 * Contract between the notifications fragment and its logic: attachView must come first, then
 * restoreState, initialize and load; the other methods are view actions and model result
 * callbacks.
 */
package notifications;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NotificationsPresenter {

    void initialize();

    void restoreState(Bundle arguments);

    void refresh();

    void onDataChanged();

    void onChildClick(int groupPos, int childPos);

    void errorService(HappyException exception);

    void finishLoading();

    int getStatus();

    void load();

    void attachView(NotificationsView view);

    void onNotificationsLoaded(ResponseNotifications response);

    void onChildAction(int groupPos, int childPos, int action);

    void readAll();

    void onNotificationsReceived(ResponseNotifications response);

    void reload();
}
