/*
 * Data source for the list: starts a fetch, holds one callback target and returns cached JSON.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

interface EvaluationsRepository {

    void loadEvaluations(String evaluatedId, String evaluationId);

    void attachView(EvaluationsPresenter view);

    String getCache(String evaluatedId);

}
