/*
 * Hosts the awards list, acting both as the awards presenter's view and as the listener for taps
 * on the cards. onCreate builds the presenter only when arguments are present, and onViewCreated
 * asks it to load the awards, which come back through setAwardsAdapter. A vote tap goes to
 * presenter.addVote. After a successful vote a dialog is shown, and confirming it calls
 * refreshVotes, which passes the merged voted ids to setAwards so the adapter can mark them.
 */
package app.awards2;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.RecyclerBinding;
import app.rewards.AwardListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class AwardsFragment extends BaseFragment implements AwardsView, AwardListener {

    /**
     * Null when the fragment had no arguments; onViewCreated checks for that before loading.
     */
    AwardsPresenterContract presenter;

    private AwardsAdapter adapter;
    RecyclerBinding binding;

    public static AwardsFragment newInstance(Bundle args) {
        AwardsFragment fragment = new AwardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
    public void onAwardTapped(Award award) {
        presenter.addVote(award.getId());
    }

    @Override
    public void onAwardRedeemed(Award award, Coin coinData, boolean local) {

        // getActivity returns null once the fragment is detached, and in that case no dialog is
        // shown.
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            DialogHelper.showAwardDialog(activity, award, coinData, getResources().getColor(2131100577), local);
        }
    }

    @Override
    public void setAwardsAdapter(ConcatAdapter adapter) {

        // Keeps the first child adapter, which the presenter fills with the AwardsAdapter, so
        // setAwards can reach it later. The recycler gets the whole ConcatAdapter, including the
        // trailing placeholder row.
        this.adapter = (AwardsAdapter) adapter.getAdapters().get(0);

        LinearLayoutManager manager = new LinearLayoutManager(binding.getRoot().getContext());
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void showError(String error) {

        // The presenter's startLoading routes here, so the given text becomes the loading message
        // while the loading overlay is shown.
        setLoadingMessage(error);
        showLoading2();
    }

    @Override
    public void errorService(HappyException he) {

        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            activity.handleError(he);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showVotedDialog() {

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            DialogHelper.showSimpleMessageDialog(activity, AppSession.getSessionString("AWARD_VOTED_TITLE"),
                    AppSession.getSessionString("AWARD_VOTED_MSG"), AppSession.getSessionString("ACCEPT"),
                    requireContext().getResources().getColor(2131099725),
                    view -> onVoteConfirmed(view));
        }
    }

    /**
     * Confirming the voted dialog saves the merged voted ids and marks the matching cards.
     */
    private void onVoteConfirmed(View view) {
        presenter.refreshVotes();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            presenter = new AwardsPresenterImpl(this, getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = RecyclerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) presenter.loadAwards(this);
    }

    /**
     * Depends on setAwardsAdapter having run first, because adapter is only assigned there.
     */
    @Override
    public void setAwards(ArrayList votedAwardIds) {
        adapter.markVotedAwards(votedAwardIds);
    }
}
