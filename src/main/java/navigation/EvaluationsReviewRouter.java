/*
 * Builds an Intent for EvaluationsReviewActivity with the link identifier in the "identifier"
 * extra. DeepLinkRouter uses it for link type 20.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;

public class EvaluationsReviewRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, EvaluationsReviewActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
