/*
 * Builds an Intent for ProfileOptionDetailActivity with the link identifier under "identifier".
 * DeepLinkRouter uses it for link type 11.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;

public class ProfileOptionRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, ProfileOptionDetailActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
