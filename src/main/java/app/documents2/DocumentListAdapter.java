/*
 * Binds a flat list of month header rows and document rows to a RecyclerView, followed by one
 * footer row for loading the next page. getItemViewType maps each position to header (1), document
 * (2) or footer (3), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it from the Multimedia at that position. A document row opens its file through DocumentOpener
 * when the file is already among downloads, and otherwise starts a FileDownloader with this
 * adapter as its listener. The owning presenter feeds pages through updateItems, which also
 * records the page counters the footer uses to choose its text.
 */
package app.documents2;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.MessageBinding;
import app.binding.LinearTextBinding;
import app.binding.ThreeImageBinding;
import com.valtevel.woworker.customviews.ColorUtils;
import app.documentary.DocumentActionListener;
import app.gallery.ItemHolder;
import app.gallery.TextItemHolder;
import app.storage3.DocumentStorageController;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.FileDownloader;
import app.util3.GlideUtils;
import app.documents.DocumentOpener;
import ui.dialogs.DialogHelper;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DocumentActionListener {
    private final Activity activity;
    /**
     * Header and document entries in display order; adapter positions index straight into it, with
     * the footer one past the end.
     */
    private final ArrayList items;
    private final ArrayList headers;
    /**
     * Tells binding whether a document's cached name is already among downloads, which picks the
     * row's action icon and click handler.
     */
    private final DocumentStorageController fileOpener;
    /**
     * Attached once per document row when it is created; the tag set on every bind tells it which
     * entry was clicked.
     */
    private final View.OnClickListener itemClickListener;
    private View.OnClickListener loadMoreListener;

    /**
     * Zero-based number of the page last loaded; together with totalPages it decides the footer
     * text.
     */
    private int currentPage;
    private int totalPages;

    public DocumentListAdapter(Activity activity, ArrayList items, ArrayList headers, int currentPage, int totalPages, View.OnClickListener itemClickListener, View.OnClickListener loadMoreListener) {
        this.activity = activity;
        this.items = items;
        this.headers = headers;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.loadMoreListener = loadMoreListener;
        this.itemClickListener = itemClickListener;

        fileOpener = new DocumentStorageController(activity);
    }

    private void openUrl(String url) {
        // The activity must be a BaseActivity, or the cast throws ClassCastException.
        new DocumentOpener((BaseActivity) activity).open(url);
    }

    private void downloadDocument(Multimedia multimedia) {
        // Fills name, url and type from the same fields onBindViewHolder uses for its
        // isInDownloads check.
        Document document = new Document();
        document.setName(multimedia.getDocumentTitle());
        document.setUrl(multimedia.getUrl());
        document.setType(AppUtils.getFileExtension(multimedia.getUrl()));
        // This adapter is passed in as the DocumentActionListener argument.
        FileDownloader fileDownloader = new FileDownloader(activity, document, this, 100);
        fileDownloader.checkStorageAndDownload();
    }

    /**
     * Preview and open both hand the entry's url to openUrl; the view argument is unused.
     */
    private void onPreviewClicked(Multimedia multimedia, View view) {
        openUrl(multimedia.getUrl());
    }

    private void onOpenClicked(Multimedia multimedia, View view) {
        openUrl(multimedia.getUrl());
    }

    private void onDownloadClicked(Multimedia multimedia, View view) {
        downloadDocument(multimedia);
    }

    @Override
    public void onOpenDocument(Document document) {
        // Rebinds every row, which re-runs the isInDownloads check so a row can switch from the
        // download icon to the open icon.
        notifyDataSetChanged();
    }

    @Override
    public void onSelectDocument(Document document) {
    }

    /**
     * With reset the old rows are dropped first; otherwise the page is appended, e.g. 5 rows plus
     * a page of 3 give 8 rows plus the footer.
     */
    public void updateItems(ArrayList newItems, ArrayList newHeaders, int page, int totalPages, boolean reset) {
        if (reset) {
            items.clear();
            headers.clear();
        }
        items.addAll(newItems);
        headers.addAll(newHeaders);

        this.currentPage = page;
        this.totalPages = totalPages;

        // A full refresh, since a reset can replace every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the "load more" footer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past items.size() get null, which keeps the footer from indexing out of
        // bounds; with 4 items, positions 0 to 3 are entries and 4 is the footer.
        Multimedia multimedia = position < items.size() ? (Multimedia) items.get(position) : null;
        // The header flag is tested before the footer position; any other entry is a document row.
        if (multimedia != null && multimedia.isHeader()) {
            return 1;
        } else if (position == items.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onFilter(String error) {
        // Shows the error text in a dialog titled with the session's ERROR string; the activity
        // must be a BaseActivity.
        DialogHelper.showErrorDialog((BaseActivity) activity, AppSession.getSessionString("ERROR"), error);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            Multimedia multimedia = (Multimedia) items.get(position);
            // Header rows show month and year, with the first character uppercased so a lowercase
            // localized month name starts with a capital.
            String formatted = DateUtils.formatStringDateLocalized(multimedia.getDate(), "MMMM yyyy");
            formatted = String.valueOf(formatted.charAt(0)).toUpperCase() + formatted.substring(1);

            itemHolder.titleView.setText(formatted);
            itemHolder.getRootView().setBackgroundColor(itemHolder.getRootView().getContext().getResources().getColor(R.color.settings_background));
        } else if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
            final Multimedia multimedia = (Multimedia) items.get(position);
            // The tag must be reset on each bind because holders are recycled between entries.
            documentHolder.getRoot().setTag(multimedia);

            String name = multimedia.getDocumentTitle();
            String date = DateUtils.formatStringDate(multimedia.getDate(), "dd/MM/yyyy");
            SpannableString titleDate = new SpannableString(name + "\n" + date);

            // The size span covers the newline and date, the color span only the title; a
            // 4-character title with a 10-character date gives 15 characters, spans 4 to 15 and 0
            // to 4.
            titleDate.setSpan(new RelativeSizeSpan(0.9f), name.length(), titleDate.length(), 0);
            titleDate.setSpan(new ForegroundColorSpan(ColorUtils.getColor(activity, R.color.secondary)), 0, name.length(), 0);

            documentHolder.titleView.setText(titleDate);

            GlideUtils.getRequestManager(activity.getApplicationContext())
                    .load(R.drawable.ic_search).into(documentHolder.thumbnail);
            // The thumbnail always shows the tinted search icon and previews through openUrl.
            documentHolder.thumbnail.setOnClickListener(view -> onPreviewClicked(multimedia, view));
            documentHolder.thumbnail.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            Document document = new Document();
            document.setName(multimedia.getDocumentTitle());
            document.setUrl(multimedia.getUrl());
            document.setType(AppUtils.getFileExtension(multimedia.getUrl()));

            // Downloaded documents get an untinted open icon, others a tinted download icon; each
            // branch sets both listener and color filter because a recycled holder keeps the
            // previous row's settings.
            if (fileOpener.isInDownloads(document.getNameCache())) {
                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(R.drawable.ic_open_document).into(documentHolder.actionIcon);
                documentHolder.actionIcon.setOnClickListener(view -> onOpenClicked(multimedia, view));
                documentHolder.actionIcon.setColorFilter(null);
            } else {
                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(R.drawable.ic_file_download).into(documentHolder.actionIcon);
                documentHolder.actionIcon.setOnClickListener(view -> onDownloadClicked(multimedia, view));
                documentHolder.actionIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            GlideUtils.getRequestManager(activity.getApplicationContext())
                    .load(multimedia.getFileIcon()).into(documentHolder.fileIcon);
        } else if (holder instanceof TextItemHolder) {
            TextItemHolder textHolder = (TextItemHolder) holder;
            // Set on every bind before the branch below may clear it, so a footer reused after a
            // reset becomes clickable again.
            textHolder.getRootView().setOnClickListener(loadMoreListener);
            textHolder.titleView.setTextColor(AppUtils.primaryColor);

            // currentPage is zero-based: with totalPages 3, pages 0 and 1 show LOAD_MORE and page
            // 2 shows END_OF_LIST.
            if (currentPage + 1 < totalPages) {
                textHolder.titleView.setText(AppSession.getSessionString("LOAD_MORE"));
            } else {
                textHolder.titleView.setText(AppSession.getSessionString("END_OF_LIST"));
                textHolder.titleView.setTextColor(activity.getResources().getColor(R.color.primary_background));
                // At the end the footer is inert; the listener is kept for a reset list that has
                // more pages again.
                textHolder.getRootView().setOnClickListener(null);
            }

            textHolder.getRootView().setBackgroundColor(textHolder.getRootView().getContext().getResources().getColor(R.color.settings_background));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type numbers must match getItemViewType; any type other than 1 or 3 yields a
        // document row.
        if (viewType == 1) {
            MessageBinding binding = MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemHolder(binding);
        } else if (viewType == 3) {
            LinearTextBinding binding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextItemHolder(binding);
        } else {
            ThreeImageBinding binding = ThreeImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            return new DocumentViewHolder(binding);
        }
    }

    /**
     * Holds one document row's views, mapping the binding's numbered image slots and label to
     * their roles in binding.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final ThreeImageBinding binding;

        ImageView fileIcon;
        TextView titleView;
        ImageView thumbnail;
        ImageView actionIcon;

        public DocumentViewHolder(ThreeImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            fileIcon = binding.imageSecond;
            titleView = binding.label;
            thumbnail = binding.imageThird;
            actionIcon = binding.imageFirst;
        }

        public View getRoot() {
            return binding.getRoot();
        }
    }
}
