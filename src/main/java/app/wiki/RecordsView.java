/*
 * View the records presenter drives: it installs the list adapter, sets up the list, reports
 * errors and opens a record.
 */
package app.wiki;

import base.BaseView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordsView extends BaseView{
    void showAdapter(RecordsAdapter adapter);
    void initViews();
    void errorService(HappyException badRequestError);
    void openRecord(Record record);
}
