/*
 * Callbacks through which the repository reports a loaded profile with its raw response text, the
 * end of loading, or an error.
 */
package app.profile.card;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileLoadListener
{
    void onProfileLoaded(ResponseProfile profile, String data);
    void finishLoading();
    void errorService(HappyException e);
}
