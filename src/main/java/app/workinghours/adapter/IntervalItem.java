/*
 * Pairs an Interval with the RecyclerView view type the adapter uses to choose a layout; type 3
 * selects the footer.
 */
package app.workinghours.adapter;

import com.valtevel.woworker.beans.Interval;

public class IntervalItem {

    private Interval interval;
    private int viewType;

    public IntervalItem(Interval interval, int viewType) {
        this.interval = interval;
        this.viewType = viewType;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getViewType() {
        return viewType;
    }
}
