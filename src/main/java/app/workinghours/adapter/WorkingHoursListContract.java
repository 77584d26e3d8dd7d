/*
 * Operations a working-hours list exposes to its owner: loading state, the load-more listener,
 * reading the items and last interval, and appending or clearing items.
 */
package app.workinghours.adapter;

import android.view.View;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import java.util.ArrayList;

public interface WorkingHoursListContract {

    void setLoadMoreListener(View.OnClickListener listener);

    void setLoading(boolean loading);

    ArrayList getItems();

    Interval getLastInterval();

    void addItems(ResponseWorkingHoursStatus status, ArrayList result);

    void clearItems();
}
