/*
 * Adds frame loading and a results listener to profile data access.
 */
package app.profile.frames;

import base.ProfileDataProvider;

public interface ProfileDataContract extends ProfileDataProvider {
    void loadUserData();
    void setListener(FramesView framesView);
}
