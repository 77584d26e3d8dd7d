/*
 * Hosts the day-counter list for one company area and category, which newInstance puts into the
 * argument bundle. onCreateView inflates the layout, creates the presenter, has it read the
 * arguments and starts the load. The presenter then drives the screen through the view methods:
 * list setup, adapter, empty state, messages and errors. Pull-to-refresh calls back into the
 * presenter's reload. The empty state is an EmptyView added to the container while the recycler is
 * hidden, and removed again when data appears.
 */
package app.daycounter;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.VideoFabMenuBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class DaysCounterFragment extends BaseFragment implements DaysCounterView {

    private VideoFabMenuBinding binding;
    private DaysCounterPresenter presenter;

    /**
     * The keys "area" and "category" must match the ones the presenter's readArguments reads back;
     * both values are stored as Serializable.
     */
    public static DaysCounterFragment newInstance(CompanyArea area, Category category) {
        DaysCounterFragment fragment = new DaysCounterFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        // The message is shown through the base fragment's loading display, so it must be set
        // before showLoading2 is called.
        setLoadingMessage(msg);
        showLoading2();
    }

    @Override
    public void errorService(HappyException e) {
        // A request can fail after the fragment has been detached, in which case getActivity is
        // null and the error is dropped; the cast expects the host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        // Stops the swipe spinner for both a pull-to-refresh and the first load, since both end
        // here.
        binding.swipeRefresh.setRefreshing(false);
        hideLoading3();
    }

    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();
        if(emptyView != null) {
            binding.container.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Scans only the container's direct children and returns the first EmptyView, or null if there
     * is none.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        for(int i=0; i<binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if(child instanceof EmptyView) {
                emptyView = (EmptyView) child;
                break;
            }
        }
        return emptyView;
    }

    private void showEmptyView() {
        if(getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            // An existing EmptyView is reused so repeated empty results do not stack copies; a new
            // one goes in at index 0, so it is drawn before later children.
            if(emptyView == null) {
                emptyView = new EmptyView(getActivity());
                binding.container.addView(emptyView, 0);
            }
            emptyView.showMessage(presenter.getHelpMessage(), 0);
            // The view fills the whole container while the recycler is hidden; RelativeLayout
            // params are used for the container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            emptyView.setLayoutParams(params);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyState(boolean show) {
        if(show) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // Each swipe starts a new model request through the presenter, and the spinner is stopped
        // later by finishLoading.
        binding.swipeRefresh.setOnRefreshListener(() -> reloadData());
    }

    @Override
    public void hideProgress() {
        binding.fab.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoFabMenuBinding.inflate(inflater, container, false);
        // The presenter is created after the binding because its loadData calls setupList and may
        // call setAdapter during this method.
        presenter = new DaysCounterPresenterImpl(this);
        presenter.readArguments(getArguments());
        presenter.loadData();
        return binding.getRoot();
    }

    private void reloadData() {
        presenter.reload();
    }

    @Override
    public void setAdapter(DaysCounterAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }
}
