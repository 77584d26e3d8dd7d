/*
 * Presenter for a record screen. The record to show comes only from saved state. onStart asks the
 * RecordRepository for it and shows whatever comes back at once; the repository later calls
 * onRecordUpdated with fresh content. Loading, finish and error calls from the repository pass
 * straight through to the view.
 */
package record;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseRecord;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class RecordPresenterImpl implements RecordPresenter {

    private final RecordDataSource dataSource;
    private final RecordView view;

    private Record record;
    private ResponseRecord responseRecord;

    public RecordPresenterImpl(RecordView view) {
        this.view = view;
        this.dataSource = new RecordRepository(view.getContext());
        this.dataSource.setPresenter(this);
    }

    /**
     * Prefers the response title and falls back to the record's own title when it is null or
     * empty.
     */
    private String resolveTitle() {
        String title = responseRecord.getTitle();
        if (TextUtils.isEmpty(title)) title = record.getTitle();
        return title;
    }

    private void refreshView() {

        view.setTitle(resolveTitle());

        // Empty content leaves whatever description the view already shows.
        if (!TextUtils.isEmpty(responseRecord.getContent())) {
            view.setDescription(responseRecord.getContent());
        }
    }

    @Override
    public void onStart() {
        if (record != null) {
            view.showProgress();

            responseRecord = dataSource.fetchRecord(record.getId());
            refreshView();
        }
    }

    @Override
    public void showLoading(String msgLoading) {
        view.showError(msgLoading);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // An "identifier" entry, when present, replaces any serialized Record with a new one
            // built from that identifier.
            record = (Record) savedInstanceState.getSerializable("Record");

            if (savedInstanceState.containsKey("identifier")) {
                String identifier = savedInstanceState.getString("identifier");
                record = new Record(identifier);
            }
        }
    }

    @Override
    public void onRecordUpdated(ResponseRecord response) {
        this.responseRecord = response;
        refreshView();
    }

    @Override
    public void onLinkClicked(String url) {
        // Links open only while login data exists; otherwise the tap is ignored.
        if (dataSource.getUserData() != null) {
            new UniversalLink("", url).redirection(view.getActivity());
        }
    }

    @Override
    public void errorService(HappyException error) {
        this.view.errorService(error);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }
}
