/*
 * Lists the user's legal document histories in an expandable list and opens one for reading or
 * accepting when a row is tapped. showLegalItems receives the histories through the LegalView
 * interface and splits them into the group and child lists the adapter reads. A tap resolves the
 * clicked response, then on a background thread asks the experiment helper which detail screen to
 * open and whether acceptance is allowed, and posts the launch to the main thread. An OK result
 * from LegalActivity makes the presenter reload.
 */
package com.valtevel.woworker.ui.settings.legal;

import app.base.BaseActivity;

import app.binding.ExpandableListBinding2;

import app.legal2.LegalPresenter;
import app.legal2.LegalView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.BravoVioJavaHelper;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Objects;

import app.util3.AppSession;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import app.bravovio2.ScreenLegalTextDetail;

import org.koin.java.KoinJavaComponent;

import models.LegalVersionResponse;

public class SettingsLegalActivity extends BaseActivity implements LegalView {
    private ExpandableListBinding2 binding;
    private LegalExpandableAdapter adapter;
    private LegalPresenter presenter;
    /**
     * Group list handed to the adapter; rebuilt on each non-empty showLegalItems.
     */
    private ArrayList histories;
    /**
     * Parallel to histories: for each history, its responses across all versions except the first
     * one, which the group header already shows.
     */
    private ArrayList responsesByHistory;

    public void showContent() {
        // contentLayout holds the empty state; showContent and showEmpty always set it and the
        // list to opposite visibility.
        binding.contentLayout.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showLegalItems(final ArrayList items) {
        // An empty list only switches to the empty state; the old adapter is left in place but the
        // list is hidden.
        if (items.size() == 0) {
            showEmpty();
        } else {
            showContent();
            buildLists(items);
            // A new adapter is built each time, so reloaded data replaces all rows.
            adapter = new LegalExpandableAdapter(
                    this, histories, responsesByHistory, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this items list, so the accept check compares against
                    // the same data that built the rows.
                    onChildClick(v, items);
                }
            }
            );
            binding.listView.setAdapter(adapter);
        }
    }

    private void buildLists(ArrayList items) {
        histories = new ArrayList();
        responsesByHistory = new ArrayList();
        for (Object item : items) {
            LegalHistory history = (LegalHistory) item;
            ArrayList responses = new ArrayList();
            histories.add(history);

            if (history.getVersions().size() > 0) {
                // Versions are walked in order, each with its responses in order, so entry 0 is
                // version 0's response 0, the header's pair. For example, version A with responses
                // a1 and a2 and version B with b1 give a1, a2, b1, and removing the first leaves
                // children a2 and b1.
                for (int y = 0; y < history.getVersions().size(); y++) {
                    LegalVersion version = history.getVersions().get(y);
                    for (LegalResponse response : version.getResponses()) {
                        responses.add(new LegalVersionResponse(version, response));
                    }
                }
            }
            // La primera respuesta ya se muestra en la cabecera del grupo
            if (responses.size() > 0) {
                responses.remove(0);
            }
            responsesByHistory.add(responses);
        }
    }

    protected void onChildClick(View v, ArrayList items) {
        LegalVersionResponse item;
        // A child row's item sits on its ChildViewHolder tag; a group header's container carries
        // the LegalVersionResponse directly.
        if (v.getTag() instanceof LegalExpandableAdapter.ChildViewHolder) {
            LegalExpandableAdapter.ChildViewHolder holder =
                    (LegalExpandableAdapter.ChildViewHolder) v.getTag();
            item = (LegalVersionResponse) holder.getTag();
        } else {
            item = (LegalVersionResponse) v.getTag();
        }

        onItemClick(items, item);

    }

    private void onItemClick(ArrayList items, LegalVersionResponse item) {
        MainThreadPoster poster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        BravoVioJavaHelper helper = KoinJavaComponent.get(BravoVioJavaHelper.class);

        // The helper lookup and accept check run off the main thread; handleItemClick posts the
        // chosen launch back through the poster.
        executor.runAndQuit(() -> handleItemClick(helper, item, items, poster));
    }

    private void openComposeEntry(LegalVersionResponse item, boolean acceptEnabled) {
        openComposeFlow(item, acceptEnabled);
    }

    private void openLegalDetail(LegalVersionResponse item, boolean acceptEnabled) {
        openLegalActivity(item, acceptEnabled);
    }

    private void handleItemClick(BravoVioJavaHelper helper, LegalVersionResponse item, ArrayList items, MainThreadPoster poster) {
        boolean enabled = helper.isEnabled();
        // Computed before branching, so both screens get the same editable flag.
        boolean acceptEnabled = isLatestAccepted(item, items);
        if (enabled) {
            poster.post(() -> openComposeEntry(item, acceptEnabled));
        } else {
            poster.post(() -> openLegalDetail(item, acceptEnabled));
        }
    }

    private void openComposeFlow(LegalVersionResponse item, boolean acceptEnabled) {
        Intent intent = ComposeEntryActivity.Companion.createIntent(
                getContext(),
                new ScreenLegalTextDetail(item.getVersion().getId(), acceptEnabled)
        );
        // Launched without a result callback, so unlike openLegalActivity this path does not call
        // onLegalResult or trigger a reload.
        launcher.launch(intent);
    }


    /**
     * True only when the item's version is the first version of some history and the item's
     * response has the same date as that version's first response. For a header click, the item is
     * that very pair, so the result is true; an older response of the same version with a
     * different date gives false.
     */
    private boolean isLatestAccepted(LegalVersionResponse item, ArrayList items) {
        boolean out = false;
        if (!items.isEmpty()) {
            ArrayList<LegalVersion> versions = new ArrayList<>();
            String id = item.getVersion().getId();
            String responseId = "";
            // Each history must have at least one version, since versions.get(0) is read. The loop
            // stops at the first history whose first version id matches; with no match, responseId
            // ends as the last history's id and the check below fails.
            for (Object response : items) {
                LegalHistory history = (LegalHistory) response;
                versions = history.getVersions();
                responseId = versions.get(0).getId();
                if (Objects.equals(responseId, id)) {
                    break;
                }
            }

            // The id is compared again because the loop can end without a match.
            if (!versions.isEmpty() && Objects.equals(responseId, id)) {
                ArrayList<LegalResponse> responses = versions.get(0).getResponses();
                if (!responses.isEmpty()) {
                    LegalResponse latest = responses.get(0);
                    // Dates are compared with Objects.equals, so two null dates count as equal.
                    out = Objects.equals(latest.getDate(), item.getResponse().getDate());
                }
            }
        }

        return out;
    }

    private void onLegalResult(ActivityResult it) {
        // Only RESULT_OK reloads; a cancelled detail screen leaves the list unchanged.
        if (it.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    private void openLegalActivity(LegalVersionResponse item, boolean acceptEnabled) {
        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra("versionId", item.getVersion().getId());
        intent.putExtra("legal_response", item.getResponse());
        intent.putExtra("isEditable", acceptEnabled);
        // The result goes to onLegalResult, which reloads the histories only on RESULT_OK.
        launcher.launch(intent, result -> onLegalResult(result));
    }




    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        setToolbarTitleColored(AppSession.getSessionString("LEGAL_TEXTS"), AppUtils.primaryColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpandableListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // Created last, after the binding and toolbar exist, because the list methods of this view
        // write to the binding.
        presenter = new LegalPresenter(this);
    }
}
