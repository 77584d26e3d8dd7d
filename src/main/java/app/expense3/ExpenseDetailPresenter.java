/*
 * Drives the expense detail screen. It reads the expense id from the arguments and asks
 * ExpenseInteractorImpl for the expense, which comes as a cached copy first and a server copy
 * later through callbacks. The loaded Expense becomes list rows for an ItemsAdapter. Row actions
 * open confirmation dialogs, and confirmed actions become interactor requests whose replies come
 * back through onExpenseLoaded and rebuild the list. The expense field holds the last loaded copy.
 * It must be set before delete, status or settlement calls, which read its id.
 */
package app.expense3;

import app.expense.ListItem;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import app.expenses2.ItemsAdapter;

public class ExpenseDetailPresenter implements ExpenseDetailView {

    private final ExpenseInteractor interactor;
    private final ExpenseDetailScreen screen;
    /**
     * Created on the first updateList that has an expense, then reused through setData.
     */
    private ItemsAdapter adapter;
    /**
     * Set by readArguments. loadData does nothing while it is empty.
     */
    private String expenseId;
    /**
     * Last loaded expense. It is null until the cache or the server supplies one.
     */
    private Expense expense;

    public ExpenseDetailPresenter(ExpenseDetailScreen screen) {
        this.screen = screen;
        this.interactor = new ExpenseInteractorImpl(screen.getContext());
        interactor.setView(this);
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            // Null args leave the id unset, so loadData will not request anything.
            expenseId = args.getString("id");
        }
    }

    @Override
    public void showLoading(String message) {
        screen.showError(message);
    }

    @Override
    public void onDeleted() {
        screen.showEmptyState();
        screen.showDeleted();
    }

    @Override
    public void deleteExpense() {
        // Requires a loaded expense, because its id is read here.
        interactor.deleteExpense(expense.getId());
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public void onStatusChanged(String comment, boolean isApproved) {
        // A true flag sends status id "7" and false sends "1". The comment is passed on unchanged.
        String statusId = isApproved ? "7" : "1";
        interactor.changeStatus(expense.getId(), statusId, comment);
    }

    @Override
    public void reload() {
        // The returned cached copy is ignored. Results arrive only through the interactor
        // callbacks.
        interactor.getExpense(expenseId);
    }

    @Override
    public boolean isEditable() {
        // True only when an expense is loaded, it has no settlement yet, and its user id equals
        // the logged-in user's id. For example, a loaded expense with a settlement is never
        // editable.
        return expense != null && expense.getSettlement() == null && isSameUser(expense.getUser(), interactor.getUserData());
    }

    @Override
    public void errorService(HappyException error) {
        screen.errorService(error);
    }

    @Override
    public void onExpenseLoaded(ResponseExpenseItem response) {
        // The screen's showEmptyState sets result 157, so the caller's list reloads with this
        // answer; then the list is rebuilt.
        screen.showEmptyState();
        // A fetch triggered by a status or settlement change replaces the expense with the
        // server's copy before the list is rebuilt.
        expense = response.getExpense();
        updateList();
    }

    @Override
    public void onExpenseUpdated(ResponseExpenseItem responseExpenseItem) {
        // Reached only when fresh server JSON differs from the cached JSON.
        expense = responseExpenseItem.getExpense();
        updateList();
    }

    private boolean isSameUser(UserChat user, ResponseLogin loginDTO) {
        // A missing user on either side counts as a different user.
        if (user != null && loginDTO != null) {
            return loginDTO.getId().equals(user.getId());
        }
        return false;
    }

    private void onAddToSettlementConfirmed(String id, DialogInterface dialog, int which) {
        addToSettlement(id);
    }

    private void onRemoveFromSettlementConfirmed(String id, DialogInterface dialog, int which) {
        addToSettlement(id);
    }

    private void onApproveConfirmed(String id, DialogInterface dialog, int which) {
        changeStatus(id);
    }

    private void onSendConfirmed(String id, DialogInterface dialog, int which) {
        addToSettlement(id);
    }

    /**
     * The argument is sent as the status id, with an empty comment, for the currently loaded
     * expense.
     */
    private void changeStatus(String type) {
        interactor.changeStatus(expense.getId(), type, "");
    }

    private void addToSettlement(String id) {
        // The reply arrives in onExpenseItemDetailLoaded, which rebuilds the list through
        // onExpenseLoaded.
        interactor.addToSettlement(expense.getId(), id);
    }


    @Override
    public void loadData() {
        // The cached copy is shown right away, and the same getExpense call starts the server
        // fetch.
        if (!TextUtils.isEmpty(expenseId)) {
            screen.showProgress();
            ResponseExpenseItem cachedResponse = interactor.getExpense(expenseId);
            // From the shown interactor, the response is never null. With no login, no cache or
            // unparsable cache, its expense is null, and updateList then only clears the list.
            expense = cachedResponse.getExpense();
            updateList();
        }
    }

    /**
     * The screen list is cleared first, even when there is no expense to show.
     */
    private void updateList() {
        screen.clearList();
        if (expense != null) {
            ArrayList<ListItem> list = buildList();
            if (adapter == null) {
                adapter = new ItemsAdapter(list, actionListener);
                screen.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }
        }
    }

    // item types 1 and 2 show the expense, type 3 one change log entry
    private ArrayList<ListItem> buildList() {
        // An expense with three change logs yields five rows: the two expense rows, then the logs
        // in their stored order.
        ArrayList<ListItem> list = new ArrayList<>();
        list.add(new ListItem(1, expense));
        list.add(new ListItem(2, expense));
        for (ChangeLog log : expense.getChangeLogs()) {
            list.add(new ListItem(3, log));
        }

        return list;
    }

    /**
     * Handed to the adapter when it is created. Each dialog lambda captures its id, so confirming
     * acts on the row that was tapped.
     */
    ItemsAdapter.ActionListener actionListener = new ItemsAdapter.ActionListener() {

        @Override
        public void edit() {
            screen.openChangeLog(expense);
        }

        @Override
        public void reject(String rejectedText) {
            boolean visible = expense.isSettlementManager() && expense.getSettlement() != null && expense.getSettlement().getStatus() == 2;
            screen.setApproveVisible(visible);
        }

        @Override
        public void approve(String id) {
            // On confirm, the id goes to changeStatus, which sends it as the status id.
            screen.showConfirmDialog(AppSession.getSessionString("APPROVE_EXPENSE_MSG"), (dialog, which) -> onApproveConfirmed(id, dialog, which));
        }

        @Override
        public void send(String id) {
            screen.showConfirmDialog(AppSession.getSessionString("SEND_EXPENSE_MSG"), (dialog, which) -> onSendConfirmed(id, dialog, which));
        }

        @Override
        public void removeFromSettlement(String id) {
            screen.showConfirmDialog(AppSession.getSessionString("REMOVE_FROM_SETTLEMENT_MSG"), (dialog, which) -> onRemoveFromSettlementConfirmed(id, dialog, which));
        }

        @Override
        public void addToSettlement(String id) {
            screen.showConfirmDialog(AppSession.getSessionString("ADD_TO_SETTLEMENT_MSG"), (dialog, which) -> onAddToSettlementConfirmed(id, dialog, which));
        }
    };

}
