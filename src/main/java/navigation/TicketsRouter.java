/*
 * Builds an Intent for TabsTicketsActivity with the link identifier under "identifier".
 * DeepLinkRouter uses it for link type -8.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

public class TicketsRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, TabsTicketsActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
