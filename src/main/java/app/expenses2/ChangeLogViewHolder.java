/*
 * Shows one change-log entry by reusing a generic three-section row layout. The user name,
 * relative date and description go into its three text fields, and the unused icons and third
 * section are hidden.
 */
package app.expenses2;

import app.binding.IncludeContainerBinding;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;

public class ChangeLogViewHolder extends RecyclerView.ViewHolder {

    private final IncludeContainerBinding binding;

    public ChangeLogViewHolder(IncludeContainerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ChangeLog changeLog) {
        binding.includedBinding.secondSectionLayout.setBackgroundResource(2131230903);
        binding.includedBinding.nameInput.setText(changeLog.getUserName());
        binding.includedBinding.emailInput.setText(DateUtils.toRelativeText(changeLog.getDate()));
        binding.includedBinding.lastNameInput.setText(changeLog.getDescription());
        // Padding is 8 dp on the left, right and bottom and zero on top; dpToPx converts each
        // value to pixels.
        binding.includedBinding.secondSectionLayout.setPadding(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), ContextUtils.dpToPx(8));
        binding.includedBinding.firstIcon.setVisibility(View.GONE);
        binding.includedBinding.thirdSectionLayout.setVisibility(View.GONE);
        binding.includedBinding.thirdIcon.setVisibility(View.GONE);
    }

}
