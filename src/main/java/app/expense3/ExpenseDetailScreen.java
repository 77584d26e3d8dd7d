/*
 * Operations the expense detail presenter needs from its screen: progress and errors, the list
 * adapter and clearing, empty and deleted states, change-log navigation, confirmation dialogs
 * whose listener runs the confirmed action, and approve-button visibility.
 */
package app.expense3;

import base.BaseView;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses2.ItemsAdapter;

public interface ExpenseDetailScreen extends BaseView {

    void showProgress();

    void errorService(HappyException error);

    void setAdapter(ItemsAdapter adapter);

    void showEmptyState();

    void clearList();

    void openChangeLog(Expense expense);

    void showConfirmDialog(String message, DialogInterface.OnClickListener listener);

    void setApproveVisible(boolean visible);

    void showDeleted();
}
