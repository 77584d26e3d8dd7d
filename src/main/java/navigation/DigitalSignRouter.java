/*
 * Opens DigitalSignActivity for link type 28 with no extras, ignoring every DeepLinkData field.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;

public class DigitalSignRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        return new Intent(context, DigitalSignActivity.class);
    }
}
