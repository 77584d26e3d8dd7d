/*
 * Sends the ticket form requests and passes each result to the bound AddTicketView. Each request
 * method reads the stored login and does nothing without one. Otherwise it builds a request string
 * with the session id, app version code and language, shows a loading message if a view is bound,
 * and starts a service call with this object as the callback. Each callback hands the response to
 * the view and ends loading, or drops it when no view is bound, so bindView must come before the
 * requests whose results should show. Failures reach failureCall as a HappyException.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.digitalsign.InitDigitalSignService;
import app.digitalsign.SignStatusService;
import app.digitalsign.VerifierInfoService;
import app.storage2.DbHelper;
import app.tickets2.ActionTicketFieldsCall;
import app.tickets2.GenericFieldsCall;
import app.tickets2.TicketItemLoader;
import app.tickets2.TicketMultiLoader;
import app.tickets2.TicketSummaryCall;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Realiza las peticiones del formulario de reportes y notifica los resultados a la vista
 */
class AddTicketPresenter implements AddTicketModel,
TicketSummaryCall.TicketSummaryCallback,
        GenericFieldsCall.GenericFieldsCallback,
        TicketMultiLoader.TicketMultiCallback,
         TicketItemLoader.TicketItemCallback,
        VerifierInfoService.VerifierInfoCallback,
        InitDigitalSignService.InitDigitalSignCallback,
        SignStatusService.SignStatusCallback,
        ActionTicketFieldsCall.ActionTicketFieldsCallback
{

    /**
     * Supplies the version code, language, stored login and database helper.
     */
    private final Context context;
    private final DbHelper sessionManager;
    /**
     * Null until bindView; each callback checks it, and results that arrive while it is null are
     * dropped.
     */
    private AddTicketView view;

    public AddTicketPresenter(@NonNull final Context context) {
        this.context = context;
        this.sessionManager = DbHelper.getInstance(context);
    }

    /**
     * Gets verifier info
     */
    private void loadSignData() {
        // The verifier lookup sends a plain acknowledgement request carrying only session, version
        // and language; the reply comes back in onVerifierInfo.
        ResponseLogin userData = getUserData();

        if (userData != null) {
            String contents = RequestBuilder.buildAckRequest(userData.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            VerifierInfoService.getVerifierInfo( contents, this);
        }
    }

    @Override
    public void onInitDigitalSign(@NonNull ResponseInitDigitalSign response) {
        // This callback, like the summary, verifier and sign-status ones, ends loading before
        // handing over the result; the others hand over first.
        if (view != null) {
            view.finishLoading();
            view.onSignInitialized(response);
        }
    }

    @Override
    public void onTicketDetail(@NonNull ResponseTicketItem response) {
        if (view != null) {
            // A ticket detail response is reported to the view as a created ticket.
            view.onTicketCreated(response);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketSummary(@NonNull ResponseTicketTypes response, @Nullable Bundle extras, @NonNull String fromWhere) {
        if (view != null) {
            view.finishLoading();
            view.onTicketTypesLoaded(response);
        }
    }

    @Override
    public void onVerifierInfo(@NonNull ResponseVerifierInfoUser response) {
        if (view != null) {
            view.finishLoading();
            view.onVerifiersLoaded(response);
        }
    }

    @Override
    public void onSignStatusLoaded(@NonNull ResponseCheckSignStatus response) {
        if (view != null) {
            view.finishLoading();
            view.onSignStatusChecked(response);
        }
    }

    @Override
    public void onTicketList(@NonNull ArrayList ticketItems, int ticketCount) {
        // The item list and its count are passed to the view as validation errors.
        if (view != null) {
            view.onValidationErrors(ticketItems, ticketCount);
            view.finishLoading();
        }
    }

    @Override
    public void loadCategoryChildren(int typeId) {
        // Only type 1 loads child data, the verifier list; every other type id does nothing.
        if (typeId == 1) {
            loadSignData();
        }
    }

    @Override
    public void loadCategory(int ticketId) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Fetches the dynamic fields of one category; the reply comes back in onGenericFields.
            String params = RequestBuilder.buildTicketCategoryIdRequest(userData.getSessionId(),
                    ticketId, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            GenericFieldsCall.loadGenericFields(params, this);
        }
    }

    @Override
    public void onGenericFields(ResponseGenericFields fields) {
        if (view != null) {
            view.onFieldsLoaded(fields);
            view.finishLoading();
        }
    }

    @Override
    public void attachFiles(@NonNull String contents, @NonNull String token, boolean status, int levelId, @NonNull ArrayList ticketFields) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Sends file contents, token, status, level and fields for a ticket level; the reply
            // arrives in onTicketItem and is shown as an update.
            String params = RequestBuilder.buildTicketLevelRequest(userData.getSessionId(),
                    contents, token, status, levelId, ticketFields,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            TicketItemLoader.loadTicketItem(params, this);
        }
    }


    @Override
    public void saveTicket(int ticketId, @NonNull String sign, int typeId, int page, @NonNull ArrayList fieldAnswer) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Submits the answers of one form page; typeId and page go both into the request and
            // to the loader call.
            String params = RequestBuilder.buildTicketFormOptionsRequest(userData.getSessionId(),
                    ticketId, sign, typeId,
                    page, fieldAnswer, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("SENDING"), false);
            }
            TicketMultiLoader.loadTickets(params, typeId, page, this);
        }
    }


    @Override
    public void onTicketMessage(@NonNull String message) {
        if (view != null) {
            view.showMessage(message);
            view.finishLoading();
        }
    }

    /**
     * Asocia el view a la vista para disparar las acciones a la vista desde el modelo
     *
     * @param baseView vista que recibe los resultados
     */
    @Override
    public void bindView(AddTicketView baseView) {
        this.view = baseView;
    }

    /**
     * Carga los campos dinamicos por el repositorio
     *
     * @param categoryAction Acción del formulario
     * @param action         acción dinámicas
     */
    @Override
    public void updateProcessStatus(@NonNull String categoryAction, int action, int state) {

        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The state is sent as text with a fixed 0 after it; the loader gets no action and
            // false, and onActionTicketFields passes on only the response.
            String params = RequestBuilder.buildTicketFormRequest(userData.getSessionId(), action, categoryAction, String.valueOf(state), 0, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            ActionTicketFieldsCall.loadActionTicketFields(params, null, false, this);
        }
    }


    @Override
    public void onActionTicketFields(ResponseGenericFields response, ActionTicket action, boolean actionTicket) {
        if (view != null) {
            view.onGenericFieldsLoaded(response);
            view.finishLoading();
        }
    }


    @Override
    public void failureCall(@NonNull HappyException exception) {
        // Shared failure path: the view shows the error, then its loader is removed.
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    /**
     * Carga la lista de reportes
     *
     * @param action acción dinámicas
     */
    @Override
    public void selectCategory(int action) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The category list reply arrives in onTicketSummary, which ignores the extras and
            // origin it receives.
            String params = RequestBuilder.buildTicketCategoryRequest(userData.getSessionId(), action, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            TicketSummaryCall.loadTicketSummary(params, null, this);

        }
    }

    /**
     * Obtiene el usuario actual
     *
     * @return datos de sesión del usuario
     */
    @Override
    public ResponseLogin getUserData() {
        // Read afresh on every request, so the request methods stop doing anything once this
        // returns null.
        return ResponseLogin.getInstance(context);
    }

    /**
     * Comprueba el estado de firma del ticket
     *
     * @param guidTicket guid del ticket
     */
    @Override
    public void loadTicket(@NonNull String guidTicket) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The request carries the ticket guid; the reply arrives in onSignStatusLoaded.
            String params = RequestBuilder.buildGuidVersionRequest(userData.getSessionId(), guidTicket, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            SignStatusService.checkSignStatus(params, this);
        }
    }


    @Override
    public void onTicketItem(@NonNull ResponseTicketItem response) {
        if (view != null) {
            // A ticket item response is reported to the view as an updated ticket.
            view.onTicketUpdated(response);
            view.finishLoading();
        }
    }

    @Override
    public void assignUser(int userId, @NonNull String sign) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Sends the user id as text, together with the sign value, to start a digital
            // signature; the reply arrives in onInitDigitalSign.
            String params = RequestBuilder.buildUserInfoGuidRequest(userData.getSessionId(), String.valueOf(userId), sign,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            InitDigitalSignService.initDigitalSign(params, this);
        }
    }


}
