/*
 * Shows a wiki record's HTML body in a WebView and routes taps on the links inside it. onCreate
 * creates a RecordPresenterImpl and restores it from the intent extras. onResume calls
 * presenter.onStart, and the presenter reports back through setDescription, setTitle and the
 * progress and error callbacks. showProgress installs the WebViewClient that routes links: PDFs go
 * through a background check of PDFViewerJavaHelper and then open ComposeEntryActivity or
 * PdfViewActivity on the main thread. Image links open a full-screen gallery, and portal.example
 * or site.example links go to presenter.onLinkClicked. The shouldRefresh flag skips one onStart
 * after returning from the gallery.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import app.base.BaseActivity;

import app.binding.WebViewBinding2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import record.RecordPresenter;
import record.RecordPresenterImpl;
import record.RecordView;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.PDFViewerJavaHelper;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import pdf.viewer.PdfViewerRoute;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class RecordDetailActivity extends BaseActivity implements RecordView {

	private WebViewBinding2 binding;

    private RecordPresenter presenter;

    /**
     * True by default so that each resume reloads through presenter.onStart. openImageGallery
     * clears it, and onResume sets it back after skipping one reload.
     */
    private boolean shouldRefresh = true;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        final ActionBar ab = getSupportActionBar();

        if (ab != null)
        {
            Drawable back_icon = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (back_icon != null) {
                back_icon.setColorFilter(AppUtils.textColor, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back_icon);
            }
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void openComposeEntry(String pdfUrl) {
        startComposeEntry(pdfUrl);
    }

    private void openPdfViewer(String url) {
        launchPdfActivity(url);
    }

    /**
     * Runs inside the background task that handlePdfLink starts: only the helper check happens
     * there, and either activity launch is posted through MainThreadPoster.
     */
    private void handlePdfOpen(PDFViewerJavaHelper helper, MainThreadPoster poster, String url) {
        if (helper.isEnabled()) {
            poster.post(() -> openComposeEntry(url));
        } else {
            poster.post(() -> openPdfViewer(url));
        }
    }

    private void startComposeEntry(String url) {
        Intent intent = ComposeEntryActivity.Companion.createIntent(
            getActivity(),
            new PdfViewerRoute(url)
        );
        startActivity(intent);
    }

    /**
     * The URL is put both as key_url and as the name extra.
     */
    private void launchPdfActivity(String pdf) {
        Intent i = new Intent(getActivity(), PdfViewActivity.class);
        i.putExtra("key_url", pdf);
        i.putExtra("name", pdf);
        startActivity(i);
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = WebViewBinding2.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

        presenter = new RecordPresenterImpl(this);
        // getExtras is null when the intent has no extras, and in that case the presenter receives
        // null.
        if (getIntent() != null) presenter.restoreState(getIntent().getExtras());
        setupToolbar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setDescription(String description) {
        binding.webView.loadDataWithBaseURL("http://webview", description, "text/html", "UTF-8", null);
	}

	@Override
	public void showProgress() {
		// This client is replaced by the one set below, which carries the same host-based link
		// routing to the presenter.
		binding.webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				if (!request.getUrl().toString().contains("portal.example")
						&& !request.getUrl().toString().contains("site.example")){
					return super.shouldOverrideUrlLoading(view, request);
				} else {
					presenter.onLinkClicked(request.getUrl().toString());
					return true;
				}
			}
		});
		// JavaScript and DOM storage are enabled here and apply to pages loaded afterwards.
		binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Replaces the client set above
        binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String mimeType = request.getUrl().toString();

				if(mimeType.contains(".pdf")) {
					handlePdfLink(mimeType);
					return true;
				}else if(AppUtils.isImageFileName(mimeType)){
					openImageGallery(mimeType);
					return true;
				}else if(mimeType.contains("portal.example") || mimeType.contains("site.example")){
					presenter.onLinkClicked(mimeType);
					return true;
				}
				return false;
			}
		});
	}

	protected void handlePdfLink(String url)
	{
		// Each tap gets a new poster and executor. The helper is resolved from Koin on the calling
		// thread before the task runs.
		MainThreadPoster mainPoster = new MainThreadPoster();

		BackgroundExecutor executor = new BackgroundExecutor();

		PDFViewerJavaHelper affectedHelper =
			KoinJavaComponent.get(PDFViewerJavaHelper.class);

		executor.runAndQuit(
			() -> this.handlePdfOpen(affectedHelper, mainPoster, url)
		);
	}

	@Override
	public void showError(String message) {
        setLoadingMessage(message);
		showLoadingMessage();
	}

	@Override
	public void errorService(HappyException exception) {
        handleError(exception);

	}

	@Override
	public void finishLoading() {
        hideLoadingView();
	}

	@Override
	public Context getContext() {
		return getApplicationContext();
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the screen only when there is no page
		// left to go back to.
		if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume()
    {
        super.onResume();
        // A reload is skipped once when returning from the gallery.
        if (shouldRefresh)
        {
            presenter.onStart();
        }
        else
        {
            shouldRefresh = true;
        }
	}

	@Override
	public void setTitle(String title) {
		// Without an action bar the title is dropped.
		ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setTitle(title);
        }
	}

	protected void openImageGallery(String url) {
		// Cleared before the launch, so the onResume that follows the return from the gallery
		// keeps the current page instead of calling presenter.onStart.
		shouldRefresh=false;

		ArrayList<MultimediaFile> images= new ArrayList<>();

		// The gallery gets a one-item list whose name is the file name taken from the URL path, so
		// KEY_POSITION 0 selects that only image.
		images.add(new MultimediaFile(url, AppUtils.getFileNameFromPath(url), true));

		Intent intent = new Intent(getActivity(),FullScreenImageGalleryActivity.class);
		intent.putExtra("KEY_IMAGES",images);
		intent.putExtra("KEY_POSITION",0);
		intent.putExtra("message","");
		startActivity(intent);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

}
