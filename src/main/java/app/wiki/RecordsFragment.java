/*
 * Hosts the wiki records list for one category and leaves all loading to a RecordsPresenterImpl.
 * The category, the area and an optional client id travel in the arguments bundle. onCreateView
 * builds the presenter and hands it those arguments, and each onResume lets the presenter set up
 * the views and load the first page. Pull-to-refresh and downward scrolls go to the presenter,
 * which calls back to show the adapter, the loading state or errors, or to open a record.
 */
package app.wiki;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.VideoFabMenuBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.dialogs.DialogHelper;

public class RecordsFragment extends BaseFragment implements RecordsView {
    private VideoFabMenuBinding binding;
    private RecordsPresenter presenter;

    /**
     * Arguments carry no client_id, so the presenter reads its default of -1.
     */
    public static RecordsFragment newInstance(Category category, CompanyArea area){
        RecordsFragment fragment = new RecordsFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putSerializable("category", category);
        fragment.setArguments(args);

        return fragment;
    }

    private void refresh(){
        presenter.reload();
    }

    /**
     * Like newInstance plus a client id, which the loader sends as the company id when the login
     * has none.
     */
    public static RecordsFragment newInstanceForClient(Category category, CompanyArea area, int clientId){
        RecordsFragment fragment = new RecordsFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putSerializable("category", category);
        args.putInt("client_id", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAdapter(RecordsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoadingView();
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can reach the end of the list, so upward scrolls are
                // ignored.
                if (dy > 0) {
                    // Passes the number of attached child views, the total item count including
                    // the footer row, and the first visible position. The presenter treats
                    // children plus first position reaching the total as the end of the list: for
                    // example, 8 children from position 13 reach a count of 21.
                    int lastVisibleItem = layoutManager.getChildCount();
                    int recordCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    presenter.onScroll(lastVisibleItem, recordCount, visibleItemCount);
                }
            }
        });
    }

    @Override
    public void showAlert(String title, String message) {
        if (getActivity() != null) {
            DialogHelper.showErrorDialog(getActivity(), title, message);
        }
    }

    @Override
    public void errorService(HappyException badRequestError) {
        // The host activity is cast to BaseActivity and handed the error; once the fragment is
        // detached, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(badRequestError);
        }
    }

    @Override
    public void finishLoading() {
        hideLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoFabMenuBinding.inflate(inflater, container, false);
        // The presenter and its arguments are set up here, before onResume, so the first onResume
        // already knows the category.
        presenter = new RecordsPresenterImpl(this);
        presenter.loadArguments(getArguments());
        binding.fab.hide();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    public void openRecord(Record record) {
        // The detail screen receives the record serialized under the extra "Record".
        Intent i = new Intent(getActivity(), RecordDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("Record", record);
        i.putExtras(b);
        startActivity(i);
    }
}
