/*
 * Callbacks for a paged picker: page changes, results, reset, dismissal and lifecycle.
 */
package app.navigation;

public interface PickerListener {

    void onPageChanged(int index, int pageSize, boolean isLastPage, boolean isRefresh);

    void onReset();

    void onResult(Object event);

    void onDismiss();

    void onStop3();

    void onStart2();

    void onRefresh();
}
