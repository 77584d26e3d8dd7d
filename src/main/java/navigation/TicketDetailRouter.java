/*
 * Builds an Intent for DetailTicketActivity for link type 10. It passes the identifier and the raw
 * type string under "identifier" and "type".
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

class TicketDetailRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("type", data.getType());
        return intent;
    }
}
