/*
 * Builds an Intent for AddTicketActivity and passes the link identifier under the "identifier"
 * extra. DeepLinkRouter uses it for link type -9.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;

public class AddTicketRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, AddTicketActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
