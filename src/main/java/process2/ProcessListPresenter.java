/*
 * Drives a tabbed process list: it takes a wall response from the model, splits it into pending,
 * other and completed tabs, narrows the selected tab with the active search filter and pushes the
 * result into a ProcessListAdapter that it creates lazily. The view reports tab choices, filter
 * results and lifecycle calls through the ProcessView methods, and the model reports back the same
 * way. The response, selected tab and filter are state shared by every refresh, and every list
 * update goes through showProcesses. A response must be set, by resume or showWall, before any tab
 * is shown or filter data is built.
 */
package process2;

import app.search2.SearchFilter;
import view.IndexedItems;

import app.filter2.BaseDataHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseWallProcess;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessListPresenter implements ProcessView {
    private final ProcessListView view;
    private final ProcessDataSource model;
    /**
     * Stays empty unless readArguments finds a category_id; it is sent to the model on every
     * resume.
     */
    private String categoryId = "";
    private boolean firstLoad = true;
    private BaseDataHolder filter = null;
    private ProcessListAdapter adapter;
    private int selectedTab = 0;
    private ResponseWallProcess response;

    public ProcessListPresenter(final ProcessListView view) {
        this.view = view;
        // The model is attached back to this presenter, so its results arrive through the
        // ProcessView callbacks.
        this.model = new ProcessPresenter(this.view.getContext());
        this.model.attachView(this);
    }

    // callbacks

    // Filter header click
    private void onFilterClicked(View view) {
        updateFilters();
    }

    // Clear filter header click
    private void onClearFilterClicked(View view) {
        clearFilter();
    }

    private void updateFilters() {
        IndexedItems<BaseData> data = buildFilterData();
        // Passes the current filter together with the categories found in the loaded processes, so
        // the filter screen only offers values that actually occur.
        this.view.openFilter(this.filter, data);
    }

    // list

    // process tab selected
    private void showProcesses(final int index) {
        this.selectedTab = index;
        ArrayList<Process> processes = processesForTab(index);
        // An empty tab shows the empty state without touching the adapter, which keeps the rows it
        // last had.
        if (processes.isEmpty()) {
            this.view.showEmptyState();
        } else {
            this.view.showList();
            // The adapter is built on the first non-empty tab, and its showDetails flag is fixed
            // at that moment from the hosting activity.
            if (this.adapter == null) {
                this.adapter = new ProcessListAdapter(
                        processes,
                        index,
                        this::onItemClick,
                        this::onItemLongClick,
                        this.isInProcessListActivity(),
                        this::onFilterClicked,
                        this::onClearFilterClicked
                );
                this.view.setProcessList(this.adapter);
            } else {
                this.adapter.updateData(processes, index);
            }
        }
    }

    private void reloadList() {
        int index = defaultTab();
        // Selects the tab in the view first so the tab bar and the list agree.
        this.view.selectTab(index);
        showProcesses(index);
    }

    // returns the index of the first non-empty tab
    private int defaultTab() {
        // Example: pending empty, other with two items and completed with one gives tab 1; if all
        // three are empty it falls back to 0.
        if (!this.response.getPending().isEmpty()) {
            return 0;
        }
        if (!this.response.getOther().isEmpty()) {
            return 1;
        }
        if (!this.response.getCompleted().isEmpty()) {
            return 2;
        }
        return 0;
    }

    private boolean matchesCategory(Process process, BaseData category) {
        // Both the shown value and the key must match, so a process with the same category name
        // but another id is excluded.
        return category.getValue().equals(process.getCategoryType()) && category.getKey().equals(process.getCategoryTypeId());
    }

    private boolean matchesSubcategory(Process process, BaseData subcategory) {
        return subcategory.getValue().equals(process.getSubcategoryType()) && subcategory.getKey().equals(process.getSubcategoryTypeId());
    }

    /**
     * Null or empty names and descriptions are skipped before contains, and the comparison is
     * case-sensitive, so the query "Pay" does not match "payroll".
     */
    private boolean matchesSearch(Process process, String query) {
        // The name or description is tested for containing the query. A process matches when the
        // typed text appears inside its name or description.
        return !TextUtils.isEmpty(process.getName()) && process.getName().contains(query) ||
                !TextUtils.isEmpty(process.getDescription()) && process.getDescription().contains(query);
    }

    // Remove filter
    private void clearFilter() {
        this.filter = null;
        // The header is updated too, so it stops showing the cleared filter on its next bind.
        this.adapter.setFilter(this.filter);
        showProcesses(this.selectedTab);
    }

    // open process detail
    private void openProcess(Process process) {
        this.view.openProcessDetail(process);
    }

    private void onProcessAction(Process process) {
        this.view.confirmStartProcess(process);
    }

    // apply active filters
    private ArrayList<Process> applyFilter(ArrayList<Process> processes) {
        ArrayList<Process> filtered = new ArrayList<>();
        SearchFilter filter = (SearchFilter) this.filter;
        // With no filter, or an empty one, the input list itself is returned rather than a copy.
        if (filter == null || filter.isEmpty()) {
            return processes;
        }
        for (Process process : processes) {
            // Each set criterion is combined with the previous result, so a process must pass
            // every criterion that is set.
            boolean matches = true;
            if (!TextUtils.isEmpty(filter.getText())) {
                matches = matchesSearch(process, filter.getText());
            }
            if (filter.getType() != null) {
                matches = matches && matchesCategory(process, filter.getType());
            }
            if (filter.getSubtype() != null) {
                matches = matches && matchesSubcategory(process, filter.getSubtype());
            }
            if (matches) {
                filtered.add(process);
            }
        }
        return filtered;
    }

    private IndexedItems<BaseData> buildFilterData() {
        HashMap<String, BaseData> categoryMap = new HashMap<>();
        HashMap<String, ArrayList<BaseData>> subcategoryMap = new HashMap<>();
        ArrayList<Process> processes = new ArrayList<>();
        // All three tabs are merged, so the filter offers categories from the whole wall and not
        // just the visible tab; on a repeated category id the name seen first, starting with
        // completed, is kept.
        processes.addAll(this.response.getCompleted());
        processes.addAll(this.response.getOther());
        processes.addAll(this.response.getPending());

        for (Process process : processes) {
            // Processes missing either id are left out of both maps.
            if (TextUtils.isEmpty(process.getCategoryTypeId()) || TextUtils.isEmpty(process.getSubcategoryTypeId())) {
                continue;
            }

            if (!categoryMap.containsKey(process.getCategoryTypeId())) {
                BaseData data = new BaseData(process.getCategoryTypeId(), process.getCategoryType());
                categoryMap.put(process.getCategoryTypeId(), data);
            }

            // A new category id gets its empty list stored at once; later additions go into that
            // same list object, so the map sees them.
            ArrayList<BaseData> subcategories = new ArrayList<>();
            if (subcategoryMap.containsKey(process.getCategoryTypeId())) {
                subcategories = subcategoryMap.get(process.getCategoryTypeId());
                if (subcategories == null) {
                    subcategories = new ArrayList<>();
                }
            } else {
                subcategoryMap.put(process.getCategoryTypeId(), subcategories);
            }

            // Subcategories are deduplicated per category by key: processes in category 7 with
            // subcategories a, a and b leave [a, b] under 7.
            boolean exists = false;
            for (BaseData subcategory : subcategories) {
                if (subcategory.getKey().equals(process.getSubcategoryTypeId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                BaseData data = new BaseData(process.getSubcategoryTypeId(), process.getSubcategoryType());
                subcategories.add(data);
            }
        }

        // HashMap.values() has no defined order, so the category order can differ between calls.
        ArrayList<BaseData> values = new ArrayList<>(categoryMap.values());
        return new IndexedItems<>(values, subcategoryMap);
    }

    private ArrayList<Process> processesForTab(final int index) {
        ArrayList<Process> processes = new ArrayList<>();
        // An index outside 0 to 2 keeps the empty list and leads to the empty state.
        if (index == 0) {
            processes = this.response.getPending();
        }
        if (index == 1) {
            processes = this.response.getOther();
        }
        if (index == 2) {
            processes = this.response.getCompleted();
        }
        return applyFilter(processes);
    }

    // whether the list is hosted by ProcessListActivity
    private boolean isInProcessListActivity() {
        return this.view.getActivity() instanceof ProcessListActivity;
    }

    // item clicked
    private void onItemClick(View view) {
        // The tag holds the process set by the adapter's onProcessClick.
        Process p = (Process) view.getTag();
        openProcess(p);
    }

    // process action listener
    private void onItemLongClick(View view) {
        Process p = (Process) view.getTag();
        onProcessAction(p);
    }

    // base presenter

    @Override
    public void loadData() {
        this.view.setupTabs();
        this.view.setupList();
    }

    @Override
    public void showLoading(String message) {
        this.view.showError(message);
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.categoryId = bundle.getString("category_id", "");
        }
    }

    @Override
    public void resume() {
        // The response is fetched again on each resume, but only the first resume picks the
        // default tab and redraws; later resumes leave the list as shown until a tab or filter
        // change calls showProcesses.
        this.response = this.model.loadProcessWall(this.categoryId);
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        reloadList();
    }

    // tab bar selection
    @Override
    public void selectTab(int index) {
        showProcesses(index);
    }

    // view

    // service call error
    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    // start process
    @Override
    public void startProcess(Process process) {
        this.model.requestDetail(process);
    }

    // hide loading
    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    // filter applied
    @Override
    public void applyFilter(BaseDataHolder filter) {
        // Keeps the current tab and redraws it with the filter that came back from the filter
        // screen.
        this.filter = filter;
        this.adapter.setFilter(this.filter);
        showProcesses(this.selectedTab);
    }

    // open process detail
    @Override
    public void showProcess(Process process) {
        this.view.openProcessDetail(process);
    }

    // reload the response model and the processes
    @Override
    public void showWall(ResponseWallProcess response) {
        this.response = response;
        // A new wall moves the selection to the first non-empty tab, replacing the tab chosen
        // before.
        reloadList();
    }
}
