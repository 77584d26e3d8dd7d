/*
 * Builds an Intent for SurveyActivity for link type 2. It passes the identifier and sets the
 * boolean "notification" extra to true.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

public class SurveyRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("notification", true);
        return intent;
    }
}
