/*
 * Feeds a RecyclerView with an optional category header followed by one card per document. The
 * header exists only when a header click listener is given, so every conversion between adapter
 * position and list index adds or subtracts one in that case. onCreateViewHolder picks a header or
 * document holder by view type, and onBindViewHolder fills it from the shared category, company
 * area, session and document list, wiring each card button to a listener callback. Callers change
 * data through setData or toggleFavourite, which notify the RecyclerView so the affected rows are
 * rebound.
 */
package app.documents;

import app.base.BaseActivity;

import app.binding.CategoryBinding;
import app.binding.GridMenuBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.documentary.DocumentAdapterListener;
import app.storage3.DocumentStorageController;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;
import com.androidquery.AQuery;
import com.valtevel.woworker.customviews.ColorUtils;
import androidx.core.content.res.ResourcesCompat;
import ui.dialogs.DialogHelper;

import java.util.ArrayList;

public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ResponseLogin session;
    /**
     * Raw list whose elements are cast to Document whenever they are read, so any other element
     * type fails with ClassCastException on bind or lookup. setData replaces the whole reference.
     */
    private ArrayList documents;
    /**
     * A single AQuery built from the adapter's context, reused for every image load in both holder
     * types.
     */
    private AQuery imageLoader;
    private Category category;
    private CompanyArea companyArea;
    private final DocumentAdapterListener actionListener;
    /**
     * Doubles as the header switch: when non-null the list shows a header at position 0 and every
     * document shifts down by one row.
     */
    private View.OnClickListener headerClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * Used during bind to check whether a document's cached file is already in downloads.
     */
    private final DocumentStorageController fileTypeHelper;

    /**
     * Receives taps on a whole document card, with the tapped view and its document.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Document document);
    }

    public DocumentsAdapter(
            Context context,
            ResponseLogin session,
            ArrayList documents,
            CompanyArea companyArea,
            Category category,
            DocumentAdapterListener actionListener,
            View.OnClickListener headerClickListener,
            OnItemClickListener itemClickListener
    ) {
        this.context = context;
        this.session = session;
        this.documents = documents;
        this.imageLoader = new AQuery(context);
        this.companyArea = companyArea;
        this.category = category;
        this.actionListener = actionListener;
        this.itemClickListener = itemClickListener;
        this.headerClickListener = headerClickListener;
        this.fileTypeHelper = new DocumentStorageController(context);
    }

    /**
     * True only for position 0 and only while a header listener exists; without one, position 0 is
     * the first document.
     */
    private boolean hasHeader(int position) {
        return position == 0 && headerClickListener !=null;
    }

    // ===============================================================================================
    //
    // eventos para la vista del documento
    //
    // ===============================================================================================

    private void onOpenDocumentClicked(Document document, View view) {
        // Whole-card taps go to itemClickListener rather than actionListener, so it must be
        // non-null or the tap throws NullPointerException.
        itemClickListener.onItemClick(view, document);
    }

    private void onPreviewClicked(Document document, View view) {
        // The preview text forwards to onShare; the handlers below likewise send download to
        // onOpen, share to onMenu with the tapped view as anchor, and favourite to onDownload.
        actionListener.onShare(document);
    }

    private void onDownloadClicked(Document document, View view) {
        actionListener.onOpen(document);
    }

    private void onShareClicked(Document document, View view) {
        actionListener.onMenu(document, view);
    }

    private void onEmailClicked(Document document, View view) {
        // Casts the adapter's context to BaseActivity, so the adapter must be built with such an
        // activity; actionListener::onRename is handed to the dialog as its callback.
        DialogHelper.showDocumentMailDialog((BaseActivity) context, document, actionListener::onRename);
    }

    private void onDeleteClicked(Document document, View view) {
        actionListener.onDelete(document);
    }

    private void onFavouriteClicked(Document document, View view) {
        actionListener.onDownload(document);
    }

    /**
     * Returns the list index, not the adapter position, so a caller passing it to notify methods
     * must add one when a header is shown. An empty list or an id that matches nothing gives 0,
     * the same value as a match on the first document.
     */
    public int positionOf(String documentId) {
        int position = 0;

        for (int i = 0; i < this.documents.size(); i++) {
            Document document = (Document) this.documents.get(i);

            if (document.getId().equals(documentId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    public ArrayList getDocuments() {
        return this.documents;
    }

    public void toggleFavourite(int position) {
        // Takes a list index and flips the flag in place on the shared Document object.
        Document document = (Document) this.documents.get(position);
        document.setIsFavourite(!document.isFavourite());

        // Converts to adapter position: with a header, index 2 becomes row 3, so only that row is
        // rebound and its favourite tint refreshed.
        int itemPosition = this.headerClickListener != null ? position + 1 : position;
        notifyItemChanged(itemPosition);
    }

    // ===============================================================================================
    //
    // sobrecargas
    //
    // ===============================================================================================

    @Override
    public int getItemCount() {
        // Counts documents plus one header row when a header listener is set; for example, 5
        // documents with a header give 6 rows.
        int count = this.documents.size();

        if (this.headerClickListener != null) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 a document card; onCreateViewHolder relies on these same
        // two values.
        if (this.hasHeader(position)) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            CategoryBinding binding = CategoryBinding.inflate(inflater, parent, false);
            viewHolder = new CategoryViewHolder(binding);
        } else {
            GridMenuBinding binding = GridMenuBinding.inflate(inflater, parent, false);
            viewHolder = new DocumentViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.bindTag();

            // cargar imagen
            this.imageLoader.id(viewHolder.iconView)
                .image(ImageUrlUtils.withSize(this.category.getImage(), "66x66"));

            // Tints the category icon with the menu grey using SRC_ATOP, which recolours only its
            // opaque pixels.
            ImageView imageView = viewHolder.iconView;
            int color = ColorUtils.getColor(imageView.getContext(), R.color.gris_icono_menu_grid);
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            // The provider icon is loaded only when its URL is non-empty; otherwise nothing is
            // loaded into that view here.
            if (!TextUtils.isEmpty(this.category.getProviderIcon())) {
                // cargar imagen del proveedor
                this.imageLoader.id(viewHolder.providerIconView)
                    .image(ImageUrlUtils.withSize(this.category.getProviderIcon(), "66x66"));
            }

            // color primario
            GradientDrawable background = (GradientDrawable) viewHolder.container.getBackground();
            // The container background must be a GradientDrawable or the cast above throws; it is
            // tinted with the app-wide primary colour.
            background.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // nombre de categoria
            viewHolder.titleView.setText(this.category.getName());

            // manejar evento click
            viewHolder.clickArea.setOnClickListener(headerClickListener);
        } else if (holder instanceof DocumentViewHolder) {
            // Converts adapter position to list index: with a header, row 3 reads document 2.
            if (this.headerClickListener != null) {
                position -= 1;
            }

            DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            viewHolder.bindTag();

            Document document = (Document) this.documents.get(position);
            // Listeners are reassigned on every bind because holders are recycled; each lambda
            // captures this bind's document, so a reused card never acts on the document it showed
            // before.
            viewHolder.getRootView().setOnClickListener(view -> onOpenDocumentClicked(document, view));

            viewHolder.previewView.setTextColor(context.getResources().getColor(R.color.subtitulo));

            // mutate gives this drawable its own state so the colour filter does not tint other
            // drawables loaded from the same resource; the left drawable is then set again with
            // the other three sides cleared.
            Drawable textViewDrawable = viewHolder.previewView.getCompoundDrawables()[0].mutate();

            textViewDrawable.setColorFilter(
                    context.getResources().getColor(R.color.subtitulo),
                    PorterDuff.Mode.SRC_ATOP
            );

            viewHolder.previewView.setCompoundDrawables(
                    viewHolder.previewView.getCompoundDrawables()[0],
                    null,
                    null,
                    null
            );

            viewHolder.shareButton.setColorFilter(
                    context.getResources().getColor(R.color.subtitulo),
                    PorterDuff.Mode.SRC_ATOP
            );

            viewHolder.emailButton.setColorFilter(
                    context.getResources().getColor(R.color.subtitulo),
                    PorterDuff.Mode.SRC_ATOP
            );

            // manejar eventos
            viewHolder.previewView.setOnClickListener(view -> onPreviewClicked(document, view));
            viewHolder.downloadButton.setOnClickListener(view -> onDownloadClicked(document, view));
            viewHolder.shareButton.setOnClickListener(view -> onShareClicked(document, view));
            viewHolder.emailButton.setOnClickListener(view -> onEmailClicked(document, view));
            viewHolder.deleteButton.setOnClickListener(view -> onDeleteClicked(document, view));
            viewHolder.favouriteButton.setOnClickListener(view -> onFavouriteClicked(document, view));

            // Each visibility is set in both branches so a recycled card does not keep the state
            // left by its previous document.
            if (document.isCanDownload()) {
                // mostrar boton para descargar
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadButton.setVisibility(View.GONE);
            }

            // Share appears only for documents without an external id.
            if (TextUtils.isEmpty(document.getExternalId())) {
                viewHolder.shareButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shareButton.setVisibility(View.GONE);
            }

            if (document.isCanEmail()) {
                viewHolder.emailButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.emailButton.setVisibility(View.GONE);
            }

            // Delete needs all three interactive switches on (session config, company area,
            // category) and an uploader id equal to the session user id; a document uploaded by
            // another user, or with no user id, hides it.
            if (session.getConfig().isInteractiveEnabled() && this.companyArea.isInteractiveEnabled() &&
                this.category.isInteractiveEnabled() && document.getUserId() != null) {
                if (document.getUserId().equals(session.getId())) {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }

            // mostrar opciones o no dependiendo del estado del documento
            ViewGroup.LayoutParams layoutParams = viewHolder.optionsLayout.getLayoutParams();

            // Height is 154 dp when options are shown and 110 dp otherwise; INVISIBLE rather than
            // GONE keeps that height reserved in the card.
            if (document.isOptionsVisible()) {
                layoutParams.height = ContextUtils.dpToPx(154);
                viewHolder.optionsLayout.setLayoutParams(layoutParams);
                viewHolder.optionsLayout.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = ContextUtils.dpToPx(110);
                viewHolder.optionsLayout.setLayoutParams(layoutParams);
                viewHolder.optionsLayout.setVisibility(View.INVISIBLE);
            }

            // Folders skip this block, so their download icon and tint are not set here.
            if (!document.isFolder()) {
                // icono se cambia si ya se encuentra descargado
                if (this.fileTypeHelper.isInDownloads(document.getNameCache())) {
                    this.imageLoader.id(viewHolder.downloadButton)
                        .image(
                            ResourcesCompat.getDrawable(
                                context.getResources(),
                                R.drawable.info_details_downloaded,
                                null
                            )
                        );

                    viewHolder.downloadButton.setColorFilter(
                            context.getResources().getColor(R.color.black_text_warning),
                            PorterDuff.Mode.SRC_ATOP
                    );
                } else {
                    this.imageLoader.id(viewHolder.downloadButton)
                        .image(
                            ResourcesCompat.getDrawable(
                                context.getResources(),
                                R.drawable.info_details_download,
                                null
                            )
                        );

                    viewHolder.downloadButton.setColorFilter(
                            context.getResources().getColor(R.color.subtitulo),
                            PorterDuff.Mode.SRC_ATOP
                    );
                }
            }

            // cargar imagen y mostrar detalles
            this.imageLoader.id(viewHolder.fileIcon)
                .image(document.getIconUrl());

            viewHolder.nameView.setText(document.getName());
            viewHolder.dateView.setText(DateUtils.toRelativeText(document.getDate()));

            // Hides the size line for a null or empty size; otherwise the value goes through
            // AppUtils.formatMicroseconds and gets an MB suffix.
            if (!TextUtils.isEmpty(document.getSize())) {
                viewHolder.sizeView.setVisibility(View.VISIBLE);
                viewHolder.sizeView.setText(AppUtils.formatMicroseconds(document.getSize())+" MB");
            } else {
                viewHolder.sizeView.setVisibility(View.GONE);
            }

            // A one-character user name is treated like a missing one and hides the user line.
            if (!TextUtils.isEmpty(document.getUserName()) && document.getUserName().length() > 1) {
                viewHolder.userView.setVisibility(View.VISIBLE);
                viewHolder.userView.setText(document.getUserName());
            } else {
                viewHolder.userView.setVisibility(View.GONE);
            }

            // The favourite tint is the primary colour when set and the subtitle grey otherwise;
            // toggleFavourite relies on this rebind to show the change.
            if (document.isFavourite()) {
                viewHolder.favouriteButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.favouriteButton.setColorFilter(
                        context.getResources().getColor(R.color.subtitulo),
                        PorterDuff.Mode.SRC_ATOP
                );
            }
        }
    }

    // ===============================================================================================
    //
    // servicios para la vista del documento
    //
    // ===============================================================================================

    public void setData(ArrayList<Document> documents) {
        // Replaces the list reference and rebinds every row; the header stays, since it depends
        // only on the header listener.
        this.documents = documents;
        notifyDataSetChanged();
    }

    /**
     * Holds the header's views taken once from CategoryBinding so each bind reads fields instead
     * of looking views up.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout container, clickArea;
        ImageView iconView, providerIconView;
        TextViewCF titleView;

        public CategoryViewHolder(CategoryBinding binding) {
            super(binding.getRoot());

            this.rootView = itemView;
            this.container = binding.container;
            this.iconView = binding.categoryIcon;
            this.providerIconView = binding.providerIcon;
            this.titleView = binding.categoryName;
            this.clickArea = binding.clickArea;
        }

        /**
         * Stores the holder as its view's tag so it can be fetched back from the view with getTag.
         */
        public void bindTag() {
            this.itemView.setTag(this);
        }
    }

    /**
     * Maps the card binding's generic names to their roles: iconTwo is download, iconThree share,
     * iconFour email, iconFive delete and iconSix favourite.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView fileIcon, downloadButton, shareButton, emailButton, deleteButton, favouriteButton;
        TextViewCF nameView, sizeView, dateView, userView, previewView;
        LinearLayout optionsLayout, detailsLayout;
        RelativeLayout contentLayout;

        public DocumentViewHolder(GridMenuBinding binding) {
            super(binding.getRoot());

            this.rootView = itemView;
            this.fileIcon = binding.iconOne;
            this.nameView = binding.titleText;
            this.sizeView = binding.textOne;
            this.dateView = binding.textTwo;
            this.userView = binding.textThree;
            this.previewView = binding.textFour;
            this.downloadButton = binding.iconTwo;
            this.shareButton = binding.iconThree;
            this.emailButton = binding.iconFour;
            this.deleteButton = binding.iconFive;
            this.optionsLayout = binding.rowOne;
            this.detailsLayout = binding.rowTwo;
            this.contentLayout = binding.footerLayout;
            this.favouriteButton = binding.iconSix;
        }

        /**
         * Returns itemView, the view that receives whole-card clicks.
         */
        public View getRootView() {
            return this.rootView;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }
    }
}
