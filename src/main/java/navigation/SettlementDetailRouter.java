/*
 * Builds an Intent for SettlementDetailActivity for link type 30. The identifier is stored under
 * the key "id" rather than "identifier".
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;

public class SettlementDetailRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, SettlementDetailActivity.class);
        intent.putExtra("id", data.getIdentifier());
        return intent;
    }
}
