/*
 * Builds an Intent for ExpenseDetailActivity for link type 29. The identifier is stored under the
 * key "id" rather than "identifier".
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;

public class ExpenseDetailRouter implements IntentRouter {
    @Override
    public Intent createIntent(Context context, DeepLinkData deepLinkData) {
        Intent intent = new Intent(context, ExpenseDetailActivity.class);
        intent.putExtra("id", deepLinkData.getIdentifier());
        return intent;
    }
}
