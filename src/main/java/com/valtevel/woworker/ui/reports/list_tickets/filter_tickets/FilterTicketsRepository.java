/*
 * Loads the filter form definition for a ticket category and reports back to the attached
 * presenter. loadFields builds a request URL from the session id, category, app version code and
 * language. It then shows a loading message and starts GenericFieldsLoader with itself as the
 * callback. On success the response goes to showFields, on failure to errorService, and each path
 * ends the loading state. attachView must run first, or results are dropped.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Context;

import app.storage2.DbHelper;
import app.tickets2.GenericFieldsLoader;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class FilterTicketsRepository implements FilterTicketsDataSource, GenericFieldsLoader.GenericFieldsCallback {

    private final Context context;
    private final DbHelper session;

    private FilterTicketsView view;

    public FilterTicketsRepository(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void onGenericFields(ResponseGenericFields response) {
        // Results arrive after the request finishes. With no attached view, they are ignored.
        if (view != null) {
            view.showFields(response);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(FilterTicketsView view) {
        this.view = view;
    }

    @Override
    public void loadFields(int category) {
        ResponseLogin user;
        // Without stored login data, no request is made and no loading is shown.
        if ((user = getUserData()) != null) {
            String url = RequestBuilder.buildTicketCategoryVersionRequest(user.getSessionId(), category,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);

            }
            GenericFieldsLoader.loadGenericFields(url, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
