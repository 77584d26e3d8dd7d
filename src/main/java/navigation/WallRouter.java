/*
 * Builds an Intent for WallActivity for link type 9. It passes the identifier, the type and the
 * client id, and puts a non-empty getCategory() value under "category_id" instead of "category".
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

class WallRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("type", data.getType());
        intent.putExtra("client_id", data.getClientId());
        if (!TextUtils.isEmpty(data.getCategory())) {
            intent.putExtra("category_id", data.getCategory());
        }
        return intent;
    }
}
