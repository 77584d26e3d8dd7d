/*
 * Sends a block, silence or unblock choice for a user to the server and routes the reply to the
 * attached OptionListView. sendOption builds the request URL from the stored login session and
 * shows a sending message. It also puts the action type in a Bundle that travels with the request.
 * onBlockedUserLoaded adds the response to that same bundle, passes it to the view, and caches the
 * URL under a key built from the logged-in user's id.
 */
package app.useroption;

import app.popup.ActionOption;

import api.request.BlockedUserRequest;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class OptionRequestService
    implements OptionRequester, BlockedUserRequest.BlockedUserCallback
{
    private final Context context;
    private final DbHelper store;
    private OptionListView view;

    public OptionRequestService (Context context)
    {
        this.context = context;
        store = DbHelper.getInstance(context);
    }

    @Override
    public void sendOption (String targetId, int option, ActionOption optionType)
    {
        ResponseLogin session = ResponseLogin.getInstance(context);
        // Without a stored login, nothing is sent and the view gets no message and no loading
        // callback.
        if (session != null)
        {
            String sid = session.getSessionId();
            String version = ContextUtils.getVersionCode(context);
            String lan = ContextUtils.getLanguage(context);

            String url = RequestBuilder.buildBlockTypeRequest(sid, targetId, option, version, lan);

            if (view != null)
            {
                view.showMessage(AppSession.getSessionString("SENDING"));
            }

            Bundle extras = new Bundle();
            // The type comes back in onBlockedUserLoaded, and the presenter uses it to find the
            // holder whose callback gets the result.
            extras.putSerializable("option_type", optionType);

            BlockedUserRequest.requestBlockedUser(url, extras, this);
        }
    }

    @Override
    public void attachView (OptionListView view)
    {
        this.view = view;
    }

    @Override
    public void failureCall (HappyException error)
    {
        if (view != null)
        {
            view.errorService(error);
            view.finishLoading();
        }
    }


    //--------------------------------------- RESPONSE RECEIVER ----------------------------------//
    @Override
    public void onBlockedUserLoaded (ResponseBlockedUser response, Bundle extras, String url)
    {
        // With no view attached, the reply is dropped and the URL is not cached either.
        if (view != null)
        {
            ResponseLogin loginResponse = ResponseLogin.getInstance(context);
            if (loginResponse != null)
            {
                extras.putSerializable("option_response", response);
                view.showResult(extras);
                // The URL is cached only after the view has the result, and only while a login is
                // stored.
                store.putValue(CacheKeys.buildKey62(loginResponse.getId()), url);
            }
            // Loading ends whenever a view is attached, even if the login lookup failed.
            view.finishLoading();
        }
    }
}
