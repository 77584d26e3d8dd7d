/*
 * Callbacks a coworker list raises for profile requests, loaded coworker responses and taps on a
 * single coworker.
 */
package app.coworkers;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;

public interface CoworkerListener {
    void onProfileRequested(UserInfo user);

    void onCoworkersLoaded(ResponseCoworkers response);

    void onCoworkerSelected(Coworker coworker);
}
