/*
 * BaseView extension for screens that show an edited form, a badge count, an empty state or a
 * service error.
 */
package app.callback3;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ScreenCallbacks extends BaseView {

    void showEdited(String form);

    void showBadgeCount(int count);

    void showEmptyState();

    void errorService(HappyException e);
}
