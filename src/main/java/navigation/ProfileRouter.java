/*
 * Builds an Intent for ProfileActivity for link type 3. It passes the identifier and sets the
 * boolean "notification" extra to true.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.ProfileActivity;

public class ProfileRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("notification", true);
        return intent;
    }
}
