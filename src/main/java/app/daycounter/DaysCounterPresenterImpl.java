/*
 * Connects the day-counter fragment with its model. After readArguments stores the area and
 * category, loadData sets up the list and at once shows any cached counter. Fresher data arrives
 * later through onCounterLoaded, which goes through the same adapter update. The adapter is
 * created with the first data and refilled after that, and every update recomputes the empty
 * state.
 */
package app.daycounter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class DaysCounterPresenterImpl implements DaysCounterPresenter {

    private final DaysCounterView view;
    private final DaysCounterModel model;
    private ResponseDayCounter counter;
    private CompanyArea area;
    private Category category;
    private DaysCounterAdapter adapter;

    public DaysCounterPresenterImpl(DaysCounterView view) {
        this.view = view;
        // The model gets its back-reference right away so its network callbacks can reach this
        // presenter.
        this.model = new DaysCounterModelImpl(view.getContext());
        this.model.setPresenter(this);
    }

    private void updateEmptyState() {
        // Counts as empty both when no data exists yet and when a response has an empty list.
        boolean showEmpty = counter == null || counter.getList().isEmpty();
        view.setEmptyState(showEmpty);
    }

    private void updateAdapter() {
        // The adapter is created once, so the RecyclerView keeps one instance and later loads only
        // swap its list.
        if (adapter == null) {
            adapter = new DaysCounterAdapter(view.getActivity(), counter.getList(), model.getLogin());
            view.setAdapter(adapter);
        } else {
            adapter.setData(counter.getList());
        }
        updateEmptyState();
    }

    @Override
    public void loadData() {
        view.setupList();
        view.hideProgress();
        // If either argument is missing, nothing is loaded and the empty state is left untouched.
        if(area != null && category != null) {
            ResponseDayCounter cachedCounter = model.loadCounter(area.getId(), category.getId());
            if(cachedCounter != null) {
                counter = cachedCounter;
                updateAdapter();
            } else {
                // With no cache, the empty view is shown until a network response replaces it.
                updateEmptyState();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void readArguments(Bundle args) {
        if(args != null) {
            category = (Category) args.getSerializable("category");
            area = (CompanyArea) args.getSerializable("area");
        }
    }

    @Override
    public void onCounterLoaded(ResponseDayCounter responseDayCounter) {
        this.counter = responseDayCounter;
        updateAdapter();
    }

    @Override
    public void reload() {
        if(area != null && category != null) {
            // The returned cached value is ignored here; only the network callback updates the
            // list.
            model.loadCounter(area.getId(), category.getId());
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public String getHelpMessage() {
        return category.getHelpMsg();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
