/*
 * Binds the action row of a settlement: an approve and a reject button that the layout always
 * holds, plus extra buttons for other action codes laid out in a row. bind reads the settlement's
 * action codes, turns approve and reject on or off, and rebuilds the extra buttons on every call.
 * Every click goes to the SettlementAdapter.ActionListener set through setListener; the field is
 * read at click time, so bind may run before setListener.
 */
package app.settlement2;

import app.binding.ButtonPairBinding;
import app.util3.AppSession;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

public class SettlementActionHolder extends RecyclerView.ViewHolder {

    private final ButtonPairBinding binding;
    /**
     * Maps action codes to newly built extra buttons: "4" edit, "5" send, "6" see expenses.
     */
    private HashMap buttons;
    private SettlementAdapter.ActionListener listener;

    public SettlementActionHolder(ButtonPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The codes handed to the listener ("0", "1", "5") are the same codes that turned these
     * buttons on in bind.
     */
    private void onApproveClick(View v) {
        if (listener != null) {
            listener.onApprove("0");
        }
    }

    private void onEditClick(View v) {
        if (listener != null) {
            listener.onEdit();
        }
    }

    private void onRejectClick(View v) {
        if (listener != null) {
            listener.onReject("1");
        }
    }

    private void onSendClick(View v) {
        if (listener != null) {
            listener.onSend("5");
        }
    }

    private void onSeeExpensesClick(View v) {
        if (listener != null) {
            listener.onSeeExpenses();
        }
    }

    /**
     * Without the approve action the button keeps its label, takes the disabled color and gets a
     * null click listener.
     */
    private void bindApprove(boolean hasAction) {
        binding.primaryButton.setText(AppSession.getSessionString("APPROVE"));
        int color;
        View.OnClickListener listener;

        if (hasAction) {
            color = binding.getRoot().getContext().getResources().getColor(R.color.happy_app_color);
            listener = v -> onApproveClick(v);
        } else {
            color = binding.getRoot().getContext().getResources().getColor(R.color.button_disabled);
            listener = null;
        }

        binding.primaryButton.setColorButton(color);
        binding.primaryButton.setButtonClickListener(listener);
    }

    private ButtonView createEditButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("EDIT"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.happy_app_color));
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        button.setButtonClickListener(v -> onEditClick(v));
        return button;
    }

    /**
     * Called at the start of every bind, so each bind gets new ButtonViews rather than reusing
     * ones from an earlier settlement.
     */
    private void createButtons() {
        buttons = new HashMap<>();
        buttons.put("6", createSeeExpensesButton());
        buttons.put("5", createSendButton());
        buttons.put("4", createEditButton());
    }

    private void bindReject(boolean hasAction) {
        binding.secondaryButton.setText(AppSession.getSessionString("REJECT"));
        int color;
        View.OnClickListener listener;

        if (hasAction) {
            color = binding.getRoot().getContext().getResources().getColor(R.color.redBg);
            listener = v -> onRejectClick(v);
        } else {
            color = binding.getRoot().getContext().getResources().getColor(R.color.button_disabled);
            listener = null;
        }

        binding.secondaryButton.setColorButton(color);
        binding.secondaryButton.setButtonClickListener(listener);
    }

    private ButtonView createSendButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("SEND"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.happy_app_color));
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        button.setButtonClickListener(v -> onSendClick(v));
        return button;
    }

    private ButtonView createSeeExpensesButton() {
        ButtonView button = new ButtonView(binding.getRoot().getContext());
        button.setText(AppSession.getSessionString("SEE_EXPENSES"));
        button.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.happy_app_color));
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        button.setButtonClickListener(v -> onSeeExpensesClick(v));
        return button;
    }

    /**
     * Approve and reject are shown or hidden together: with only approve allowed, reject still
     * shows, in the disabled color.
     */
    private void updateButtonsVisibility(boolean hasApprove, boolean hasReject) {
        boolean hasPrimaryOrSecondary = hasApprove || hasReject;

        if (!hasPrimaryOrSecondary) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
        } else {
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    public void bind(Settlement settlement) {
        createButtons();

        ArrayList<View> additionalViews = new ArrayList<>();
        boolean hasApprove = false;
        boolean hasReject = false;

        // Codes "0" and "1" only set flags; every other code is looked up in the button map, and
        // an unknown code yields null, which is skipped below.
        for (String action : settlement.getActions()) {
            if ("0".equals(action)) {
                hasApprove = true;
            } else if ("1".equals(action)) {
                hasReject = true;
            } else {
                View actionView = (View) buttons.get(action);
                additionalViews.add(actionView);
            }
        }

        bindApprove(hasApprove);
        bindReject(hasReject);
        updateButtonsVisibility(hasApprove, hasReject);

        // Clears the buttons of an earlier bind of this recycled holder before adding this bind's
        // buttons.
        binding.buttonRow.removeAllViews();
        for (View view : additionalViews) {
            if (view != null) {
                // A repeated code puts the same button in the list twice; the second addView
                // throws IllegalStateException because the view already has a parent, and that
                // copy is skipped.
                try {
                    binding.buttonRow.addView(view);
                } catch (IllegalStateException ignored) {
                }
            }
        }

        // The message text shows the change log title in the app color.
        binding.messageText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.happy_app_color));
        binding.messageText.setText(AppSession.getSessionString("TITLE_CHANGE_LOG"));
    }

    public void setListener(SettlementAdapter.ActionListener l) {
        this.listener = l;
    }
}
