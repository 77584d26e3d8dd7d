/*
 * Requests the ticket type tree for an id and version code and reports the type whose category key
 * matches a requested category. requestTicketCategory shows a preparing text, stores the category
 * in a Bundle and starts TicketSummaryCall with this object as callback; onTicketSummary reads the
 * category back, searches the returned types and passes the result to the listener. On failure the
 * loading state ends and an error alert is shown instead.
 */
package app.ticket;

import app.tickets2.TicketSummaryCall;

import base.BaseView;

import android.os.Bundle;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import com.valtevel.woworker.utils.AppUtils;
import app.util3.RequestBuilder;

/**
 * Resolves the TypeTicket matching a category.
 */
public class TicketCategoryPresenter implements TicketSummaryCall.TicketSummaryCallback {

    public interface TicketSelectionListener {
        /**
         * Receives null when no type in the tree has the category.
         */
        void onTicketFound(final TypeTicket ticket);
    }

    private final TicketSelectionListener listener;
    private final BaseView view;

    public TicketCategoryPresenter(final TicketSelectionListener listener, final BaseView view) {
        this.listener = listener;
        this.view = view;
    }

    // Depth-first search through the ticket type tree
    private TypeTicket findTicketByCategory(final int category, final ArrayList ticketTypes) {
        TypeTicket result = null;
        // The loop stops at the first match, so the first hit in pre-order wins. Example: roots A
        // (category 1, child B with category 5) and C (category 5); searching 5 returns B and
        // never reaches C. A child search that finds nothing leaves result null and the loop moves
        // on; getChildren must not return null.
        for (int len = 0; len < ticketTypes.size() && (result == null); len++) {
            TypeTicket ticketType = (TypeTicket) ticketTypes.get(len);
            if (ticketType.getTicketCategoryKeyId() == category) {
                result = ticketType;
            } else if (!ticketType.getChildren().isEmpty()) {
                result = findTicketByCategory(category, ticketType.getChildren());
            }
        }
        return result;
    }

    public void requestTicketCategory(int id, int category, String versionCode) {
        String url = RequestBuilder.buildTicketTypesUrl(versionCode, id,
                ContextUtils.getLanguage(view.getContext()), AppUtils.getTimezoneOffsetHours());
        // The preparing text goes through showError; both callbacks end it with finishLoading.
        view.showError(AppSession.getSessionString("PREPARING"));
        Bundle bundle = new Bundle();
        // The category travels with the request in the bundle, so each response is searched for
        // the category it was asked for.
        bundle.putInt("category_ticket", category);
        TicketSummaryCall.loadTicketSummary(url, bundle, this);
    }

    @Override
    public void onTicketSummary(final ResponseTicketTypes response, final Bundle argumentsBundle, final String headerExceptionsFormat) {
        view.finishLoading();
        TypeTicket ticketType = findTicketByCategory(argumentsBundle.getInt("category_ticket"), response.getTypeTickets());
        listener.onTicketFound(ticketType);
    }

    @Override
    public void failureCall(HappyException error) {
        view.finishLoading();
        view.showAlert(AppSession.getSessionString("ERROR"), error.getMessage());
    }
}
