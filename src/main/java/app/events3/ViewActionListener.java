/*
 * Callbacks for a view action with its result callback, and for a refresh.
 */
package app.events3;

import android.view.View;

import api.request.ActionApi.ActionCallback;

public interface ViewActionListener {
    void onViewAction(View view, ActionCallback actionCallback);
    void onRefresh();
}
