/*
 * Drives the profile-card screen. The constructor wires a repository back to this presenter and
 * takes a profile and id from the launching intent. When an id is present, it replaces the
 * intent's profile with locally stored JSON before asking the repository to fetch a fresh copy. A
 * fetched profile has its raw text stored and is shown again only when its Gson form differs from
 * the current one. getCodeValue turns one card's code contents into either a bare value or a JSON
 * string, optionally stamped with the time and a derived key.
 */
package app.profile.card;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.content2.DefaultContent2;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.util3.AppLogger;
import app.util3.JsonResponseParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCardPresenter implements ProfileLoadListener
{
    private final ProfileView view;
    private String profileId;
    private ProfileRepository repository;
    private ResponseProfile profile;
    private final int typeValue = 0;
    private final int typeTimestamp = 1;

    public ProfileCardPresenter(ProfileView view, Intent intent)
    {
        this.view = view;
        this.repository = new ProfileRepository(view.getContext());
        this.repository.setListener(this);
        readIntent(intent);
        if (!TextUtils.isEmpty(profileId))
        {
            String value = repository.getApi().getLocalValue(profileId);
            // If parsing fails, the exception is logged and the profile read from the intent is
            // kept; the network load starts either way.
            try
            {
                profile = JsonResponseParser.parseProfileData(value);
            }
            catch(HappyException ex)
            {
                AppLogger.logException("ProfileCardPresenter", "json parse", ex);
            }
            repository.loadProfile(profileId);
        }
    }

    private String buildCodeJson(int position, boolean hasTimestamp)
    {
        JSONObject json = new JSONObject();
        // The time is in seconds since the epoch. When no login is stored, the key stays empty but
        // is still written.
        long ts = System.currentTimeMillis() / 1000;
        String key = "";
        ResponseLogin info = repository.getLogin();
        if (info != null)
        {
            key = AppUtils.md5(ts + info.getCompany().getId());
        }
        try
        {
            ArrayList<DefaultContent2> list = profile.getCards().get(position).getCodeContents();
            // Entries go in list order, and a repeated key keeps the last value. Content keys
            // named timestamp or key are overwritten when the stamp is added. On JSONException,
            // whatever was already put is returned.
            for (DefaultContent2 item : list)
            {
                json.put(item.getKey(), item.getValue());
            }
            if (hasTimestamp)
            {
                json.put("timestamp", ts);
                json.put("key", key);
            }
        }
        catch(JSONException ex)
        {
            AppLogger.logException("ProfileCardPresenter", "json parse", ex);
        }
        return json.toString();
    }

    private void readIntent(Intent intent)
    {
        profile = (ResponseProfile) intent.getSerializableExtra("profile_data");
        profileId = intent.getStringExtra("profile_id");
    }

    @Override
    public void onProfileLoaded(ResponseProfile profileData, String originalData)
    {
        String key = CacheKeys.profileKey(profileData.getId());
        repository.getApi().putValue(key, originalData);
        if (profile != null)
        {
            Gson gson = new Gson();
            // Comparing Gson output treats equal content as unchanged, so an identical response
            // causes no redraw.
            if (!gson.toJson(profile).equals(gson.toJson(profileData)))
            {
                profile = profileData;
                updateView();
            }
        }
        else
        {
            profile = profileData;
            updateView();
        }
    }

    /**
     * For type 0, one content gives its bare value and more give stamped JSON. For type 1, a
     * nonzero hasTimestamp gives stamped JSON; otherwise one content gives the bare value and more
     * give unstamped JSON. Any other type returns an empty string. Zero contents take the JSON
     * route, giving {} plus any stamp.
     */
    public String getCodeValue(int position)
    {
        String value = "";
        if (profile.getCards().get(position).getCodeType() == typeValue)
        {
            if (profile.getCards().get(position).getCodeContents().size() == 1)
            {
                value = profile.getCards().get(position).getCodeContents().get(0).getValue();
            }
            else
            {
                value = buildCodeJson(position, true);
            }
        }
        else if (profile.getCards().get(position).getCodeType() == typeTimestamp)
        {
            if (profile.getCards().get(position).hasTimestamp() != 0)
            {
                value = buildCodeJson(position, true);
            }
            else
            {
                if (profile.getCards().get(position).getCodeContents().size() == 1)
                {
                    value = profile.getCards().get(position).getCodeContents().get(0).getValue();
                }
                else
                {
                    value = buildCodeJson(position, false);
                }
            }
        }
        return value;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    public void updateView()
    {
        if (profile != null && profile.getCards().size() > 0)
        {
            view.showEmpty(false);
            // Paging controls appear only when there is more than one card.
            view.showNavigation(profile.getCards().size() > 1);
            view.showProfile(profile);
        }
        else
        {
            view.showEmpty(true);
        }
    }
}
