/*
 * Drives the paged wiki records list. On resume it resets to page 0 and shows whatever the loader
 * returns from the cache at once, then the loader's callbacks replace or extend the list. page
 * counts pages of 20 from zero, and loading keeps a scroll from asking for another page until
 * finishLoading clears it. The adapter is created for the first non-empty list and afterwards is
 * only given the list and the current page.
 */
package app.wiki;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class RecordsPresenterImpl implements RecordsPresenter {
    private final RecordsView view;
    private final WikiLoader interactor;
    private RecordsAdapter adapter;
    private ResponseIndexWiki wiki;
    private Category category;
    private String clientId;
    private int page = 0;
    private ArrayList records = new ArrayList();
    private boolean loading = false;

    public RecordsPresenterImpl(RecordsView view) {
        this.view = view;
        interactor = new WikiRemoteLoader(view.getContext());
        interactor.setPresenter(this);
    }

    public void loadArguments(Bundle arguments) {
        if(arguments != null){
            category = (Category) arguments.getSerializable("category");
            // A missing "client_id" reads as -1, which becomes the text "-1".
            clientId = String.valueOf(arguments.getInt("client_id", -1));
        }
    }

    public void onResume() {
        if(category!=null){
            view.initViews();
            page = 0;
            // The returned response holds the cached first page, if there is one; the network
            // result arrives later through onRecordsLoaded.
            wiki = interactor.loadWiki(category.getId(), clientId, 0, 20);
            records = wiki.getRecords();
            updateAdapter();
        }
    }

    public void reload(){
        page = 0;
        // The return value is ignored; the refreshed first page replaces the list in
        // onRecordsLoaded.
        interactor.loadWiki(category.getId(), clientId, 0, 20);
    }

    public void onRecordsLoaded(ResponseIndexWiki wiki, int page) {
        // Page 0 replaces the list and later pages append to it. The list is changed in place, and
        // it is the one the adapter was last given.
        if(page == 0){
            this.records.clear();
        }
        records.addAll(wiki.getRecords());
        updateAdapter();
    }

    @Override
    public void errorService(HappyException badRequestError) {
        // The loader calls errorService before finishLoading, so loading is still true here. A
        // failed next-page request therefore steps page back, and the same page can be asked for
        // again.
        if (loading && page > 0) {
            page--;
        }
        view.errorService(badRequestError);
    }

    public void onScroll(int lastVisibleItem, int recordCount, int visibleItemCount) {
        if (!loading) {
            // The end of the list was reached. With 20 records on page 0 the limit is 20, so the
            // next page is only requested once a full page has arrived.
            if (lastVisibleItem + visibleItemCount >= recordCount) {
                int totalRecords = (page + 1) * 20;
                if (totalRecords <= records.size()) {
                    loadNextPage();
                    setLoading(true);
                }
            }
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
        setLoading(false);
    }

    @Override
    public void showLoading(String message) {
        view.showError(message);
    }

    private void updateAdapter() {
        if (!records.isEmpty()) {
            if (adapter == null) {
                adapter = new RecordsAdapter(view.getActivity(), records, new RecordsAdapter.OnRecordClickListener() {
                    @Override
                    public void onItemClick(View view, Record selectedRecord) {
                        handleRecordClick(selectedRecord);
                    }

                    @Override
                    public void onLoadMore(View view) {
                        loadNextPage();
                    }
                });
                view.showAdapter(adapter);

            } else {
                adapter.setRecords(records, page);
            }
        }
    }

    private void handleRecordClick(Object object) {
        if (object instanceof Record) {
            Record record = (Record) object;
            view.openRecord(record);
        }
    }

    private void loadNextPage() {
        setLoading(true);
        page++;
        interactor.loadWiki(category.getId(), clientId, page, 20);
    }

    /**
     * Keeps the footer row's loading text and page in step with this flag.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (adapter != null) {
            adapter.setLoading(loading, page);
        }
    }
}
