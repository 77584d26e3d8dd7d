/*
 * Binds one signature row of a RecyclerView: a two-line subtitle with the text and relative
 * creation time, a sign button, an in-progress label and a list of document views, all chosen from
 * the signature's status string and document list. bindSignature is the single public entry point
 * and runs each bind step in turn. Each step sets its view to visible in one branch and gone in
 * the other, so a recycled holder never keeps state from a previous row.
 */
package app.signature;

import documents.DocumentTicketView;

import app.binding.SignatureBinding;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

import ui.datetext.DateUtils;
import common.StringProvider;

public class SignatureViewHolder extends RecyclerView.ViewHolder {
    private final SignatureBinding binding;

    public SignatureViewHolder(SignatureBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void bindSignButton(Signature signature, View.OnClickListener onSignButtonTapListener) {
        // Status is compared with the string "0", so getStatus() must be non-null; only that
        // status shows the button, and every other status hides it.
        if (signature.getStatus().equals(String.valueOf(0))) {
            binding.signButton.setVisibility(View.VISIBLE);
            binding.signButton.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.brand));
            binding.signButton.setText(StringProvider.getString("SIGN_NOW"));
            binding.signButton.setButtonClickListener(onSignButtonTapListener);
        } else {
            binding.signButton.setVisibility(View.GONE);
        }
    }

    private void bindDocuments(Signature signature, View.OnClickListener onDocumentTapListener) {
        // Clearing first matters because the holder is recycled: without it, document views from
        // earlier rows would pile up in the container.
        binding.documentsContainer.removeAllViews();
        // Documents show only for a status other than "0" with at least one document, which is the
        // opposite status case from the sign button.
        if (!signature.getDocuments().isEmpty() && !signature.getStatus().equals(String.valueOf(0))) {
            binding.documentsContainer.setVisibility(View.VISIBLE);

            for (DocumentTicket document : signature.getDocuments()) {
                DocumentTicketView view = new DocumentTicketView(itemView.getContext(), document, null);
                // The tag carries the DocumentTicket so the one shared listener can tell which
                // document was tapped.
                view.setTag(document);
                view.setOnClickListener(onDocumentTapListener);
                binding.documentsContainer.addView(view);
            }
        } else {
            binding.documentsContainer.setVisibility(View.GONE);
        }
    }

    private SpannableString buildSubtitle(String title, String createdAt) {
        // The title gets bold and the dark color over [0, title.length()); the newline and date
        // get 0.8 size and the disabled color from title.length() to the end. With title
        // "Contract" and date "2h" the string is 11 characters, so the spans cover 0..8 and 8..11.
        final SpannableString subtitle = new SpannableString(title + "\n" + createdAt);
        subtitle.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark)),
                0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        subtitle.setSpan(new RelativeSizeSpan(0.8f), title.length(), subtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.disabled)), title.length(),
                subtitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return subtitle;
    }

    private void bindInProgressLabel(Signature signature) {
        // The label appears only for status "1" with an empty document list, showing the
        // signed-documents-in-process text.
        if (signature.getStatus().equals(String.valueOf(1)) && signature.getDocuments().isEmpty()) {
            binding.inProgressLabel.setVisibility(View.VISIBLE);
            binding.inProgressLabel.setText(StringProvider.getString("SIGNED_DOCUMENTS_IN_PROCESS"));
        } else {
            binding.inProgressLabel.setVisibility(View.GONE);
        }
    }

    public View getItemView() {
        return itemView;
    }

    public void bindSignature(Signature signature, View.OnClickListener onDocumentTapListener, View.OnClickListener onSignButtonTapListener) {
        binding.subtitleView.setText(buildSubtitle(signature.getText(), DateUtils.toRelativeText(signature.getCreatedAt())));
        bindInProgressLabel(signature);
        bindSignButton(signature, onSignButtonTapListener);
        bindDocuments(signature, onDocumentTapListener);
    }
}
