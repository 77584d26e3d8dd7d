/*
 * Callbacks the presenter drives on the list screen: header setup, group expansion, switching
 * between list and empty view, attaching the adapter, error reporting and opening a period's
 * detail.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import app.evaluation2.EvaluationListAdapter;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsListView extends BaseView {

    void showHeader(int originType, String evaluatedName);
    void expandGroups(int count);
    void errorService(HappyException ex);
    void openDetail(int userPeriodId, int originType, boolean previousEvaluations);

    void showList();

    void showEmpty();

    void showAdapter(EvaluationListAdapter adapter);

    void collapseHeader();
}
