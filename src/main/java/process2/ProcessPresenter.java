/*
 * Loads process data cache-first. loadProcessWall returns the wall cached in DbHelper at once and
 * also starts a network request. onWallProcessLoaded stores and shows the fresh wall only when its
 * text differs from the cached one. requestDetail sends a process-info request and keeps the
 * Process in the bundle so onProcessStepLoaded can show it. Every call to the view is skipped
 * while no view is attached. Without a ResponseLogin, no request is sent.
 */
package process2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWallProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import process.ProcessStepService;
import process.WallProcessService;

public class ProcessPresenter implements ProcessDataSource, WallProcessService.WallProcessCallback, ProcessStepService.ProcessStepCallback {

    private final Context context;
    private final DbHelper model;
    private ProcessView view;

    public ProcessPresenter(Context context) {
        this.context = context;
        model = DbHelper.getInstance(context);
    }

    @Override
    public void onWallProcessLoaded(ResponseWallProcess wall, Bundle oneTimeExtras, String response) {
        if (view != null) {
            // An unchanged response causes no cache write and no redraw. The cache key joins the
            // category id and the login id, so users don't share entries.
            if (!response.equals(oneTimeExtras.getString("cache"))) {
                ResponseLogin responseLogin = getLogin();
                if (responseLogin != null) {
                    model.putValue(CacheKeys.processWallKey(oneTimeExtras.getString("category_id"), responseLogin.getId()), response);
                }
                view.showWall(wall);
            }
            // finishLoading runs whether or not the wall changed.
            view.finishLoading();
        }
    }

    @Override
    public void onProcessStepLoaded(BaseDto response, Bundle oneTimeExtras) {
        if (view != null) {
            // Shows the Process sent with the request, not data from the response.
            Process process = (Process) oneTimeExtras.getSerializable("Process");
            if (process != null) {
                view.showProcess(process);
            }
            view.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void requestDetail(Process process) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildProcessInfoRequest(login.getSessionId(), process.getId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                // The loader is shown before the request, and finishLoading or failureCall later
                // hides it.
                view.showLoading(AppSession.getSessionString("LOADING"));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("Process", process);
            ProcessStepService.loadProcessStep(request, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (view != null) {
            view.finishLoading();
            view.errorService(happyException);
        }
    }

    @Override
    public ResponseWallProcess loadProcessWall(String idCategory) {
        ResponseWallProcess wall = null;

        ResponseLogin responseLogin = getLogin();
        if (responseLogin != null) {
            String response = model.getValue(CacheKeys.processWallKey(idCategory, responseLogin.getId()));
            try {
                // If parsing throws HappyException, its stack trace is printed and the cached wall
                // stays null.
                wall = JsonResponseParser.parseWallProcess(response);
            } catch (HappyException e) {
                e.printStackTrace();
            }


            String request = RequestBuilder.buildCategoryOptionalRequest(responseLogin.getSessionId(), idCategory, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            // The loader is shown only when nothing is cached, because any cached wall is returned
            // for immediate display.
            if (TextUtils.isEmpty(response) && view != null) {
                view.showLoading(AppSession.getSessionString("LOADING"));
            }

            Bundle bundle = new Bundle();
            // The cached text travels with the request so the callback can compare it with the
            // fresh response.
            bundle.putString("cache", response);
            bundle.putString("category_id", idCategory);
            WallProcessService.loadWallProcess(request, bundle, this);

        }

        // Returns the cached wall, or null, before the network answer arrives.
        return wall;
    }

    @Override
    public void attachView(ProcessView view) {
        this.view = view;
    }
}
