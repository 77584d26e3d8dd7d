/*
 * Calls the day-counter view and model make into: loading and reloading, forwarding messages and
 * errors, delivering fresh counters and ending loading.
 */
package app.daycounter;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DaysCounterPresenter {

    void loadData();

    void showMessage(String message);

    void readArguments(Bundle arguments);

    void onCounterLoaded(ResponseDayCounter responseDayCounter);

    void reload();

    void errorService(HappyException exception);

    String getHelpMessage();

    void finishLoading();
}
