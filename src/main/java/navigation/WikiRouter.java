/*
 * Builds an Intent for WikiActivity with the link identifier under "identifier". DeepLinkRouter
 * uses it for link type 24.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;

public class WikiRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, WikiActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
