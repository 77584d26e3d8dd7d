/*
 * View side of the log screen: it shows loading, then receives the list adapter.
 */
package userlog;

import base.BaseView;

public interface LogView extends BaseView {
    void showLoading();
    void showLogs(UserLogAdapter logs);
}
