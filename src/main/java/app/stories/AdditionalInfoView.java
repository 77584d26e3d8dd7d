/*
 * Builds a section view for one AdditionalInfo, made of an optional label, a link preview area and
 * a list of document rows. The constructor stores its inputs and calls initView. initView inflates
 * the layout, fills the preview and the documents, and then creates the WikiTextTranslator that a
 * preview tap uses. Previews are parsed from JSON cached in DbHelper under a key derived from the
 * URL. The view passes itself to ShareOption as the ShareConfirmListener, and onConfirm writes
 * pairs back to the cache through saveEntry. A document tap reports a serve file name to the
 * DocumentListener and then opens the URL with DocumentOpener.
 */
package app.stories;

import app.binding.RowImageTextBinding;
import app.binding.TextSectionBinding;
import app.documents.DocumentOpener;
import app.links.LinkData;
import app.share.ShareConfirmListener;
import app.share.ShareOption;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.GlideUtils;
import app.util3.JsonResponseParser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import pdfdownload.WikiTextTranslator;

public class AdditionalInfoView extends LinearLayout implements ShareConfirmListener {
    /**
     * Shared DbHelper instance that holds cached preview JSON.
     */
    private DbHelper cacheStore;
    private LayoutInflater inflater;
    private TextSectionBinding binding;
    Activity activity;

    private AdditionalInfo info;
    private DocumentListener listener;
    private boolean showLabel = true;

    /**
     * Receives the preview URL, with onLinkClick as its callback, when the preview is tapped.
     */
    private WikiTextTranslator presenter;

    private boolean isCompact = false;

    /**
     * When the info has a URL, activity must be an AppCompatActivity, because showPreview casts it
     * to reach its Lifecycle.
     */
    public AdditionalInfoView(Activity activity, AdditionalInfo additionalInfo, DocumentListener listener, boolean showLabel, boolean isCompact) {
        super(activity);
        this.activity = activity;
        this.info = additionalInfo;
        this.listener = listener;
        this.cacheStore = DbHelper.getInstance(activity);
        this.showLabel = showLabel;
        this.isCompact = isCompact;
        initView();
    }

    /**
     * ShareConfirmListener callback; forwards the pair to saveEntry.
     */
    @Override
    public void onConfirm(String key, String value) {
        saveEntry(key, value);
    }

    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = TextSectionBinding.inflate(inflater, this, true);

        if (showLabel) {
            binding.textView.setVisibility(View.VISIBLE);
        } else {
            binding.textView.setVisibility(View.GONE);
        }

        binding.textView.setTextColor(AppUtils.primaryColor);

