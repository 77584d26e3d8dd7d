/*
 * Opens WorkingHoursDetailTabsActivity for link type 16 with no extras, ignoring every
 * DeepLinkData field.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

public class WorkingHoursRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        return new Intent(context, WorkingHoursDetailTabsActivity.class);
    }
}
