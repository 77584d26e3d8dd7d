package process2;

import base.BaseView;

import app.filter2.BaseDataHolder;

import view.IndexedItems;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Calls the process list screen accepts: opening detail and filter screens, confirming a start,
 * switching between list and empty state, and setting up and selecting tabs.
 */
public interface ProcessListView extends BaseView {
    void openProcessDetail(Process item);

    void showEmptyState();

    void openFilter(BaseDataHolder filter, IndexedItems dataFilter);

    void confirmStartProcess(Process item);

    void setProcessList(ProcessListAdapter adapter);

    void setupList();

    void errorService(HappyException he);

    void showList();

    void setupTabs();

    void selectTab(int tab);
}
