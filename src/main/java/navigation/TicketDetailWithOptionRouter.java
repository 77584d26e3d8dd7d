/*
 * Builds an Intent for DetailTicketActivity for link type 18. It passes the identifier and the raw
 * type string, and adds "option" only when the link's option is neither null nor empty.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

class TicketDetailWithOptionRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        intent.putExtra("type", data.getType());
        if (!TextUtils.isEmpty(data.getOption())) {
            intent.putExtra("option", data.getOption());
        }
        return intent;
    }
}