        // The preview and documents are built before createPresenter; the presenter is read only
        // inside click handlers, which cannot run during construction.
        showPreview();
        showDocuments();
        createPresenter();
    }

    private void showPreview() {
        String url = info.getUrl();
        // An empty or null URL hides the whole preview area.
        if (TextUtils.isEmpty(url)) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
            ResponsePreview preview = null;
            // Stays null when the parser throws; the result is passed to MediaPost through
            // ShareOption either way.
            preview = loadCachedPreview(url);
            // Clears earlier children so the area holds a single MediaPost.
            binding.footerLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // This cast requires an AppCompatActivity and ties MediaPost to that activity's
            // lifecycle.
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            mediaPost.loadMedia(false,
                    new ShareOption(
                            url,
                            preview,
                            this,
                            isCompact,
                            view -> {
                                onPreviewClick(url, view);
                            }));
            binding.footerLayout.addView(mediaPost);
        }
    }

    private ResponsePreview loadCachedPreview(String url) {
        // Holds the cached JSON text looked up under CacheKeys.urlMetasKey(url), which is then
        // parsed.
        String previewKey = buildCacheKey(url);
        ResponsePreview preview = null;
        try {
            String jsonResponse = previewKey;
            preview = JsonResponseParser.parsePreview(jsonResponse);
        } catch (HappyException exception) {
            AppLogger.logException("AddionalInfoVIew", "Exist preview cache", exception);
        }
        return preview;
    }

    private ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }

    /**
     * Returns the stored value for the URL's meta key, not the key itself.
     */
    private String buildCacheKey(String url) {
        return cacheStore.getValue(CacheKeys.urlMetasKey(url));
    }

    public void saveEntry(String key, String value) {
        cacheStore.putValue(value, key);
    }

    private void showDocuments() {
        // With no nested list, the info itself is treated as the single document.
        if (info.getData() == null) {
            String documentName = info.getDocumentName();
            String documentUrl = info.getDocumentUrl();
            // Only the URL is checked here, whereas the list branch also requires a name.
            if (!TextUtils.isEmpty(documentUrl)) {
                binding.contentLayout.setVisibility(View.VISIBLE);

                // Inflated without a parent; the row is attached by addView below.
                RowImageTextBinding documentBinding = RowImageTextBinding.inflate(inflater);
                if (getContext() != null) {
                    // The extension is the text after the last dot, lower-cased:
                    // "files/Report.PDF" gives "pdf". With no dot, lastIndexOf returns -1, so the
                    // whole URL is used.
                    final String ext = documentUrl.substring(documentUrl.lastIndexOf(".") + 1).toLowerCase();
                    // The extension fills the icon URL template; if that image fails to load, the
                    // generic document drawable is shown.
                    final String urlIcon = AppUtils.replaceXxxPlaceholder("https://admin.intranet.example/storage/resources/ext_XXX.png", ext);
                    GlideUtils.getRequestManager(getContext().getApplicationContext())
                            .load(urlIcon)
                            .error(getContext().getResources().getDrawable(R.drawable.ic_document))
                            .into(documentBinding.icon);
                }
                documentBinding.label.setText(documentName);
                documentBinding.textView.setOnClickListener(view -> onDocumentClick(documentUrl, view));

                binding.contentLayout.addView(documentBinding.getRoot());
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        } else {
            // The section is shown even when no entry passes the name and URL check, which leaves
            // it empty.
            binding.contentLayout.setVisibility(View.VISIBLE);
            for (AdditionalInfo fileAux : info.getData()) {
                String documentName = fileAux.getDocumentName();
                String documentUrl = fileAux.getDocumentUrl();
                // Entries missing either a name or a URL are skipped.
                if (!TextUtils.isEmpty(documentName) && !TextUtils.isEmpty(documentUrl)) {

                    RowImageTextBinding documentBinding = RowImageTextBinding.inflate(inflater);
                    if (getContext() != null) {
                        final String ext = documentUrl.substring(documentUrl.lastIndexOf(".") + 1).toLowerCase();
                        final String urlIcon = AppUtils.replaceXxxPlaceholder("https://admin.intranet.example/storage/resources/ext_XXX.png", ext);
                        GlideUtils.getRequestManager(getContext().getApplicationContext()).
                                load(urlIcon)
                                .error(getContext().getResources().getDrawable(R.drawable.ic_document))
                                .into(documentBinding.icon);
                    }
                    documentBinding.label.setText(documentName);
                    // Passes the item, so the item's own serve file name is reported rather than
                    // the parent's.
                    documentBinding.textView.setOnClickListener(view -> onDocumentItemClick(fileAux, documentUrl, view));

                    binding.contentLayout.addView(documentBinding.getRoot());
                }
            }
        }
    }

    private void onLinkClick(LinkData linkData) {
        // URLs containing the guide host are handled in the app by UniversalLink; all others go to
        // DocumentOpener.
        if (linkData.getUrl().contains("guide.intranet.example")) {
            UniversalLink universalLink = new UniversalLink("", linkData.getUrl());
            universalLink.redirection(activity);
        } else {
            openInBrowser(linkData.getUrl());
        }
    }

    private void onPreviewClick(String url, View view) {
        // The listener is told that loading has started before translation begins.
        listener.onMediaLoading();
        presenter.translate(this::onLinkClick, url);
    }

    private void onDocumentClick(String documentUrl, View view) {
        // Reports the parent info's serve file name, then opens the URL.
        listener.openDocument(info.getServeFileName());
        openInBrowser(documentUrl);
    }

    private void onDocumentItemClick(AdditionalInfo additionalInfo, String documentUrl, View view) {
        listener.openDocument(additionalInfo.getServeFileName());
        openInBrowser(documentUrl);
    }

    private void openInBrowser(String url) {
        // getContext() is the Activity given to the constructor, so this cast holds.
        DocumentOpener opener = new DocumentOpener((Activity) getContext());
        opener.open(url);
    }

    private void createPresenter() {
        presenter = new WikiTextTranslator(
                activity
        );
    }
}
