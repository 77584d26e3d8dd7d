/*
 * Contract for a list screen that a ListPresenter drives. It shows items, an empty list, one
 * entry's detail and service errors, and finds views by resource id.
 */
package view;

import base.BaseView;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.filter2.BaseDataHolder;

public interface ListView extends BaseView {
    void showList(ArrayList<?> items);

    void errorService(HappyException e);

    void showEmptyList();

    void refreshList();

    void showDetail(BaseDataHolder data);

    View findViewById2(int resId);
}
