/*
 * View contract for the list presenters: title, value, errors and loading or refresh state, plus
 * access to its RecyclerView.
 */
package app.presenter;

import base.BaseView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ListView extends BaseView {

    void showTitle(String titulo);

    void showValue(Object value);

    void errorService(HappyException error);

    RecyclerView getRecyclerView();

    void showLoading(String message, boolean cancelable);

    void setRefreshing(boolean show);
}
