/*
 * Loads a profile for the presenter: it holds the local DbHelper store, reads the saved login,
 * sends the profile request and turns its callbacks into ProfileLoadListener calls. setListener
 * must run before a response arrives, since both callbacks call the listener directly.
 */
package app.profile.card;

import api.request.ProfileRequest2;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.storage2.DbHelper;
import app.util3.RequestBuilder;
import app.util3.ContextUtils;

public class ProfileRepository implements ProfileRequest2.ProfileCallback
{
    private final Context context;
    private ProfileLoadListener l;
    private final DbHelper api;

    public ProfileRepository(Context context)
    {
        this.context = context;
        this.api = DbHelper.getInstance(context);
    }

    public DbHelper getApi() {
        return api;
    }

    public ResponseLogin getLogin()
    {
        return ResponseLogin.getInstance(context);
    }

    public void loadProfile(String profileId)
    {
        ResponseLogin info = getLogin();
        // Without a saved login nothing is sent, so no callback ever reaches the listener.
        if (info != null)
        {
            ProfileRequest2.fetchProfile(RequestBuilder.buildUserIdRequest(profileId, info.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), this);
        }
    }

    public void setListener(ProfileLoadListener l) {
        this.l = l;
    }

    @Override
    public void failureCall(HappyException e)
    {
        l.finishLoading();
        if (l != null)
        {
            l.errorService(e);
        }
    }

    @Override
    public void onProfileLoaded(ResponseProfile profile, String original)
    {
        l.finishLoading();
        // Both results first end loading. Only a non-null profile with status 1 is delivered;
        // anything else is reported as an UnknownException.
        if (profile != null && profile.getStatus() == 1)
        {
            l.onProfileLoaded(profile, original);
        }
        else
        {
            UnknownException e = new UnknownException();
            l.errorService(e);
        }
    }

}
