/*
 * One tab of working-hours intervals. newInstance puts the title, tab type, main-fragment flag and
 * status in the arguments Bundle, and keeps the WorkingHoursView and WorkingHoursCallback in plain
 * fields. onCreateView builds a WorkingHoursDetailPresenter from those, with this fragment as its
 * view. The list, pull-to-refresh and end-of-list scroll handling match
 * WorkingHoursDetailActivity. Selecting an interval opens that activity for a result, and a status
 * it returns is passed to presenter.updateStatus. The fragment is registered with EventBus while
 * its view exists and asks the presenter to refresh on LOGIN_FINISH.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.RefreshableListBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workinghours.WorkingHoursCallback;

import app.workinghours.adapter.WorkingHoursListContract;

import app.workinghours3.WorkingHoursView;

import app.util3.AppLogger;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursDetailFragment extends BaseFragment implements
        WorkingHoursDetailView,
        DrawerListener{

    private WorkingHoursDetailPresenter presenter;
    private WorkingHoursView listener;
    private RefreshableListBinding binding;
    /**
     * onCreate appends the tab title to this, so log lines identify the tab.
     */
    private String logTag = WorkingHoursDetailFragment.class.getSimpleName();
    private WorkingHoursCallback navigator;
    private boolean loadMoreEnabled = true;


    private void refreshData() {
        presenter.setWorkingHoursStatus(presenter.getWorkingHoursStatus());
    }

    /**
     * listener and navigator are stored on the instance through the setters, not in the arguments
     * Bundle, so only the other four values travel with the arguments.
     */
    public static WorkingHoursDetailFragment newInstance(
            String title,
            int type,
            boolean mainFragment,
            ResponseWorkingHoursStatus status,
            WorkingHoursView listener,
            WorkingHoursCallback navigator
    ) {
        WorkingHoursDetailFragment fragment = new WorkingHoursDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tab_title", title);
        arguments.putInt("tab_type", type);
        arguments.putBoolean("main_fragment", mainFragment);
        arguments.putSerializable("working_hours_status", status);
        fragment.setListener(listener);
        fragment.setNavigator(navigator);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The presenter is updated only when the result is RESULT_OK, data is non-null and the status
     * extra is non-null; any other result leaves it unchanged.
     */
    private void onPlannedRegisterResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            if (data != null) {
                ResponseWorkingHoursStatus status = (ResponseWorkingHoursStatus) data.getSerializableExtra("working_hours_status");

                if (status != null) {
                    presenter.updateStatus(status);
                }
            }
        }
    }

    @Override
    public void setHasMorePages(boolean b) {
        this.loadMoreEnabled = b;
    }

    /**
     * presenter is null until onCreateView, so a status passed in before then is dropped, not kept
     * for later.
     */
    public void updateStatus(ResponseWorkingHoursStatus status) {
        if (presenter != null) {
            AppLogger.logVerbose(logTag, "Refresh data");
            presenter.setWorkingHoursStatus(status);
        }
    }

    public void setListener(WorkingHoursView listener) {
        this.listener = listener;
    }

    @Override
    public void openPlannedRegister() {
        Intent intentFormService = new Intent(getActivity(), PlannedRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("working_hours_status", presenter.getWorkingHoursStatus());
        // The status goes in through a Bundle and putExtras, under the same key that
        // WorkingHoursDetailActivity uses directly.
        intentFormService.putExtras(bundle);
        startActivity(intentFormService);
    }

    public void setNavigator(WorkingHoursCallback navigator) {
        this.navigator = navigator;
    }

    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        AppLogger.logVerbose(logTag, "Start Loading");
        showLoading();
    }

    @Override
    public boolean onNotificationAction(AppEvent event, Bundle data) {
        // Only LOGIN_FINISH is consumed and returns true; every other event returns false.
        if (event == AppEvent.LOGIN_FINISH) {
            presenter.refresh();
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public void errorService(HappyException exception) {
        // getActivity is null when the fragment is detached, and then the error is only logged.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
        AppLogger.logVerbose(logTag, "Error service: " + exception.getMessage());
    }

    @Override
    public void finishLoading() {
        AppLogger.logVerbose(logTag, "Finish Loading");
        hideLoading();
    }

    @Override
    public void showEmptyState(boolean b) {
        if (b) {
            binding.list.setVisibility(View.GONE);
            binding.content.setVisibility(View.VISIBLE);
        } else {
            binding.list.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "Unknown" when no title argument was set.
            String title = getArguments().getString("tab_title", "Unknown");
            logTag += " " + title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshableListBinding.inflate(inflater, container, false);
        // Registered here and unregistered in onDestroyView, so events reach onNotificationAction
        // only while the view, and thus the presenter, exist.
        EventBus.register(this);

        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));

        AppLogger.logVerbose(logTag, "Init presenter");
        // Receives the arguments Bundle and a null intent, the reverse of
        // WorkingHoursDetailActivity, along with the fields set by newInstance.
        presenter = new WorkingHoursDetailPresenter(this, listener, navigator, getArguments(), null);
        AppLogger.logVerbose(logTag, "Presenter created");
        binding.refreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);


        // Requests the next page when scrolling down reaches the end of the list
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    int pastVisibleItems = recyclerView.getLayoutManager().getChildCount();
                    int totalItemsCount = recyclerView.getLayoutManager().getItemCount();
                    int visibleItemsCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (loadMoreEnabled && pastVisibleItems + visibleItemsCount >= totalItemsCount) {
                        // Stays false until the presenter calls setHasMorePages(true).
                        loadMoreEnabled = false;

                        if(!presenter.isListEmpty()) {
                            presenter.clearList();
                            ((WorkingHoursListContract) recyclerView.getAdapter()).setLoading(true);
                        }
                    }
                }
            }
        });

        AppLogger.logVerbose(logTag, "View created");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onIntervalSelected(Interval interval) {

        // The result arrives in onPlannedRegisterResult, which reads the same working_hours_status
        // key that WorkingHoursDetailActivity.onBackPressed writes.
        Intent intent = new Intent(getActivity(), WorkingHoursDetailActivity.class);

        intent.putExtra("interval", interval);
        intent.putExtra("working_hours_status", presenter.getWorkingHoursStatus());

        // launcher takes the intent together with the callback for its result.
        launcher.launch(
                intent,
                this::onPlannedRegisterResult
        );
    }

    @Override
    public void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }
}
