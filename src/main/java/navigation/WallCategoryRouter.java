/*
 * Builds an Intent for WallActivity for link types 4, 5 and 7. It passes the identifier, the type
 * and the client id, and adds "category" only when getCategory(), cut at the first "?", is
 * non-empty.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.wall.WallActivity;

public class WallCategoryRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("type", data.getType());
        intent.putExtra("client_id", data.getClientId());
        if (!TextUtils.isEmpty(data.getCategory())) {
            intent.putExtra("category", data.getCategory());
        }
        return intent;
    }
}
