/*
 * Binds the settlement name editor: a label and hint from AppSession, the EditText preloaded with
 * the settlement's name, and a TextWatcher that copies each edit back into the Settlement object.
 * The summary line shows the name supplied by the adapter's listener.
 */
package app.expenses;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettlementNameBinding;
import app.util3.AppSession;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.AppUtils;

public class SettlementNameViewHolder extends RecyclerView.ViewHolder {

    private final SettlementNameBinding binding;
    /**
     * Kept so the next bind can detach it before the field's text is changed.
     */
    private TextWatcher nameWatcher;

    public SettlementNameViewHolder(SettlementNameBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Settlement settlement, String settlementName) {
        binding.labelView.setText(AppSession.getSessionString("NAME"));
        binding.nameInput.setHint(AppSession.getSessionString("NAME"));

        // The old watcher is removed before setText; otherwise loading this settlement's name
        // would fire it and overwrite the name of the previously bound settlement.
        if (nameWatcher != null) {
            binding.nameInput.removeTextChangedListener(nameWatcher);
        }

        // An empty name clears the field, so the hint stays visible.
        if (!TextUtils.isEmpty(settlement.getName())) {
            binding.nameInput.setText(settlement.getName());
        } else {
            binding.nameInput.setText("");
        }

        // Each bind replaces the previous listener; every edit writes straight into the Settlement object.
        binding.nameInput.addTextChangedListener(nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached after setText, so the preload does not call setName;
                // only later edits do.
                settlement.setName(s.toString());
            }
        });

        // The input is tinted with a fixed color resource on every bind.
        AppUtils.tintEditTextWithColor(binding.nameInput, binding.getRoot().getContext().getResources().getColor(2131100586));
        binding.summaryView.setText(settlementName);
    }
}
