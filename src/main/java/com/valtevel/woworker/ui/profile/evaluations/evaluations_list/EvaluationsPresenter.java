/*
 * Calls made on the presenter: the view asks for restore, reload, origin type and evaluated-user
 * status, while the repository reports loading, results and errors.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsPresenter {

    void errorService(HappyException exception);
    void finishLoading();
    int getOriginType();
    void reload();
    void startLoading(String dialogText, boolean allowCancel);
    void onEvaluationsLoaded(ResponseUserEvaluations responseUserEvaluations);

    boolean isEvaluatedUser();

    void restore();
}
