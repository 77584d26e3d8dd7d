/*
 * Shows a row of selected coworkers or invitations with a counter text and a status label, and
 * reports taps to a CoworkerCallback. addCoworker and addInvitation append to the coworkers list,
 * add a CoworkerView to the inflated container, skip entries already present by equals, and
 * rewrite the counter with the new list size. The add and invite buttons live only in the
 * container, not in the list, so container child positions and list positions differ.
 * setChangeStatus must run before any coworker or invitation is added, because adding calls
 * hideLoading on the listener.
 */
package com.valtevel.woworker.customviews.add_member;

import app.binding.CounterRowBinding;
import app.util3.AppSession;
import coworker.CoworkerCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.CoworkerView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class AddMemberViewer extends LinearLayout {
    /**
     * Raw list of Coworker entries, including the coworkers of added invitations; getList returns
     * this same list, so callers see and can change the live selection.
     */
    private ArrayList coworkers;
    private CoworkerCallback changeStatusListener;
    private CounterRowBinding binding;
    private String defaultTextCounter;
    /**
     * Threshold for tap handling: a tap removes an entry only while the list holds more than this.
     * It stays 0 unless addCoworkers or addInvitations sets it, and each of those calls overwrites
     * it.
     */
    private int maxCount = 0;

    public AddMemberViewer(Context context) {
        super(context);
        init();
    }

    public AddMemberViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the row into this layout and keeps the container hidden until the first entry or
     * add button arrives.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = CounterRowBinding.inflate(inflater, this, true);
        binding.container.setVisibility(GONE);
        coworkers = new ArrayList();
    }

    public ArrayList<Coworker> getList() {
        return coworkers;
    }

    public void addCoworker(Coworker coworker) {
        if (!coworkers.contains(coworker)) {
            coworkers.add(coworker);

            // The counter is the session string with its placeholder replaced by the new size, so
            // adding a third coworker yields that text with 3.
            binding.counter.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("X_COWORKERS_SELECTED"), String.valueOf(coworkers.size())));
            CoworkerView view = new CoworkerView(getContext(), coworker);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with maxCount 2: with three entries a tap removes one, the list
                    // drops to 2, which equals maxCount, so showLoading runs. With two entries a
                    // tap removes nothing and asks the listener to clear instead.
                    if (coworkers.size() > maxCount) {
                        // Removes the tapped view itself, so an add button inserted at index 0
                        // does not shift which child goes.
                        int index = coworkers.indexOf(coworker);
                        binding.container.removeView(view);
                        coworkers.remove(index);
                        binding.counter.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("X_COWORKERS_SELECTED"), String.valueOf(coworkers.size())));
                        if (coworkers.size() == maxCount) {
                            changeStatusListener.showLoading();
                            // Reachable only when maxCount is 0: the last entry went, so the
                            // container hides and the counter falls back to the text from
                            // setDefaultTextCounter.
                            if (coworkers.size() == 0) {
                                binding.container.setVisibility(GONE);
                                binding.counter.setText(defaultTextCounter);
                            }
                        }
                    } else {
                        changeStatusListener.clearCoworkers();
                    }
                    // Runs in both branches, so the listener hears about the tapped coworker even
                    // when it stayed in the list.
                    changeStatusListener.removeCoworker(coworker);
                }
            });
            // Needs the listener from setChangeStatus; with none set this call throws.
            changeStatusListener.hideLoading();
            binding.container.setVisibility(VISIBLE);
            binding.container.addView(view);

        }
    }

    /**
     * Invitation taps keep the entry in place and only pass its coworker to the listener's
     * addCoworker.
     */
    private void onClickInvitation(Invitation invitation, View view) {
        changeStatusListener.addCoworker(invitation.getCoworker());
    }

    public void addInvitation(Invitation invitation) {
        if (!coworkers.contains(invitation.getCoworker())) {
            coworkers.add(invitation.getCoworker());
            binding.counter.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("X_COWORKERS_SELECTED"), String.valueOf(coworkers.size())));
            CoworkerView view = new CoworkerView(getContext(), invitation.getCoworker());


            // The status icon depends on the state string: "1" and "2" each select their own
            // drawable and any other value selects a third. getState must not be null, since
            // equals is called on it.
            if (invitation.getState().equals(String.valueOf(1))) {
                view.setIconStatus(getResources().getDrawable(2131231831));
            } else {
                if (invitation.getState().equals(String.valueOf(2))) {
                    view.setIconStatus(getResources().getDrawable(2131231833));
                } else {
                    view.setIconStatus(getResources().getDrawable(2131231834));
                }
            }

            view.setOnClickListener(clicked -> onClickInvitation(invitation, clicked));
            changeStatusListener.hideLoading();
            binding.container.setVisibility(VISIBLE);
            binding.container.addView(view);
        }
    }

    /**
     * Sets maxCount first so the tap rule of every view added here uses it; the raw list must hold
     * only Coworker objects or the loop's cast fails.
     */
    public void addCoworkers(ArrayList coworkers, int maxCount) {
        this.maxCount = maxCount;
        for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
            addCoworker(coworker);
        }
    }

    public void addInvitations(ArrayList invitations, int maxCount) {
        this.maxCount = maxCount;
        for (Invitation invitation : (ArrayList<Invitation>) invitations) {
            addInvitation(invitation);
        }
    }

    /**
     * Pending is rows minus declined minus accepted: rows 10, declined 2, accepted 3 gives 3 with
     * the CONFIRMED word, the AND word, then 5 with the PENDING word. All three at zero hides the
     * label, and acceptedRows of -1 hides it whatever the other counts.
     */
    public void setStatusCounts(int rows, int declinedRows, int acceptedRows) {
        if (rows == 0 && declinedRows == 0 && acceptedRows == 0) {
            binding.label.setVisibility(GONE);
        } else {
            if (acceptedRows != -1) {
                binding.label.setVisibility(VISIBLE);

                String confirmedWord = acceptedRows + " " + AppSession.getSessionString("CONFIRMED");
                String andWord = AppSession.getSessionString("AND");
                String pendingWord = (rows - declinedRows - acceptedRows) + " " + AppSession.getSessionString("PENDING");

                String labelWord = confirmedWord + " " + andWord + " " + pendingWord;

                binding.label.setText(labelWord);
            } else {
                binding.label.setVisibility(GONE);
            }
        }

    }

    private void onRemoveClick(View view) {
        // The add button reports a null coworker to the listener's addCoworker.
        changeStatusListener.addCoworker(null);
    }

    private void onInviteClick(View view) {
        changeStatusListener.showEmpty();
    }

    /**
     * Inserted at index 0 so it stays ahead of the coworker views; it shows the container even
     * when no coworker is present.
     */
    public void addAddButton() {
        CoworkerView view = new CoworkerView(getContext(), null);
        view.setOnClickListener(this::onRemoveClick);
        binding.container.addView(view, 0);
        binding.container.setVisibility(VISIBLE);
    }

    /**
     * Appended after the current children and, unlike the add button, leaves the container's
     * visibility unchanged.
     */
    public void addInviteButton() {
        CoworkerView view = new CoworkerView(getContext(), null, true);
        view.setOnClickListener(this::onInviteClick);
        binding.container.addView(view);
    }

    public void setChangeStatus(CoworkerCallback listener) {
        this.changeStatusListener = listener;
    }

    /**
     * Kept so that a tap which empties the list can restore this text.
     */
    public void setDefaultTextCounter(String message) {
        this.defaultTextCounter = message;
        binding.counter.setText(message);
    }

    public void setCounterVisible(boolean flag) {
        if (flag) {
            binding.counter.setVisibility(VISIBLE);
        } else {
            binding.counter.setVisibility(GONE);
        }
    }

    public void setListVisible(boolean flag) {
        if (flag) {
            binding.container.setVisibility(VISIBLE);
        } else {
            binding.container.setVisibility(GONE);
        }
    }

}
