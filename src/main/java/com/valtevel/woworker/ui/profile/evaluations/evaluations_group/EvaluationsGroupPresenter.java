/*
 * Connects the evaluations screen to EvaluationsGroupModel. The constructor attaches itself to the
 * model and handles an optional numeric "identifier" extra. It then draws any cached JSON at once
 * if its status is 1, and starts a network refresh through showEmptyState. Fresh results come back
 * through showEvaluations. Each bind rebuilds the header list and the header-to-periods map; the
 * adapter is created on the first non-empty bind and only updated after that.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Intent;
import android.text.TextUtils;

import app.evaluation.EvaluationsAdapter;
import app.evaluation.EvaluationsPresenter;
import app.evaluation.EvaluationsScreen;
import app.evaluation.EvaluationsView;

import app.util3.AppLogger;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class EvaluationsGroupPresenter implements EvaluationsView {

    private final EvaluationsPresenter model;
    private final EvaluationsScreen view;
    private final int originType;
    private ArrayList headers;
    private HashMap periodsByHeader;
    private EvaluationsAdapter adapter;

    public EvaluationsGroupPresenter(EvaluationsScreen view, Intent intent) {
        this.view = view;
        this.model = new EvaluationsGroupModel(view.getContext());
        this.model.attachView(this);
        // This fixed origin type goes to the detail screen and, through getItemCount, to the
        // search screen.
        this.originType = 207;
        readIdentifier(intent);
        String userId = this.model.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            ResponseUserEvaluations response = new ResponseUserEvaluations();
            try {
                // On a parse failure the exception is logged and the freshly constructed instance
                // is kept; it is drawn only if its status is 1.
                response = JsonResponseParser.parseUserEvaluations(userId);
            } catch (HappyException exception) {
                AppLogger.logException("EvaluationsGroupPresenter", "json parse", exception);
            }
            if (response.getStatus() == 1) {
                bindEvaluations(response.getEvaluations());
            }
        }

        // Runs whether or not a cache was found, so a refresh is always requested after
        // construction.
        showEmptyState();
    }

    private void bindEvaluations(ArrayList evaluations) {
        // Headers are rebuilt before the adapter is touched, so the adapter and getStateLabel see
        // the same new list.
        buildHeaders(evaluations);
        if (evaluations.size() > 0) {
            view.showContent();
            if (adapter == null) {
                adapter = new EvaluationsAdapter(view.getActivity(), headers, periodsByHeader);
                view.setAdapter(adapter);
            } else {
                adapter.setData(headers, periodsByHeader);
            }
            view.selectGroup(adapter.getGroupCount());
        } else {
            view.showNoContent();
        }
    }

    /**
     * Creates one header per evaluation, in iteration order, from its title and help document URL,
     * and maps that header to the evaluation's periods.
     */
    private void buildHeaders(ArrayList evaluations) {
        headers = new ArrayList();
        periodsByHeader = new HashMap<>();
        Iterator it = evaluations.iterator();
        while(it.hasNext()) {
            Evaluation evaluation = (Evaluation) it.next();
            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(), evaluation.getHelpDocumentUrl());
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    private void readIdentifier(Intent intent) {
        if ((intent.getExtras() != null) && intent.hasExtra("identifier")) {
            String identifier = intent.getStringExtra("identifier");
            if (identifier != null) {
                try {
                    // A numeric value such as "15" leads to updateChildCount(15, 207), which opens
                    // the detail screen and finishes the activity. A non-numeric value is ignored
                    // and the list loads normally.
                    int userPeriodId = Integer.parseInt(identifier);
                    view.updateChildCount(userPeriodId, originType);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public String getStateLabel(int group) {
        EvaluationHeader evaluationHeader = (EvaluationHeader) headers.get(group);
        return evaluationHeader.getTitle();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public int getItemCount() {
        return originType;
    }

    @Override
    public void showEmptyState() {
        model.loadEvaluations();
    }

    @Override
    public void showEvaluations(ResponseUserEvaluations response) {
        bindEvaluations(response.getEvaluations());
    }

    @Override
    public void startLoading(String loadingMessage, boolean showLoadingMessage) {
        view.showError(loadingMessage);
    }

}
