/*
 * Builds an Intent for SurveyActivity from the item's survey id, key and description. It uses the
 * same extra names as the post builder.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import processaction2.ProcessActionItem;

public class SurveyIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, SurveyActivity.class);
        // getDetail() must be non-null, otherwise this throws NullPointerException.
        intent.putExtra("identifier", item.getDetail().getSurveyId());
        intent.putExtra("process_id", item.getKey());
        intent.putExtra("action", item.getDescription());
        return intent;
    }
}
