/*
 * Presenter for one tab of the expenses list, acting between the screen view and
 * ExpensesRepository. It creates the repository with the view's context and attaches itself, so
 * loading messages, results, errors and the end of loading come back through its ExpensesView
 * methods. restoreState sets the tab type and user id. showContent shows the cached list right
 * away, and showExpenses replaces it when the network fetch finishes. updateList creates the
 * adapter once and only swaps its data afterwards; a filter set through setFilter or cleared in
 * the adapter always triggers a reload.
 */
package expenses.list;

import app.filter2.BaseDataHolder;

import android.os.Bundle;

import app.expense.ExpenseAdapter;
import app.expense.ListItem;

import app.util3.AppSession;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ExpensesListPresenter implements ExpensesView {

    private final ExpensesScreenView view;
    private final ExpensesSource repository;
    /**
     * The tab index used as an index into tabTitles. It stays 0 until restoreState runs, and
     * becomes -1 when the bundle has no "type", which makes showContent do nothing.
     */
    private int type;
    private ArrayList expenses = new ArrayList();
    private String userId = "";
    private ExpenseAdapter adapter;
    /**
     * null means no filter. updateList also uses it to choose between the empty state and the
     * list.
     */
    private BaseDataHolder filter = null;


    public ExpensesListPresenter(ExpensesScreenView view) {
        this.view = view;
        this.repository = new ExpensesRepository(view.getContext());
        this.repository.attachView(this);

    }

    private void openExpense(Expense expense) {
        view.openExpenseDetail(expense.getId());
    }

    private void updateList() {
        // The empty state appears only with no expenses and no filter. When a filter is set, an
        // empty result still goes to the list, which then holds only the type-1 item.
        if (expenses.isEmpty() && filter == null) {
            view.showEmptyState();
        } else {
            ArrayList<ListItem> items = buildItems();
            // The first non-empty update creates the adapter and gives it to the view; later
            // updates reuse that adapter with new data.
            if (adapter == null) {
                adapter = new ExpenseAdapter(items, listener);
                adapter.setFilter(filter);
                view.setAdapter(adapter);
            } else {
                adapter.setData(items);
            }
            view.showList();
        }
    }

    private ArrayList<ListItem> buildItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        // A type-1 item with no expense comes first, followed by one type-2 item per expense. For
        // example, three expenses give four items.
        items.add(new ListItem(1, null));
        for (Expense expense : (ArrayList<Expense>) expenses) {
            items.add(new ListItem(2, expense));
        }
        return items;
    }

    @Override
    public void showContent() {
        if (type == -1) {
            return;
        }
        view.hideEmptyState();
        view.hideError();
        view.hideContent();
        // Returns the cached list, or an empty one, at once and starts the network fetch. The
        // fetched result arrives later through showExpenses.
        expenses = repository.loadExpenses(type, userId, filter).getExpenses();
        updateList();
    }

    @Override
    public void showMessage(String s) {
        view.showError(s);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to -1 when missing. The id is replaced only when present, so otherwise it
            // stays "".
            type = savedInstanceState.getInt("type", -1);
            if (savedInstanceState.containsKey("id"))
                userId = savedInstanceState.getString("id");
        }

    }

    @Override
    public void reload() {
        // The returned cached list is ignored here; only the fetched result reaches the screen,
        // through showExpenses.
        repository.loadExpenses(type, userId, filter);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void refresh() {
        view.showFilters();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setFilter(BaseDataHolder obj) {
        filter = obj;
        // If the adapter does not exist yet, updateList applies the filter when it creates it.
        if (adapter != null) {
            adapter.setFilter(filter);
        }
        reload();
    }

    /**
     * The titles are looked up once, when the presenter is created, and are indexed by type in
     * getTitle.
     */
    private String[] tabTitles = {
            AppSession.getSessionString("MY_PENDING_EXPENSES"),
            AppSession.getSessionString("EXPENSES_TO_REVIEW"),
            AppSession.getSessionString("EXPENSES_FROM_THE_SETTLEMENT")
    };

    @Override
    public String getEmptyMessage() {
        // Any type other than 0 gets the review message.
        return (type == 0) ? AppSession.getSessionString("EMPTY_PENDING_EXPENSES") : AppSession.getSessionString("EMPTY_EXPENSES_REVIEW");
    }

    @Override
    public String getTitle() {
        return tabTitles[type];
    }

    @Override
    public void showExpenses(ResponseExpensesList responseExpensesList) {
        expenses = responseExpensesList.getExpenses();
        updateList();
    }

    @Override
    public boolean isPendingTab() {
        return type == 0;
    }

    /**
     * This listener is handed only to the adapter, so the adapter already exists whenever onClear
     * runs.
     */
    ExpenseAdapter.ExpenseListener listener = new ExpenseAdapter.ExpenseListener() {
            @Override
            public void onClear() {
                filter = null;
                adapter.setFilter(filter);
                reload();
            }

            @Override
            public void onFilterChanged(BaseDataHolder dataHolder) {
                // Only tells the view about the selection. The presenter's filter changes only
                // when setFilter is called.
                view.setSelectedFilter(dataHolder);
            }

            @Override
            public void onExpenseClick(Expense expense) {
                openExpense(expense);
            }

    };
}
