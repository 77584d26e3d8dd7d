package app.documents;

import app.document.service.DocumentDeleteService;
import app.document.service.DocumentStatusService;
import app.document.service.DocumentVersionService;

import app.base.BaseActivity;

import api.request.DtoApi;
import api.request.GuardedBundleRequest;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import app.share.ShareView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.ColorUtils;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.PDFViewerJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Objects;

import app.util3.RequestBuilder;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;

import org.koin.java.KoinJavaComponent;

import ui.dialogs.DialogHelper;

import app.storage3.DocumentStorageController;

import app.documents.DocumentOpener;

import app.documentary.DocumentaryAreaContentView;
import app.documentary.DocumentaryAreaView;
import app.documentary.DocumentActionListener;
import app.documentary.DocumentAdapterListener;

import pdf.viewer.PdfViewerRoute;

/**
 * Routes the document list's user actions to dialogs, requests and intents, and applies their
 * callbacks to the list. The adapter is created in the first showArea call, so every method that
 * touches the adapter expects showArea to have run first.
 */
public class DocumentActionHandler
        implements DocumentaryAreaContentView,
        DocumentActionListener,
        DocumentAdapterListener,
        DocumentDeleteService.DeleteCallback,
        DocumentStatusService.StatusCallback,
        DocumentVersionService.VersionCallback,
        DtoApi.DtoCallback,
        GuardedBundleRequest.GuardedBundleCallback {

    private final DocumentStorageController cacheManager;
    /**
     * This is a snapshot of the adapter's documents, taken in onStatusLoaded.
     * restoreOptionsVisible uses it so rows that were expanded stay expanded after the list
     * reloads.
     */
    private final ArrayList documentStates = new ArrayList();
    private Category category;
    private ArrayList multimediaFiles;
    private final ResponseLogin login;
    private final CompanyArea companyArea;
    private DocumentsAdapter adapter;
    private final RecyclerView recyclerView;
    private final DocumentaryAreaView loadingView;
    private final Activity activity;
    private View.OnClickListener menuClickListener;
    private View currentView;

    public DocumentActionHandler(
            Activity activity,
            ResponseLogin login,
            Category category,
            CompanyArea companyArea,
            RecyclerView recyclerView,
            DocumentaryAreaView loadingView) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.login = login;
        this.loadingView = loadingView;
        this.companyArea = companyArea;
        cacheManager = new DocumentStorageController(activity);
    }

    private void refreshItem(Document document) {
        // The list is refreshed only when the cached file was actually removed.
        if (cacheManager.deleteFromDownloads(document.getNameCache())) {
            adapter.notifyDataSetChanged();
        }
    }

    // Mode 100 asks to download the document, any other mode asks to download and share it
    private void showDownloadDialog(Document document, int mode) {
        String message =
                mode == 100
                        ? AppSession.getSessionString("DOWNLOAD_DOCUMENT_MSG")
                        : AppSession.getSessionString("DOWNLOAD_SHARE") + "?";
        DialogHelper.showOkCancelDialog(
                (BaseActivity) activity,
                AppSession.getSessionString("DOWNLOAD"),
                message,
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> {
                    // Documents without an external id send a version request through
                    // DocumentDeleteService before the download. The download starts right away
                    // without waiting for that request.
                    if (TextUtils.isEmpty(document.getExternalId())) {
                        DocumentDeleteService.deleteDocument(
                                RequestBuilder.buildDocumentVersionRequest(
                                        login.getSessionId(),
                                        document.getId(),
                                        ContextUtils.getVersionCode(activity),
                                        ContextUtils.getLanguage(activity)),
                                DocumentActionHandler.this);
                    }
                    new FileDownloader(activity, document, DocumentActionHandler.this, mode)
                            .checkStorageAndDownload();
                    dialog.dismiss();
                });
    }

    private void setChildrenClickable(LinearLayout layout, boolean clickable) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(clickable);
        }
    }

    private void buildMultimediaList(ArrayList list) {
        multimediaFiles = new ArrayList();
        for (Document document : (ArrayList<Document>) list) {
            if (AppUtils.isImageExtension(document.getType())) {
                multimediaFiles.add(new MultimediaFile(document.getUrl(), document.getType(), true));
            }
        }
    }

    /**
     * This returns -1 when no gallery entry has the url. That value is passed to the gallery as
     * the start index unchanged.
     */
    private int indexOfMultimedia(String url) {
        for (int i = 0; i < multimediaFiles.size(); ++i) {
            MultimediaFile item = ((MultimediaFile) multimediaFiles.get(i));
            if (item != null && item.getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    private void openDocumentAsync(Document document) {
        final MainThreadPoster mainPoster = new MainThreadPoster();
        final BackgroundExecutor bgExecutor = new BackgroundExecutor();
        final PDFViewerJavaHelper pdfHelper = KoinJavaComponent.get(PDFViewerJavaHelper.class);

        // The experiment helper is queried on a background executor. The chosen viewer is then
        // posted back to the main thread, because activities must be started there.
        bgExecutor.runAndQuit(() -> openWithHelper(pdfHelper, mainPoster, document));
    }

    private void collapseOptions(View view) {
        int[] heights = new int[2];
        RelativeLayout headerLayout =
                (RelativeLayout) view.findViewById(R.id.documentary_area_document_content);
        LinearLayout contentOptions =
                (LinearLayout) view.findViewById(R.id.documentary_area_document_content_options);
        LinearLayout options = (LinearLayout) view.findViewById(R.id.documentary_area_options);

        // The result, endHeight, always equals the header's measured height. For example, options
        // 300 and header 100 give 300 - 200 = 100, so the panel shrinks back to the header.
        int measuredHeight = contentOptions.getMeasuredHeight() - headerLayout.getMeasuredHeight();
        int endHeight = contentOptions.getMeasuredHeight() - measuredHeight;

        heights[0] = contentOptions.getMeasuredHeight();
        heights[1] = endHeight;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(heights);
        valueAnimator.addUpdateListener(
                animator -> DocumentActionHandler.setAnimatedHeight(contentOptions, animator));
        valueAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(
                                ColorUtils.getColor(headerLayout.getContext(), R.color.background));
                        gradientDrawable.setCornerRadius(4f);
                        // The radii array takes precedence over the single radius set above. All
                        // eight values are 8, so every corner is rounded once the options are
                        // closed.
                        gradientDrawable.setCornerRadii(
                                new float[] {8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f});
                        headerLayout.setBackground(gradientDrawable);

                        // At the end, the panel is hidden and the option buttons stop taking
                        // clicks, so collapsed rows ignore taps on them.
                        contentOptions.setVisibility(View.INVISIBLE);
                        setChildrenClickable(options, false);
                    }
                });
        valueAnimator.setDuration(400L);
        valueAnimator.start();
    }

    private void onDeleteConfirmed(Document document, DialogInterface dialog, int which) {
        // Removal starts the status request and collapses the row at once, without waiting for the
        // server.
        removeDocument(document);
        collapseOptions(currentView);
        dialog.dismiss();
    }

    private void onDeleteLocalConfirmed(Document document, DialogInterface dialog, int which) {
        refreshItem(document);
        dialog.dismiss();
    }

    private void openDocumentLink(Document document) {
        openDocumentLink2(document);
    }

    private void openPdfOrLink(Document document) {
        openPdfOrLink2(document);
    }

    // Chooses the PDF viewer on the main thread depending on the enabled experiment
    private void openWithHelper(
            PDFViewerJavaHelper pdfHelper, MainThreadPoster mainPoster, Document document) {

        if (pdfHelper.isEnabled()) {
            mainPoster.post(() -> openDocumentLink(document));
        } else {
            mainPoster.post(() -> openPdfOrLink(document));
        }
    }

    private static void setAnimatedHeight(LinearLayout layout, ValueAnimator animator) {
        int intValue = ((Integer) animator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = intValue;
        layout.setLayoutParams(layoutParams);
    }

    private void handleItemClick(View v, Document document) {
        // currentView records the last tapped row. onDeleteConfirmed collapses that row, not
        // necessarily the deleted document's row.
        currentView = v;
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            // These extra keys, including "compary_area", must match the ones
            // DocumentaryAreaActivity reads.
            intent.putExtra("category", category);
            intent.putExtra("compary_area", companyArea);
            intent.putExtra("external_id", document.getExternalId());
            activity.startActivity(intent);
            return;
        }
        // The flag is stored on the Document itself, so the state survives rebinding and, through
        // documentStates, reloads.
        if (document.isOptionsVisible()) {
            document.setOptionsVisible(false);
            collapseOptions(v);
        } else {
            document.setOptionsVisible(true);
            expandOptions(v);
        }
    }

    private void onRemoveFavouriteConfirmed(Document document, DialogInterface dialog, int which) {
        toggleFavourite(document);
    }

    private static void setAnimatedHeightVisible(LinearLayout layout, ValueAnimator animator) {
        int intValue = ((Integer) animator.getAnimatedValue()).intValue();
        layout.getLayoutParams().height = intValue;
        layout.setLayoutParams(layout.getLayoutParams());
        // Visibility is set on every frame, so the panel shows from the first animated height.
        layout.setVisibility(View.VISIBLE);
    }

    private void openDocumentLink2(Document document) {
        Intent intent;
        // Only documents that cannot be downloaded and whose url contains ".pdf" anywhere get the
        // in-app viewer. Everything else goes to ACTION_VIEW with the raw url.
        if (!document.isCanDownload() && document.getUrl().contains(".pdf")) {
            PdfViewerRoute route = new PdfViewerRoute(document.getUrl());
            intent = ComposeEntryActivity.Companion.createIntent(activity, route);
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(document.getUrl()));
        }
        activity.startActivity(intent);
    }

    private void openPdfOrLink2(Document document) {
        Intent intent;
        // This has the same condition as openDocumentLink2, but it opens PdfViewActivity with the
        // url and name instead of the compose route.
        if (!document.isCanDownload() && document.getUrl().contains(".pdf")) {
            intent = new Intent(activity, PdfViewActivity.class);
            intent.putExtra("key_url", document.getUrl());
            intent.putExtra("name", document.getName());
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(document.getUrl()));
        }
        activity.startActivity(intent);
    }

    private void shareFile(Document document) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        Intent intent = new Intent("android.intent.action.SEND");
        String type =
                mime.getMimeTypeFromExtension(AppUtils.getFileExtension(document.getUrl()));
        Uri file = cacheManager.getDownloadUri(document.getNameCache());
        try {
            intent.setType(type);
            // The download Uri is passed through toString and parsed again before it is attached
            // as the stream.
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.toString()));
            intent.putExtra("android.intent.extra.SUBJECT", "Sharing File...");
            intent.putExtra("android.intent.extra.TEXT", "Sharing File...");
            activity.startActivity(Intent.createChooser(intent, "Share File"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(
                            activity,
                            AppSession.getSessionString("NO_HANDLER"),
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void confirmRemoveFavourite(Document document) {
        DialogHelper.showOkDialog(
                (BaseActivity) activity,
                AppSession.getSessionString("REMOVE_FAVOURITES"),
                AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                AppSession.getSessionString("ACCEPT"),
                (dialog, which) -> onRemoveFavouriteConfirmed(document, dialog, which));
    }

    private void downloadAndRegister(Document document) {
        // The cached file's Uri is registered against the document url for DocumentOpener.
        Uri file = cacheManager.getDownloadUri(document.getNameCache());
        new DocumentOpener(activity).register(document.getUrl(), file);
        if (TextUtils.isEmpty(document.getExternalId())) {
            DocumentDeleteService.deleteDocument(
                    RequestBuilder.buildDocumentVersionRequest(
                            login.getSessionId(),
                            document.getId(),
                            ContextUtils.getVersionCode(activity),
                            ContextUtils.getLanguage(activity)),
                    DocumentActionHandler.this);
        }
    }

    private void openImageGallery(Document document) {
        int index = indexOfMultimedia(document.getUrl());
        FullScreenImageGalleryActivity.startWithImages(activity, multimediaFiles, null, false, index, 0);
        if (TextUtils.isEmpty(document.getExternalId())) {
            DocumentDeleteService.deleteDocument(
                    RequestBuilder.buildDocumentVersionRequest(
                            login.getSessionId(),
                            document.getId(),
                            ContextUtils.getVersionCode(activity),
                            ContextUtils.getLanguage(activity)),
                    DocumentActionHandler.this);
        }
    }

    private void expandOptions(View view) {
        int[] heights = new int[2];
        RelativeLayout headerLayout =
                view.findViewById(R.id.documentary_area_document_content);
        LinearLayout contentOptions =
                view.findViewById(R.id.documentary_area_document_content_options);
        LinearLayout options = view.findViewById(R.id.documentary_area_options);

        // Substituting heightDifference gives endHeight = header height + 44dp in pixels. For example, options
        // 100 and header 100 give heightDifference = 0, so the panel grows by exactly 44dp.
        int heightDifference = contentOptions.getMeasuredHeight() - headerLayout.getMeasuredHeight();
        int dpToPx = ContextUtils.dpToPx(44) - heightDifference;
        int endHeight = contentOptions.getMeasuredHeight() + dpToPx;

        heights[0] = contentOptions.getMeasuredHeight();
        heights[1] = endHeight;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(heights);
        valueAnimator.addUpdateListener(
                animation -> DocumentActionHandler.setAnimatedHeightVisible(contentOptions, animation));

        valueAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(
                                ColorUtils.getColor(headerLayout.getContext(), R.color.background));
                        gradientDrawable.setCornerRadius(4f);
                        gradientDrawable.setCornerRadii(
                                new float[] {8f, 8f, 8f, 8f, 0f, 0f, 0f, 0f});
                        headerLayout.setBackground(gradientDrawable);
                        // Option buttons become clickable only after the expansion finishes, not
                        // while it is still running.
                        setChildrenClickable(options, true);
                    }
                });

        valueAnimator.setDuration(400L);
        valueAnimator.start();
    }

    private void toggleFavourite(Document document) {
        String id = document.getId();
        // The adapter position is looked up by id when the request is sent. It travels in the
        // bundle, so the callback toggles that same row.
        int dtoIndex = adapter.positionOf(document.getId());
        if (document.isFavourite()) {
            // Both directions send document origin 5. The favourite flag decides which request is
            // sent.
            removeFavourite(id, 5, dtoIndex);
        } else {
            addFavourite(id, 5, dtoIndex);
        }
    }

    private void addFavourite(String documentId, int documentOrigin, int dtoIndex) {
        String sessionId = login.getSessionId();
        // Adding a favourite always sends an empty destination type.
        String destinationType = "";
        String request =
                RequestBuilder.buildDestinationParentRequest(
                        sessionId,
                        documentId,
                        documentOrigin,
                        destinationType,
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity));
        // Each request starts a loading state. It is finished in the matching success callback or
        // in failureCall.
        loadingView.startLoading(AppSession.getSessionString("ADDING"), false);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION", dtoIndex);
        DtoApi.fetchDto(request, bundle, this);
    }

    private void removeFavourite(String documentId, int documentOrigin, int dtoIndex) {
        String sessionId = login.getSessionId();
        String request =
                RequestBuilder.buildDestinationRequest(
                        sessionId,
                        documentId,
                        documentOrigin,
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity));
        loadingView.startLoading(AppSession.getSessionString("DELETING"), false);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION", dtoIndex);
        GuardedBundleRequest.execute(request, bundle, this);
    }

    // Carries the expanded options state of the previous documents over to the new list
    private void restoreOptionsVisible(ArrayList list) {
        // With no snapshot there is nothing to carry over, and the new list keeps its own flags.
        if (documentStates.size() <= 0) {
            return;
        }
        // Every new document is compared with every saved one, so the cost is list size times
        // snapshot size. If ids repeat, the last matching saved document decides the flag.
        // Objects.equals also treats two null ids as a match.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < documentStates.size(); j++) {
                if (Objects.equals(((Document) list.get(i)).getId(), ((Document) documentStates.get(j)).getId())) {
                    ((Document) list.get(i)).setOptionsVisible(((Document) documentStates.get(j)).isOptionsVisible());
                }
            }
        }
    }

    public void onOpenDocument(Document document) {
        adapter.notifyDataSetChanged();
    }

    public void onStatusLoaded(BaseDto baseDto) {
        loadingView.finishLoading();
        // The snapshot is taken after the status request completes, so the next reload keeps the
        // expansion state of the remaining documents.
        documentStates.clear();
        documentStates.addAll(adapter.getDocuments());
        loadingView.onAutoplayToggle();
    }

    public void removeDocument(Document document) {
        String sessionId = login.getSessionId();
        String documentId = document.getId();
        String externalDocumentId = document.getExternalId();
        String request =
                RequestBuilder.buildDocumentRequest(
                        sessionId,
                        documentId,
                        externalDocumentId,
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity));
        loadingView.startLoading(AppSession.getSessionString("REMOVING"), false);
        DocumentStatusService.loadDocumentStatus(request, DocumentActionHandler.this);
    }

    public void onDtoWithBundle(BaseDto baseDto, Bundle bundle) {
        // Favourite additions and removals both end here or in onDtoLoaded. Each flips the
        // favourite state at the stored position.
        adapter.toggleFavourite(bundle.getInt("KEY_POSITION"));
        loadingView.finishLoading();
    }

    public void onOpen(Document document) {
        // A document already in downloads offers deletion of the local copy. Otherwise the user is
        // asked to download it, using mode 100.
        if (cacheManager.isInDownloads(document.getNameCache())) {
            DialogHelper.showOkCancelDialog(
                    (BaseActivity) activity,
                    AppSession.getSessionString("DELETE"),
                    AppSession.getSessionString("DELETE_LOCAL"),
                    AppSession.getSessionString("DELETE"),
                    AppSession.getSessionString("CANCEL"),
                    (dialog, which) -> onDeleteLocalConfirmed(document, dialog, which));
        } else {
            showDownloadDialog(document, 100);
        }
    }

    public void onMenu(Document document, View view) {
        new ShareView(
                activity,
                view,
                "document",
                document.getName(),
                null,
                document.getId(),
                false);
    }

    /**
     * The order matters: images open in the gallery first, then a cached file is registered with
     * the opener, and only then is the document opened from its url.
     */
    public void onShare(Document document) {
        if (AppUtils.isImageExtension(document.getType())) {
            openImageGallery(document);
            return;
        }

        if (cacheManager.isInDownloads(document.getNameCache())) {
            downloadAndRegister(document);
            return;
        }

        if (TextUtils.isEmpty(document.getExternalId())) {
            DocumentDeleteService.deleteDocument(
                    RequestBuilder.buildDocumentVersionRequest(
                            login.getSessionId(),
                            document.getId(),
                            ContextUtils.getVersionCode(activity),
                            ContextUtils.getLanguage(activity)),
                    DocumentActionHandler.this);
        }
        openDocumentAsync(document);
    }

    public void onRename(Document document, String recipientEmail, String note) {
        String sessionId = login.getSessionId();
        String documentId = document.getId();
        String categoryId = category.getId();
        String externalDocumentId = document.getExternalId();
        String request =
                RequestBuilder.buildDocumentEmailRequest(
                        sessionId,
                        documentId,
                        categoryId,
                        externalDocumentId,
                        recipientEmail,
                        note,
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity));
        loadingView.startLoading(AppSession.getSessionString("SENDING"), false);
        Bundle bundle = new Bundle();
        // The e-mail and document name go into the bundle so onVersionsLoaded can name them in its
        // dialog.
        bundle.putString("email", recipientEmail);
        bundle.putString("document", document.getName());
        DocumentVersionService.loadDocumentVersions(request, bundle, DocumentActionHandler.this);
    }

    public void onDelete(Document document) {
        DialogHelper.showOkCancelDialog(
                (BaseActivity) activity,
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("DELETE_DOCUMENT_TEXT"),
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onDeleteConfirmed(document, dialog, which));
    }

    public void onDownload(Document document) {
        if (document.isFavourite()) {
            // Removing a favourite asks for confirmation first. Adding one happens immediately.
            confirmRemoveFavourite(document);
        } else {
            toggleFavourite(document);
        }
    }

    public void failureCall(HappyException exception) {
        ((BaseActivity) activity).handleError(exception);
        loadingView.finishLoading();
    }

    public void showArea(ResponseDocumentaryArea responseDocumentaryArea) {
        category = responseDocumentaryArea.getCategory();
        // The flags are restored before the list reaches the adapter, so rows are bound with the
        // carried-over state.
        restoreOptionsVisible(responseDocumentaryArea.getDocuments());
        // The gallery list is rebuilt on every load and holds only documents with an image
        // extension. Its positions therefore differ from adapter positions.
        buildMultimediaList(responseDocumentaryArea.getDocuments());
        DocumentsAdapter currentAdapter = adapter;
        // On the first load the adapter is created and attached. Later loads only swap its data,
        // which keeps the same listeners and the click handler.
        if (currentAdapter == null) {
            DocumentsAdapter newAdapter =
                    new DocumentsAdapter(
                            activity,
                            login,
                            responseDocumentaryArea.getDocuments(),
                            companyArea,
                            category,
                            this,
                            menuClickListener,
                            (view, document) -> handleItemClick(view, document));
            adapter = newAdapter;
            recyclerView.setAdapter(newAdapter);
        } else {
            currentAdapter.setData(responseDocumentaryArea.getDocuments());
        }
    }

    public void setOnRefreshListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }

    public void onDtoLoaded(BaseDto baseDto, Bundle bundle) {
        adapter.toggleFavourite(bundle.getInt("KEY_POSITION"));
        loadingView.finishLoading();
    }

    public void onFilter(String message) {
        DialogHelper.showErrorDialog(
                (BaseActivity) activity, AppSession.getSessionString("ERROR"), message);
    }

    public void onSelectDocument(Document document) {
        shareFile(document);
        adapter.notifyDataSetChanged();
    }

    public void onVersionsLoaded(BaseDto baseDto, Bundle bundle) {
        loadingView.finishLoading();
        DialogHelper.showErrorDialog(
                (BaseActivity) activity,
                bundle.getString("document"),
                AppSession.getSessionString("DOCUMENT_MAIL_SENT") + " " + bundle.getString("email"));
    }
}
