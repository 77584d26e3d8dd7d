/*
 * Shows a list of user log entries that were saved in a Bundle. restoreState must run before
 * start, because start builds an adapter only when restoreState has read a list from the "data"
 * entry. Without saved logs, start does nothing and the view gets neither the loading call nor an
 * adapter.
 */
package userlog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class LogPresenterImpl implements LogPresenter {

    private LogView view;
    private List logs;
    private UserLogAdapter adapter;

    public LogPresenterImpl(LogView view) {
        this.view = view;
    }

    private void buildAdapter() {
        adapter = new UserLogAdapter(logs);
        view.showLogs(adapter);
    }

    @Override
    public void start() {
        if(logs != null) {
            view.showLoading();
            buildAdapter();
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey("data")) {
                // The stored value must be a serializable List of UserInfoLog, because the adapter
                // casts each element.
                logs = (List) savedInstanceState.getSerializable("data");
            }
        }
    }

}
