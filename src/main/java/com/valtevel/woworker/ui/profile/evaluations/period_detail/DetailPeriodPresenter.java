/*
 * Drives the period detail screen: it owns a DetailPeriodModel, holds the current
 * UserPeriodComplete and renders it through an EvaluationDetailAdapter on the
 * EvaluationDetailView. On construction it attaches itself to the model and reads the intent
 * extras. If the cached copy of the period has status 1 it draws that copy at once, then asks the
 * model for fresh data, which arrives through updatePeriod. Adapter events come back through the
 * EvaluationItemListener methods, and onOpenQuestion maps a block type to one of four model
 * requests. The read-only flag, editability and help-document toggle are recomputed from the
 * current period and origin type on every render.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import evaluation.EvaluationCallback;
import evaluation.EvaluationDataView;
import evaluation.EvaluationDetailAdapter;
import evaluation.EvaluationDetailView;
import evaluation.EvaluationItemListener;

import ui.dialogs.DialogHelper;

class DetailPeriodPresenter implements EvaluationDataView, EvaluationItemListener {
    private final EvaluationCallback model;
    private final EvaluationDetailView view;
    /**
     * Set from the cache at startup and from showPeriod or updatePeriod; the model reads it
     * through getPeriod.
     */
    private UserPeriodComplete userPeriodComplete;
    private int originType;
    /**
     * An intent value of -1 means the screen was opened by period id and evaluated id rather than
     * by an existing user period; updatePeriod later replaces it with the returned id.
     */
    private int userPeriodId;
    private int periodId;
    private int evaluatedId;
    private boolean previousEvaluations;
    /**
     * Created on the first render and reused after that; later renders only swap in the new
     * period.
     */
    private EvaluationDetailAdapter adapter;

    public DetailPeriodPresenter(EvaluationDetailView view, Intent intent) {
        this.view = view;

        model = new DetailPeriodModel(view.getContext());
        // This runs before the cache check and the first request, because the model's callbacks
        // only reach a view that has been attached.
        model.onEvaluationLoaded(this);

        readIntent(intent);

        if (userPeriodId != -1) {
            // Reads the JSON stored by an earlier response for this user period through the
            // model's cache lookup.
            String jsonTicket = model.translate(String.valueOf(userPeriodId));
            if (!TextUtils.isEmpty(jsonTicket)) {
                try {
                    userPeriodComplete = JsonResponseParser.parseUserPeriodComplete(jsonTicket);
                } catch (HappyException e) {
                    // A parse failure is only logged, and the screen then waits for the network
                    // response.
                    AppLogger.logException("DetailPeriodPresenter", "json parse", e);
                }
                // Only a cached period with status 1 is drawn; onAnswerSelected uses the same
                // status test through getPeriod to decide whether to send the cached JSON for
                // comparison.
                if (userPeriodComplete != null && userPeriodComplete.getStatus() == 1) {
                    renderPeriod(userPeriodComplete);
                }
            }
        }
        // This runs whether or not a cached copy was drawn; periodId and evaluatedId are read from
        // the intent only when userPeriodId is -1 and otherwise stay 0.
        model.onAnswerSelected(userPeriodId, periodId, evaluatedId);
    }

    @Override
    public void showPeriod(UserPeriodComplete period) {
        userPeriodComplete = period;
        renderPeriod(period);
    }

    private void renderPeriod(UserPeriodComplete period) {
        // A null period is ignored. The three state updates run before the adapter is touched, and
        // the adapter captures originType and previousEvaluations when it is created; later
        // renders do not pass them again.
        if (period != null) {
            showEmptyState();
            hideMessage();
            updateCanEvaluate();

            if (adapter == null) {
                adapter = new EvaluationDetailAdapter(
                        view.getActivity(),
                        period,
                        originType,
                        previousEvaluations,
                        this::onBlockClicked,
                        this
                );
                view.setAdapter(adapter);
            } else {
                adapter.setPeriod(period);
            }
        }
    }

    @Override
    public void updatePeriod(UserPeriodComplete period) {
        userPeriodComplete = period;
        // The id is taken from the response, so later actions such as sendComment target the
        // period the server returned.
        userPeriodId = period.getId();
        renderPeriod(period);
    }

    @Override
    public void startLoading(String message, boolean cancellable) {
        view.showError(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showData() {
        // Leaves the screen by simulating the back button; the model calls this after a reviewer's
        // question request completes.
        view.getActivity().onBackPressed();
    }

    @Override
    public void showEmptyState() {
        // For example, a period with a non-empty help document URL passes true to setLoading,
        // while no period or an empty URL passes false.
        boolean hasHelpDoc = userPeriodComplete != null && !TextUtils.isEmpty(userPeriodComplete.getHelpDocumentUrl());
        view.setLoading(hasHelpDoc);
    }

    @Override
    public void showMessage(String text) {
        // The model passes the raw text of an onOpenEvaluation response here, and it is opened as
        // a URI.
        onDartClick(text);
    }

    @Override
    public void hideMessage() {
        // only origin type 207 with period states 0, 1 or 3
        boolean isReadOnly = userPeriodComplete != null && originType == 207 &&
                (userPeriodComplete.getState() == 0 || userPeriodComplete.getState() == 1 || userPeriodComplete.getState() == 3);
        view.setReadOnly(isReadOnly);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void refresh() {
        // Needs a current period, because its evaluator comment fills the dialog; this presenter
        // is passed as the dialog's listener.
        DialogHelper.showCommentInputDialog((BaseActivity) view.getActivity(), originType, userPeriodComplete.getEvaluatorComment(), 2, true, AppSession.getSessionString("SURE_TO_DONT_EVALUATE"), AppSession.getSessionString("DONT_EVALUATE_MSG"), this);
    }

    @Override
    public void onRevisionClick() {
        model.onOpenEvaluation(userPeriodId);
    }

    @Override
    public void onEvaluate(String evaluationId, String evaluatedId, String evaluatedName) {
        Intent intent = new Intent(view.getActivity(), EvaluationsListActivity.class);
        intent.putExtra("origin_type", originType);
        intent.putExtra("evaluation_id", evaluationId);
        intent.putExtra("evaluated_id", evaluatedId);
        intent.putExtra("evaluated_name", evaluatedName);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void onOpenQuestion(int blockType, String data, int option) {
        // the block type selects which request is sent
        switch (blockType) {
            // Types outside 0 to 3 match no case and send no request; only type 3 uses option.
            case 0:
                sendNote(data);
                break;
            case 1:
                sendEvaluation(data);
                break;
            case 2:
                sendComment(data);
                break;
            case 3:
                sendOption(data, option);
                break;
        }
    }

    @Override
    public UserPeriodComplete getPeriod() {
        return userPeriodComplete;
    }

    @Override
    public void onImageClick(ImageView imageView, String url) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        // Builds a one-image gallery from the URL, taking the file extension from the URL itself.
        files.add(new MultimediaFile(url, AppUtils.getFileExtension(url), true));
        FullScreenImageGalleryActivity.startWithImages(view.getActivity(), files, imageView, false, 0, 0);
    }

    @Override
    public void onDocumentClick(String url) {
        view.openFile(url, Uri.parse(url));
    }

    @Override
    public void onDartClick(String url) {
        view.openFile(url, Uri.parse(url));
    }

    @Override
    public void onNameClick(String name) {
        view.showAlert(AppSession.getSessionString("WARNING"), name);
    }

    private void readIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras are read only when the intent has a Bundle; without one every field keeps its
            // Java default, so userPeriodId is 0, not -1, and a missing extra also gives 0.
            userPeriodId = intent.getIntExtra("user_period_id", 0);
            previousEvaluations = intent.getBooleanExtra("previous_evaluations", false);
            if (userPeriodId == -1) {
                periodId = intent.getIntExtra("period_id", 0);
                evaluatedId = intent.getIntExtra("evaluated_id", 0);
            }
            originType = intent.getIntExtra("origin_type", 0);
            // The origin type is passed to showMessageRes as soon as it is read.
            view.showMessageRes(originType);
        }
    }

    private void updateCanEvaluate() {
        // For example, origin type 207 with previousEvaluations false makes the screen editable;
        // any other origin type, or a previous evaluation, does not.
        boolean canEvaluate = originType == 207 && !previousEvaluations;
        view.setEditable(canEvaluate);
    }

    private void openBlockDetail(int blockId) {
        Bundle args = new Bundle();
        args.putInt("origin_type", originType);
        // The block position comes from the clicked view's tag, and the whole current period is
        // passed serialized along with it.
        args.putInt("period_block_position", blockId);
        args.putSerializable("user_period_complete", userPeriodComplete);
        view.restoreState(args);
    }

    private void onBlockClicked(View v) {
        // The clicked view's tag must hold an Integer; the adapter receives this method as its
        // block click handler.
        openBlockDetail((int) v.getTag());
    }

    public void sendComment(String comment) {
        model.onOpenBlock(userPeriodId, comment);
    }

    public void sendNote(String comment) {
        model.onRequestAction(userPeriodId, comment);
    }

    public void sendEvaluation(String comment) {
        // Origin type 210 marks the request as a reviewer's, which makes the model leave the
        // screen on completion instead of redrawing it.
        model.onQuestionChanged(userPeriodId, comment, originType == 210);
    }

    public void sendOption(String comment, int pos) {
        model.onOptionClicked(userPeriodId, comment, pos);
    }
}
