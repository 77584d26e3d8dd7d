/*
 * Builds a ticket Intent that opens either an existing ticket's detail screen or the add-ticket
 * screen, chosen by the item's detail.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import processaction2.ProcessActionItem;

public class TicketIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent;

        // True opens DetailTicketActivity by ticket GUID. False opens AddTicketActivity with the
        // category id, and passes the GUID separately.
        if (item.getDetail().openDetail()) {
            intent = new Intent(context, DetailTicketActivity.class);
            intent.putExtra("identifier", item.getDetail().getTicketGuid());
            // Sent as the String "10", so the receiver must read it with getStringExtra.
            intent.putExtra("type", String.valueOf(10));
        } else {
            intent = new Intent(context, AddTicketActivity.class);
            intent.putExtra("identifier", item.getDetail().getTicketCategoryId());
            intent.putExtra("is_process", true);
            intent.putExtra("guid", item.getDetail().getTicketGuid());
        }

        return intent;
    }
}
