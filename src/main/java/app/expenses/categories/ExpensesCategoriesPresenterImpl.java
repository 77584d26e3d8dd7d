/*
 * Builds the expenses menu from the categories response and keeps it current. loadData takes
 * whatever the model returns at once, shows the content and fills the menu. The model's later
 * network callback replaces the categories through onCategoriesLoaded and rebuilds the menu. Each
 * rebuild makes a new item list, picking buttons by the response's show flags. Each button's click
 * goes either to a view navigation call or to the help prompt. The adapter is created on the first
 * build and refilled after that.
 */
package app.expenses.categories;

import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.profile.data2.ButtonItem;

import java.util.ArrayList;

import app.util3.AppSession;

import expensesmenu.ExpensesMenuAdapter;

public class ExpensesCategoriesPresenterImpl implements ExpensesCategoriesPresenter {

    private final ExpensesCategoriesView view;
    private final ExpensesCategoriesModel model;
    private ResponseExpensesCategories categories;
    private ExpensesMenuAdapter menuAdapter;

    public ExpensesCategoriesPresenterImpl(ExpensesCategoriesView view) {
        this.view = view;
        this.model = new ExpensesCategoriesModelImpl(view.getContext());
        this.model.setPresenter(this);
    }

    /**
     * The current settlement id is the help content; a null or empty id shows the no-help prompt
     * instead.
     */
    private void showHelp() {
        if (TextUtils.isEmpty(categories.getCurrentSettlementId())) {
            view.showNoHelp();
        } else {
            view.showHelpMessage(categories.getCurrentSettlementId());
        }
    }

    /**
     * Approved settlements and pending expenses open with mode 0, the two to-review lists with
     * mode 1.
     */
    private void onApprovedSettlementsClicked(final View v) {
        view.openSettlements(0);
    }

    private void onPendingExpensesClicked(final View v) {
        view.openExpenses(0);
    }

    private void onSettlementsToReviewClicked(final View v) {
        view.openSettlements(1);
    }

    private void onExpensesToReviewClicked(final View v) {
        view.openExpenses(1);
    }

    private void onHelpClicked(final View v) {
        showHelp();
    }

    private void updateMenu() {
        // The list is rebuilt from scratch each time, so a button disappears as soon as its show
        // flag turns off.
        ArrayList data = buildMenuItems();
        if(menuAdapter == null) {
            menuAdapter = new ExpensesMenuAdapter(data);
            view.setAdapter(menuAdapter);
        } else {
            menuAdapter.setData(data);
        }
    }

    private ArrayList buildMenuItems(){
        ArrayList data = new ArrayList();
        // The personal section adds three buttons in a fixed order; the middle one opens the help
        // prompt, not a list.
        if(categories.getShowMyExpenses()) {
            data.add(new ButtonItem(AppSession.getSessionString("MY_PENDING_EXPENSES"), "", R.drawable.ic_pending_expenses, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPendingExpensesClicked(v);
                }
            }));
            data.add(new ButtonItem(AppSession.getSessionString("MY_OPEN_SETTLEMENT"), "", R.drawable.ic_answer_help, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHelpClicked(v);
                }
            }));
            data.add(new ButtonItem(AppSession.getSessionString("MY_APPROVED_SETTLEMENTS"), "", R.drawable.ic_approved_expenses, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApprovedSettlementsClicked(v);
                }
            }));
        }
        if(categories.getShowExpensesManager()) {
            String expensesValue = "";
            // The subtitle stays empty when the count is zero; otherwise the count replaces the
            // placeholder, so a count of 3 is inserted as "3" into the NUMBER_EXPENSES text.
            if (categories.getExpensesManagerCount() > 0) {
                expensesValue = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NUMBER_EXPENSES"), String.valueOf(categories.getExpensesManagerCount()));
            }
            data.add(new ButtonItem(AppSession.getSessionString("EXPENSES_TO_REVIEW"), expensesValue, R.drawable.ic_expenses_to_review, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpensesToReviewClicked(v);
                }
            }));
        }
        if(categories.getShowSettlementManager()) {
            String settlementValue = "";
            // Same rule for settlements: no subtitle at zero, otherwise the count fills the
            // XXX_SETTLEMENTS placeholder.
            if (categories.getSettlementManagerCount() > 0) {
                settlementValue = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("XXX_SETTLEMENTS"), String.valueOf(categories.getSettlementManagerCount()));
            }
            data.add(new ButtonItem(AppSession.getSessionString("SETTLEMENTS_TO_REVIEW"), settlementValue, R.drawable.ic_settlement_to_review, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSettlementsToReviewClicked(v);
                }
            }));
        }
        return data;
    }

    @Override
    public void loadData() {
        // The cached or empty default is used at once; the network result comes later through
        // onCategoriesLoaded.
        categories = model.getCategories();
        view.showContent();
        updateMenu();
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void onCategoriesLoaded(ResponseExpensesCategories responseExpensesCategories) {
        this.categories = responseExpensesCategories;
        updateMenu();
    }

    @Override
    public void reload() {
        // The return value is ignored; refreshed data arrives through onCategoriesLoaded only if
        // it differs from the cache.
        model.getCategories();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
