/*
 * Connects the list screen to its data source. The constructor registers itself as the
 * repository's callback target and reads the launch intent, which sets the header at once. restore
 * shows any cached JSON first, then reload fetches fresh data that returns through
 * onEvaluationsLoaded. Both paths end in populate, which rebuilds the headers and period map and
 * feeds them to one adapter created on first use.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Intent;
import android.text.TextUtils;

import app.evaluation2.EvaluationListAdapter;

import app.util3.AppLogger;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsListPresenter implements EvaluationsPresenter {

    private final EvaluationsListView view;
    private final EvaluationsRepository repository;
    /**
     * Starts at 206 and is replaced only from an origin_type extra, which falls back to 0 when
     * absent.
     */
    private int originType;
    private String evaluationId = "";
    /**
     * Empty or null means the user's own list; a non-empty value makes isEvaluatedUser true,
     * selects the cache entry and collapses the header.
     */
    private String evaluatedId = "";
    private String evaluatedName = "";

    /**
     * Rebuilt on every populate: one EvaluationHeader per evaluation in response order, with
     * periodsByHeader mapping each header to that evaluation's periods.
     */
    private ArrayList headers;
    private HashMap periodsByHeader;
    private EvaluationListAdapter adapter;

    public EvaluationsListPresenter(EvaluationsListView view, Intent intent) {
        this.view = view;
        this.repository = new EvaluationsRepositoryImpl(view.getContext());
        this.repository.attachView(this);
        // 206: the user's own evaluations
        this.originType = 206;
        readIntent(intent);
    }

    private void populate(ArrayList evaluations) {
        this.buildHeaders(evaluations);

        // The count is checked after buildHeaders, so an empty response replaces the header data
        // but leaves an existing adapter untouched and only shows the empty view.
        int count = evaluations.size();
        if (count > 0) {
            view.showList();

            if (adapter == null) {
                adapter = new EvaluationListAdapter(this.view.getActivity(), headers,
                        periodsByHeader, originType);
                view.showAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }

            this.view.expandGroups(adapter.getGroupCount());
        } else {
            this.view.showEmpty();
        }
    }

    private void buildHeaders(ArrayList evaluations) {
        headers = new ArrayList();
        periodsByHeader = new HashMap();

        for (Object obj: evaluations) {
            Evaluation evaluation = (Evaluation) obj;
            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(),
                    evaluation.getHelpDocumentUrl());
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            // An identifier extra opens that period's detail at once with origin type 206 and
            // previous_evaluations false, leaving every other field at its default.
            if (intent.hasExtra("identifier")) {
                String id = intent.getStringExtra("identifier");
                if (!TextUtils.isEmpty(id)) {
                    this.view.openDetail(Integer.parseInt(id), originType, false);
                }
            } else {
                // With start_animated present the extras are not read, so origin type stays 206
                // and the ids stay empty; getStringExtra gives null for a missing extra, which the
                // isEmpty checks treat as empty.
                if (!intent.hasExtra("start_animated")) {
                    originType = intent.getIntExtra("origin_type", 0);
                    evaluationId = intent.getStringExtra("evaluation_id");
                    evaluatedId = intent.getStringExtra("evaluated_id");
                    evaluatedName = intent.getStringExtra("evaluated_name");
                }
            }
        }

        this.view.showHeader(originType, evaluatedName);

        if (!TextUtils.isEmpty(evaluatedId)) {
            this.view.collapseHeader();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public int getOriginType() {
        return originType;
    }

    @Override
    public void reload() {
        repository.loadEvaluations(this.evaluatedId, this.evaluationId);
    }

    @Override
    public void startLoading(String dialogText, boolean allowCancel) {
        // Forwards the dialog text to the view's showError, which shows it as the loading message.
        this.view.showError(dialogText);
    }

    @Override
    public void onEvaluationsLoaded(ResponseUserEvaluations responseUserEvaluations) {
        populate(responseUserEvaluations.getEvaluations());
    }

    @Override
    public boolean isEvaluatedUser() {
        return !TextUtils.isEmpty(this.evaluatedId);
    }

    @Override
    public void restore() {
        // Cached JSON is shown only when it parses and has status 1; on a parse error the
        // exception is logged and the response built above is checked instead. reload runs in
        // every case, so fresh data can replace the cached view.
        String cache = repository.getCache(this.evaluatedId);
        if (!TextUtils.isEmpty(cache)) {
            ResponseUserEvaluations response = new ResponseUserEvaluations();
            try {
                response = JsonResponseParser.parseUserEvaluations(cache);
            } catch (HappyException e) {
                AppLogger.logException("EvaluationsListPresenter", "json parse", e);
            }
            if (response.getStatus() == 1) {
                populate(response.getEvaluations());
            }
        }
        reload();
    }
}
