/*
 * Builds an Intent for EvaluationsGroupActivity with the link identifier in the "identifier"
 * extra. DeepLinkRouter uses it for link type 13.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;

public class EvaluationsGroupRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, EvaluationsGroupActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
