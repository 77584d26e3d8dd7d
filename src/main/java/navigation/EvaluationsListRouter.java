/*
 * Builds an Intent for EvaluationsListActivity with the link identifier in the "identifier" extra.
 * DeepLinkRouter uses it for link type 14.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

public class EvaluationsListRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, EvaluationsListActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
