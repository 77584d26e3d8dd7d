/*
 * Builds an Intent for ProcessDetailActivity with the link identifier under "identifier".
 * DeepLinkRouter uses it for link type 27.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;

public class ProcessDetailRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, ProcessDetailActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
