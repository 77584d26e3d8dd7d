/*
 * Builds an Intent for RecordDetailActivity with the link identifier under "identifier".
 * DeepLinkRouter uses it for link type 25.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

public class RecordDetailRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
