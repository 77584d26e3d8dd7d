/*
 * Gives no-op defaults for two CoworkerListener callbacks, so a subclass overrides only the events
 * it needs.
 */
package app.coworkers;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;

public abstract class CoworkerCallbackAdapter implements CoworkerListener {

    @Override
    public void onCoworkersLoaded(ResponseCoworkers responseCoworkers) {

    }

    @Override
    public void onProfileRequested(UserInfo userInfo) {

    }

}
