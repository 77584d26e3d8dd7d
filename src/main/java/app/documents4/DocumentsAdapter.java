/*
 * Binds a list of DocumentProfile items into RecyclerView rows; each row is inflated from
 * PostActionsBinding and wrapped in ViewHolder. onBindViewHolder picks a row's look from the
 * item's type. Container rows get a folder icon, a lock when private, and no file actions. Other
 * rows get an all-documents icon or file icons, plus an up or down arrow depending on whether
 * DocumentStorageController finds the file in downloads. Row taps go to
 * ItemActionListener.onItemClick and the three icons go to onAction, while setData and refreshItem
 * trigger redraws.
 */
package app.documents4;

import app.binding.PostActionsBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.storage3.DocumentStorageController;
import ui.datetext.DateUtils;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

public class DocumentsAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Raw list that is expected to hold DocumentProfile objects, because onBindViewHolder casts
     * every element it binds; setData replaces it as a whole.
     */
    private ArrayList items;
    private final ItemActionListener listener;
    private final LayoutInflater inflater;

    /**
     * Only lets the refresh action be shown on file rows; other rows hide it.
     */
    private final boolean editable;

    /**
     * Receives row events; the action argument is 1 for the download icon, 2 for the menu arrow
     * and 3 for the share slot, which file rows show as a refresh icon.
     */
    interface ItemActionListener {
        void onAction(View view, DocumentProfile profile, int action);

        void onItemClick(View view, DocumentProfile profile);
    }

    /**
     * The list is stored by reference, so changes made to it elsewhere appear only after a notify
     * call such as setData or refreshItem.
     */
    public DocumentsAdapter(Context context, ArrayList items, boolean editable, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.editable = editable;
        this.listener = listener;
    }

    /**
     * Uses equals to find the row. If the item is missing, indexOf gives -1 and nothing is
     * notified.
     */
    public void refreshItem(DocumentProfile documentProfile) {
        int position = items.indexOf(documentProfile);
        if (position >= 0)
            notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final DocumentProfile profile = (DocumentProfile) this.items.get(position);
        // Each bind attaches new listeners that capture the profile at this position, so a
        // recycled row never reports its previous item.
        viewHolder.getRootView().setOnClickListener(view -> onDocumentClick(profile, view));
        viewHolder.menuView.setTag(profile);
        // This primary-colour tint is replaced later in both branches by white_transparent, so it
        // does not reach the drawn row.
        viewHolder.iconView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        if (profile.getType() == DocumentProfile.TYPE_CONTAINER) {
            viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_folder, null));
            viewHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
            if (profile.isPrivateAccess()) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                viewHolder.lockView.setColorFilter(this.context.getResources().getColor(R.color.red_600), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
            }
            // Container rows have no menu action. The listener is cleared so that a handler left
            // by a recycled file row does not carry over, and the icon is greyed.
            viewHolder.menuView.setOnClickListener(null);
            viewHolder.menuView.setColorFilter(this.context.getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            viewHolder.downloadView.setVisibility(View.GONE);
            viewHolder.shareView.setVisibility(View.GONE);
        } else {
            // A new controller is made on each bind; here it only checks whether this document's
            // file name is already in downloads.
            DocumentStorageController storage = new DocumentStorageController(this.context);
            String docName = AppUtils.getDocumentFileName(profile);

            // All-documents rows hide the download and share icons; the menu arrow and the click
            // listeners set below still apply to them.
            if (profile.isTypeAllDocuments()) {
                viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_format_align_justify_black_24dp, null));
                viewHolder.downloadView.setVisibility(View.GONE);
                viewHolder.shareView.setVisibility(View.GONE);
            } else if (profile.getType() == DocumentProfile.TYPE_FILE) {
                viewHolder.iconView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.border_document));
                viewHolder.downloadView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_archive_black_24dp));
                // On file rows the share slot shows a refresh icon and reports action 3 when
                // tapped.
                viewHolder.shareView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_refresh_black_24dp));
                // The tag lets code that holds only the view find its profile; menuView gets the
                // same tag on every row.
                viewHolder.downloadView.setTag(profile);
                viewHolder.downloadView.setColorFilter(this.context.getResources().getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
                viewHolder.shareView.setColorFilter(this.context.getResources().getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
                viewHolder.downloadView.setVisibility(View.VISIBLE);
                // Shown only when editable; otherwise hidden so a recycled row does not keep it.
                viewHolder.shareView.setVisibility(editable ? View.VISIBLE : View.GONE);

            }
            viewHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);

            viewHolder.downloadView.setOnClickListener(view -> DocumentsAdapter.this.onPrimaryActionClick(profile, view));
            viewHolder.menuView.setOnClickListener(view -> DocumentsAdapter.this.onSecondaryActionClick(profile, view));
            viewHolder.shareView.setOnClickListener(view -> DocumentsAdapter.this.onTertiaryActionClick(profile, view));
            // Non-container rows never show the lock; this clears a lock left behind by a recycled
            // private folder row.
            viewHolder.lockView.setVisibility(View.GONE);
            // A file whose AppUtils.getDocumentFileName name is found by isInDownloads gets an up
            // arrow with a light tint. Any other file gets a grey down arrow.
            if (storage.isInDownloads(docName)) {
                viewHolder.menuView.setImageDrawable(AppCompatResources.getDrawable(this.context, com.valtevel.woworker.R.drawable.ic_keyboard_arrow_up_black_24dp));
                viewHolder.menuView.setColorFilter(this.context.getResources().getColor(R.color.white_transparent), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.menuView.setImageDrawable(AppCompatResources.getDrawable(this.context, com.valtevel.woworker.R.drawable.ic_keyboard_arrow_down_black_24dp));
                viewHolder.menuView.setColorFilter(this.context.getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            }
        }
        viewHolder.titleView.setText(buildTitle(profile));

    }

    /**
     * Builds the row text from the file name with every ".pdf" removed. For file rows it adds a
     * second line with the date formatted dd/MM/yyyy, in light grey at 80% size. For example,
     * "Payslip.pdf" becomes "Payslip", a newline, then the date; both spans start at
     * title.length(), so they cover the newline and the date but never the title.
     */
    private SpannableStringBuilder buildTitle(DocumentProfile profile) {
        String title = profile.getFileName().replace(".pdf", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (profile.getType() == DocumentProfile.TYPE_FILE) {
            builder.append("\n");
            builder.append(DateUtils.formatStringDate(profile.getDateTime(), "dd/MM/yyyy"));
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.generic_light_gray)), title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.8f), title.length(), builder.length(), 0);
        }
        return builder;
    }

    private void onDocumentClick(DocumentProfile profile, View view) {
        listener.onItemClick(view, profile);
    }

    /**
     * The codes 1, 2 and 3 used below are the only values this adapter passes to onAction, and the
     * listener tells the icons apart by them.
     */
    private void onPrimaryActionClick(DocumentProfile profile, View view) {
        listener.onAction(view, profile, 1);
    }

    private void onSecondaryActionClick(DocumentProfile profile, View view) {
        listener.onAction(view, profile, 2);
    }

    private void onTertiaryActionClick(DocumentProfile profile, View view) {
        listener.onAction(view, profile, 3);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        PostActionsBinding binding = PostActionsBinding.inflate(this.inflater, parent, false);
        return new ViewHolder(binding);
    }


    /**
     * Swaps the list reference and redraws every row, with no per-item change notifications.
     */
    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Maps binding views to roles whose names differ from the layout's view names: avatarView
     * serves as the menu arrow, moreIcon as the lock, commentIcon as download and likeIcon as the
     * share slot.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private final View itemBinding;

        ImageView iconView;
        TextViewCF titleView;

        ImageView lockView;

        ImageView menuView;

        ImageView downloadView;

        ImageView shareView;

        public ViewHolder(PostActionsBinding commentBinding) {
            super(commentBinding.getRoot());
            itemBinding = commentBinding.getRoot();
            iconView = commentBinding.shareIcon;
            titleView = commentBinding.textView;
            lockView = commentBinding.moreIcon;
            menuView = commentBinding.avatarView;
            downloadView = commentBinding.commentIcon;
            shareView = commentBinding.likeIcon;


        }


        /**
         * Returns itemView, which is the binding root that receives the row tap.
         */
        public View getRootView() {
            return itemView;
        }

    }
}
