/*
 * Contract for the presenter of a list screen. Attached to a ListView, it restores state from a
 * Bundle and handles loading, data, empty, message and service-error events.
 */
package view;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ListPresenter {

    void attachView(ListView view);

    boolean isAttached();

    void restoreState(Bundle savedInstanceState);

    void showMessage(String message);

    int getLayoutResId();

    void showEmptyState();

    void showData(Object data);

    void clearData();

    void showLoading();

    void finishLoading();

    void errorService(HappyException e);

}
