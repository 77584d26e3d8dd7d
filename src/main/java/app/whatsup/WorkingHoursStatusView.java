/*
 * Rendering contract for a working-hours status screen. It covers the loading, retry, refresh,
 * empty and success states, single fields such as date, hours, place, label, counters and amounts,
 * and access to the context and activity.
 */
package app.whatsup;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.valtevel.woworker.beans.Legal;

import java.util.ArrayList;

import app.ui.views.CardHolder;

public interface WorkingHoursStatusView {

    void showNote(String date);

    void showItems(ArrayList<Legal> amounts);

    void showRetry();

    void showRefresh();

    void hideLoading();

    void errorService(HappyException exception);

    void showEmptyState();

    void showTip(String hint);

    void showDate(String date);

    void showHours(String hours);

    void showCounter(int count, String label, float sum);

    void showLabel(String label);

    void showAmount(CardHolder.CardData data, String amount, float sum);

    void showPlace(String place);

    void showSuccess();

    void showHint(String text);

    Activity getActivity();

    Context getContext();

    void hideDialog();

    /**
     * Receives the full status together with the logged-in user's data, so the screen can render
     * fields that depend on the user.
     */
    void showStatus(ResponseWorkingHoursStatus status, ResponseLogin data);
}
