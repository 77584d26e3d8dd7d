/*
 * Builds an Intent for DetailPostActivity for link type 8. It passes the identifier, an int
 * "is_event" of 1 and a true "notification" flag. "option" is added only when the option is
 * non-empty.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

class PostDetailRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("is_event", 1);
        if (!TextUtils.isEmpty(data.getOption())) {
            intent.putExtra("option", data.getOption());
        }
        intent.putExtra("notification", true);
        return intent;
    }
}
