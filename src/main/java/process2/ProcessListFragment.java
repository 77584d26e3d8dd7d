/*
 * Shows a process list with three tabs: 0 pending, 1 available and 2 completed. It also has an
 * empty state, a filter screen and a confirmation before a process is started. onCreateView
 * inflates the binding, creates a ProcessListPresenter for this fragment, passes it the arguments
 * and starts loading. onResume forwards to presenter.resume. A tab click goes to the presenter
 * first and then restyles the tabs. The interface's selectTab only restyles. The filter screen's
 * result returns through onFilterResult to presenter.applyFilter.
 */
package process2;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.EmptyListBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.utils.AppUtils;

import app.filter2.BaseDataHolder;
import app.filter2.FilterType;

import view.IndexedItems;

public class ProcessListFragment extends BaseFragment implements ProcessListView {

    private EmptyListBinding binding;

    private ProcessView presenter;

    /**
     * Marks a tab as selected with white text and the bg_tabs background tinted with the primary
     * color. It does nothing while the fragment has no context.
     */
    private void highlightTab(TextView subtitleText) {
        if (getContext() != null) {
            subtitleText.setTextColor(getContext().getResources().getColor(R.color.white_text_color));
            Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_tabs, null);
            if (background != null) {
                background.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                subtitleText.setBackground(background);
            }
        }
    }

    private void updateTabs(int selectedTab) {
        // Child index i is treated as tab i, so the children of loadingLayout must be TextViews
        // ordered as pending, available, completed.
        for (int i = 0; i < binding.loadingLayout.getChildCount(); i++) {
            if (i == selectedTab) {
                highlightTab((TextView) binding.loadingLayout.getChildAt(i));
            } else {
                resetTab((TextView) binding.loadingLayout.getChildAt(i));
            }
        }
    }

    /**
     * The presenter is told first and then the tabs are restyled locally.
     */
    private void onTabClicked(int tab) {
        presenter.selectTab(tab);
        updateTabs(tab);
    }

    private void resetTab(TextView subtitleText) {
        subtitleText.setTextColor(AppUtils.primaryColor);
        subtitleText.setBackground(null);
    }

    private void confirmStart(Process process, DialogInterface dialog, int which) {
        presenter.startProcess(process);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        //ignore
    }

    private void onPendingClick(View view) {
        onTabClicked(0);
    }

    private void onAvailableClick(View view) {
        onTabClicked(1);
    }

    private void onCompletedClick(View view) {
        onTabClicked(2);
    }

    /**
     * The category id saved here is read back through presenter.readArguments in onCreateView.
     */
    public static ProcessListFragment newInstance(String id) {
        ProcessListFragment fragment = new ProcessListFragment();
        Bundle args = new Bundle();
        args.putString("category_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only RESULT_OK with both data and extras present reaches applyFilter. A cancelled or empty
     * result leaves the filter unchanged.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    BaseDataHolder filter = (BaseDataHolder) bundle.getSerializable("filter");
                    presenter.applyFilter(filter);
                }
            }
        }
    }

    @Override
    public void openProcessDetail(Process item) {
        Intent processDetail = new Intent(getContext(), ProcessDetailActivity.class);
        Bundle bundle = new Bundle();
        // Passed under the key "Process" for ProcessDetailActivity.
        bundle.putSerializable("Process", item);
        processDetail.putExtras(bundle);
        startActivity(processDetail);
    }

    @Override
    public void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView.showMessage(AppSession.getSessionString("PROCESSES_LIST_EMPTY"), R.drawable.ic_processes);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void openFilter(BaseDataHolder filter, IndexedItems dataFilter) {
        // Sends the current filter, its data and the PROCESS_FILTER type. The reply arrives in
        // onFilterResult.
        Intent intent = new Intent(getContext(), FilterActivity.class);
        Bundle bundle  = new Bundle();
        bundle.putSerializable("filter", filter);
        bundle.putSerializable("data_filter", dataFilter);
        bundle.putSerializable("type", FilterType.PROCESS_FILTER);
        intent.putExtras(bundle);

        launcher.launch(intent, this::onFilterResult);
    }

    @Override
    public void confirmStartProcess(Process process) {
        // The accept button starts the process through the presenter, and cancel does nothing.
        DialogHelper.showYesNoDialog((BaseActivity)getActivity(), process.getName(), AppSession.getSessionString("PROCESS_START_WARNING_MSG"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog, which) -> confirmStart(process, dialog, which), ProcessListFragment::dismissDialog);
    }

    @Override
    public void setProcessList(ProcessListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String error) {
        // Errors are shown by reusing the loading view with the message as its text.
        setLoadingMessage(error);
        showLoadingView();
    }

    @Override
    public void showAlert(String title, String message) {
        if (getActivity() != null) {
            DialogHelper.showErrorDialog(getActivity(), title, message);
        }
    }

    @Override
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void errorService(HappyException he) {
        // Requires the host activity to be a BaseActivity, which handles the error.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(he);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter is created and loadData runs, because the
        // presenter may call back into this view at once.
        binding = EmptyListBinding.inflate(inflater, container, false);

        presenter = new ProcessListPresenter(this);
        presenter.readArguments(getArguments());
        presenter.loadData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void setupTabs() {
        // Each label matches its tab index: actionText is 0, titleText is 1 and subtitleText is 2.
        binding.actionText.setText(AppSession.getSessionString("PENDING"));
        binding.titleText.setText(AppSession.getSessionString("AVARIABLE"));
        binding.subtitleText.setText(AppSession.getSessionString("COMPLETED_PROCESS"));

        binding.actionText.setOnClickListener(this::onPendingClick);
        binding.titleText.setOnClickListener(this::onAvailableClick);
        binding.subtitleText.setOnClickListener(this::onCompletedClick);
    }

    @Override
    public void selectTab(int tab) {
        updateTabs(tab);
    }
}
