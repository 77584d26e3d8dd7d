/*
 * Builds an Intent for DetailPostActivity for link type 1. It passes the identifier and sets the
 * boolean "notification" extra to true.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

public class NotifiedPostRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("notification", true);
        return intent;
    }
}
