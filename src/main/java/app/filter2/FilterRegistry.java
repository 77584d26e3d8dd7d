/*
 * Maps each FilterType to one presenter, built once when the registry is created, and returns it
 * as a ListPresenter. Repeated calls on one registry share that instance, and a key without an
 * entry gives null.
 */
package app.filter2;

import view.ListPresenter;

import app.search2.SearchFilterPresenter;
import app.expense.filter.ExpenseFormPresenter;
import app.filter.FilterFormPresenter;

import java.util.HashMap;

public class FilterRegistry {

    private final HashMap filters;

    public FilterRegistry() {
        filters = new HashMap();

        filters.put(FilterType.PROCESS_FILTER, new SearchFilterPresenter());
        filters.put(FilterType.EXPENSE_FILTER, new ExpenseFormPresenter());
        filters.put(FilterType.SETTLEMENT_FILTER, new FilterFormPresenter());
    }

    public ListPresenter getFilter(FilterType key) {
        if(filters.containsKey(key))
            return (ListPresenter) filters.get(key);
        else
            return null;
    }
}
