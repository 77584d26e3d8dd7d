/*
 * Contract for a period filter: attaches a PeriodListView, filters by state id and resolves keys
 * to text.
 */
package app.userperiod;

public interface PeriodFilterView {

    void attachView(PeriodListView view);

    void setPeriodFilter(int stateId);

    String resolveText(String key);
}
