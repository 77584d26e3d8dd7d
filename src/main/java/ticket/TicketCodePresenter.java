/*
 * On construction, reads the color and Ticket from the intent, applies the color, and shows the
 * ticket when present. The QR payload is JSON with a timestamp in seconds, the guid, and an md5 of
 * timestamp, guid and user id joined as text.
 */
package ticket;

import android.content.Intent;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Ticket;

import app.util3.AppLogger;

import com.valtevel.woworker.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketCodePresenter {

    private int color;

    private Ticket ticket;
    private final TicketCodeView view;

    public TicketCodePresenter(TicketCodeView view, Intent intent) {
        this.view = view;
        // readIntent must run first, since it sets color and ticket.
        readIntent(intent);
        view.setStatusColor(color);
        showTicketCode();
    }

    private String buildQrPayload() {
        JSONObject jsonObject = new JSONObject();
        // Whole seconds, so the payload and its hash change each second.
        long timeStamp = System.currentTimeMillis()/1000;
        String incidence = AppUtils.md5(timeStamp + ticket.getGuid() + ticket.getIdUser());
        try {
            jsonObject.put("timestamp", timeStamp);
            jsonObject.put("incidence", incidence);
            jsonObject.put("guid", ticket.getGuid());
        } catch (JSONException e) {
            AppLogger.logException("TicketCodePresenter", "json parse", e);
        }

        return jsonObject.toString();
    }

    private void showTicketCode() {
        // With no ticket in the intent, nothing is shown.
        if (ticket != null) {
            view.showContent();
            view.showTicket(ticket, buildQrPayload());
        }
    }

    private void readIntent(Intent intent) {
        // Falls back to colorPrimary when the intent has no color extra.
        color = intent.getIntExtra("color",
                view.getContext().getResources().getColor(R.color.colorPrimary));
        ticket = (Ticket) intent.getSerializableExtra("ticket");

    }
}
