/*
 * Callbacks the skills interactor uses to report the loading state, service errors and an updated
 * profile.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface IProfileOptionSkillsPresenter {

    void finishLoading();
    void errorService(HappyException exception);
    void startLoading(String message, boolean isPerform);
    void reloadProfile(ResponseProfile profile);

}
