/*
 * Opens CategoriesListActivity for link type 31 with no extras, so every DeepLinkData field is
 * ignored.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;

public class CategoriesRouter implements IntentRouter {
    @Override
    public Intent createIntent(Context context, DeepLinkData deepLinkData) {
        return new Intent(context, CategoriesListActivity.class);
    }
}
