/*
 * Fetches the cost-center list for the logged-in session and forwards the outcome to an attached
 * ListPresenter. requestCostCenters sends the request with this object as the callback. On success
 * the response goes to showData and then finishLoading is called; on failure finishLoading is
 * called and then errorService. With no view attached, results are dropped.
 */
package app.expense.filter;

import view.ListPresenter;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.DbHelper;

import network.expenses.ExpenseCostcenterApi;

import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import common.StringProvider;

public class CostCenterLoader implements ExpenseCostcenterApi.ExpenseCostcenterCallback {
    private ListPresenter view;
    private final Context context;
    private final DbHelper session;

    public CostCenterLoader(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void onCostcenterLoaded(ResponseExpenseCostcenter costcenter) {
        if (this.view != null) {
            this.view.showData(costcenter);
            this.view.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    public void requestCostCenters() {
        ResponseLogin session = this.getLogin();
        // Without a login nothing is sent and no callback fires, so the view never gets
        // finishLoading.
        if (session != null) {
            String request = RequestBuilder.buildPlainVersionRequest(session.getSessionId(), ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            if (this.view != null) {
                this.view.showMessage(StringProvider.getString("PREPARING"));
            }

            ExpenseCostcenterApi.fetchCostcenter(request, this);
        }
    }

    /**
     * Call before requestCostCenters, or the preparing message and the results are not shown.
     */
    public void attachView(ListPresenter view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException e) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(e);
        }

    }
}
