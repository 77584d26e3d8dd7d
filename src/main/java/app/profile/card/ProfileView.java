/*
 * Screen contract the profile-card presenter drives: an empty state, the profile's cards, paging
 * navigation when there is more than one card, and service errors.
 */
package app.profile.card;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseView;

public interface ProfileView extends BaseView
{
    void showEmpty(boolean visible);
    void showProfile(ResponseProfile profile);
    void showNavigation(boolean visible);
    void errorService(HappyException e);
}
