/*
 * Screen operations the presenter drives: starting an activity, reloading, showing an item status
 * with title, message and icon, reporting a service error and attaching the list adapter.
 */
package process.detail;

import android.content.Intent;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessDetailView extends BaseView {

    void startActivity3(Intent intent);

    void reload();

    void showStatus(String title, String message, int icon);

    void errorService(HappyException error);

    void setAdapter(ProcessAdapter adapter);
}
