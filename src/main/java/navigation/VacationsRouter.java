/*
 * Opens VacationsActivity for link type 12 with no extras, ignoring every DeepLinkData field.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;

public class VacationsRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        return new Intent(context, VacationsActivity.class);
    }
}
