/*
 * Renders the action buttons of one expense and reports taps to an ItemsAdapter.ActionListener.
 * bind reads the expense's action codes: "0" and "1" enable the fixed approve and reject buttons.
 * Codes "2" to "5" select freshly built buttons, which are added to a row in the order the codes
 * arrive. Every click handler reads the listener at tap time, so setListener may be called after
 * bind. Each handler passes its own action code, except edit, which passes nothing.
 */
package app.expenses2;

import app.binding.ButtonPairBinding;
import app.util3.AppSession;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ButtonPairBinding binding;
    /**
     * Maps action codes "2" to "5" to their buttons; it is rebuilt on every bind, so buttons from
     * an earlier bind are not reused.
     */
    private HashMap buttons;
    private ItemsAdapter.ActionListener listener;

    public ExpenseViewHolder(ButtonPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

    }

    public void bind(Expense expense) {
        createButtons();
        ArrayList buttonsToAdd = new ArrayList<>();
        boolean approve = false;
        boolean reject = false;
        // Example: codes ["1", "4", "9"] enable reject only, queue the edit button, and queue null
        // for "9" because the map has no such key; nulls are skipped when adding.
        for (String action: expense.getActions()) {
            if ("0".equals(action)) {
                approve = true;
            } else if ("1".equals(action)) {
                reject = true;
            } else {
                View buttonView = (View) buttons.get(action);
                buttonsToAdd.add(buttonView);
            }
        }

        bindApproveButton(approve);
        bindRejectButton(reject);
        // If either code is present both fixed buttons are shown, the disabled one in the neutral
        // color with no click listener; if neither code is present, both are hidden.
        updateButtonsVisibility(approve, reject);

        // Clears the buttons left from the previous bind before this expense's buttons are added.
        binding.buttonRow.removeAllViews();
        for (Object button: buttonsToAdd) {
            if (button != null) {
                // A code listed twice queues the same view twice. The second addView throws
                // IllegalStateException because the view already has a parent, and catching it
                // keeps a single copy.
                try {
                    binding.buttonRow.addView((View) button);
                } catch (IllegalStateException ex) {
                    // already added
                }
            }
        }

        // The message line shows the change-log title in the same color resource as the enabled
        // approve button.
        binding.messageText.setTextColor(binding.getRoot().getContext().getResources().getColor(2131100586));
        binding.messageText.setText(AppSession.getSessionString("TITLE_CHANGE_LOG"));
    }

    private void createButtons() {
        buttons = new HashMap();
        buttons.put("2", createRemoveFromSettlementButton());
        buttons.put("3", createAddToSettlementButton());
        buttons.put("4", createEditButton());
        buttons.put("5", createSendButton());
    }

    /**
     * Always labels the primary button; when not enabled it gets the neutral color and a null
     * click listener.
     */
    private void bindApproveButton(boolean enabled) {
        int color;
        View.OnClickListener listener = null;
        binding.primaryButton.setText(AppSession.getSessionString("APPROVE"));
        if (enabled) {
            color = binding.getRoot().getContext().getResources().getColor(2131100586);
            listener = (View view) -> onApproveClick(view);
        } else {
            color = binding.getRoot().getContext().getResources().getColor(2131099688);
        }
        binding.primaryButton.setColorButton(color);
        binding.primaryButton.setButtonClickListener(listener);
    }

    /**
     * Works like bindApproveButton for the secondary button, with its own enabled color.
     */
    private void bindRejectButton(boolean enabled) {
        int color;
        View.OnClickListener listener = null;
        binding.secondaryButton.setText(AppSession.getSessionString("REJECT"));
        if (enabled) {
            color = binding.getRoot().getContext().getResources().getColor(2131099832);
            listener = (View view) -> onRejectClick(view);
        } else {
            color = binding.getRoot().getContext().getResources().getColor(2131099688);
        }
        binding.secondaryButton.setColorButton(color);
        binding.secondaryButton.setButtonClickListener(listener);
    }

    private void updateButtonsVisibility(boolean primary, boolean secondary) {
        if (!primary && !secondary) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
        } else {
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handlers ignore taps while no listener is set.
     */
    private void onApproveClick(View v) {
        if (listener != null) {
            listener.approve("0");
        }
    }

    private void onRejectClick(View v) {
        if (listener != null) {
            listener.reject("1");
        }
    }

    private void onRemoveFromSettlementClick(View v) {
        if (listener != null) {
            listener.removeFromSettlement("2");
        }
    }

    private void onAddToSettlementClick(View v) {
        if (listener != null) {
            listener.addToSettlement("3");
        }
    }

    /**
     * Edit is the one action reported without a code.
     */
    private void onEditClick(View v) {
        if (listener != null) {
            listener.edit();
        }
    }

    private void onSendClick(View v) {
        if (listener != null) {
            listener.send("5");
        }
    }

    /**
     * The four extra buttons share one pattern: a session-string label, the enabled color,
     * wrap-content size for the row, and a click handler tied to one action code.
     */
    private ButtonView createRemoveFromSettlementButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("REMOVE_FROM_SETTLEMENT"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(2131100586));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setButtonClickListener((View view) -> onRemoveFromSettlementClick(view));
        return button;
    }

    private ButtonView createAddToSettlementButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("ADD_TO_SETTLEMENT"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(2131100586));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setButtonClickListener((View view) -> onAddToSettlementClick(view));
        return button;
    }

    private ButtonView createEditButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("EDIT"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(2131100586));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setButtonClickListener((View view) -> onEditClick(view));
        return button;
    }

    private ButtonView createSendButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("SEND"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(2131100586));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setButtonClickListener((View view) -> onSendClick(view));
        return button;
    }

    /**
     * Replaces the receiver of all six actions; buttons that are already bound use it for any
     * later taps.
     */
    public void setListener(ItemsAdapter.ActionListener listener) {
        this.listener = listener;
    }
}
