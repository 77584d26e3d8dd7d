/*
 * Builds an Intent for MainLeftActivity for link type 15. It passes the identifier, the raw type
 * string and the client id under "identifier", "type" and "client_id".
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

public class MainLeftRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, MainLeftActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("type", data.getType());
        intent.putExtra("client_id", data.getClientId());
        return intent;
    }
}
