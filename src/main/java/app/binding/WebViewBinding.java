/*
 * Groups the views of a web screen inside a RelativeLayout root: an outer frame, a progress bar, a
 * frame around the web view, an info text and the WebView itself. bind resolves five required ids
 * in order and throws a NullPointerException naming the first one whose lookup returns null. The
 * inflate overloads build the layout detached and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * ViewBinding con un {@code WebView}, un indicador de progreso y un texto informativo.
 */
public final class WebViewBinding {
		/**
		 * Set from rootView cast to RelativeLayout in bind, and returned by getRoot.
		 */
		@NonNull private final RelativeLayout root;

		/** Primer {@code FrameLayout} del layout. */
		@NonNull public final FrameLayout frame;

    /** Indicador visual de progreso. */
    @NonNull public final ProgressBar progressBar;

    /** {@code FrameLayout} asociado al {@code WebView}. */
    @NonNull public final FrameLayout contentFrame;

    /** Texto informativo. */
    @NonNull public final TextView messageText;

    /** Vista web. */
    @NonNull public final WebView webView;

    private WebViewBinding(
        @NonNull RelativeLayout root,
        @NonNull FrameLayout frame,
        @NonNull ProgressBar progressBar,
        @NonNull FrameLayout contentFrame,
        @NonNull TextView messageText,
        @NonNull WebView webView
    ) {
        this.root = root;
        this.frame = frame;
        this.progressBar = progressBar;
        this.contentFrame = contentFrame;
        this.messageText = messageText;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // The first lookup uses a numeric literal rather than an R.id constant. It is passed to
        // ViewFinder and, on failure, to getResourceName in the same way as the other ids.
        int id = 2131361807;
        FrameLayout frame = (FrameLayout) ViewFinder.findView(rootView, id);
        if (frame != null) {
            id = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findView(rootView, id);
            if (progressBar != null) {
                id = R.id.webview_frame;
                // Two FrameLayout fields are bound from different ids: frame comes from the first
                // lookup and contentFrame from R.id.webview_frame.
                FrameLayout contentFrame = (FrameLayout) ViewFinder.findView(rootView, id);
                if (contentFrame != null) {
                    id = R.id.textViewInfo;
                    TextView messageText = (TextView) ViewFinder.findView(rootView, id);
                    if (messageText != null) {
                        id = R.id.webview;
                        WebView webView = (WebView) ViewFinder.findView(rootView, id);
                        if (webView != null) {
                            // All five lookups succeeded. The root cast throws ClassCastException
                            // if the layout root is not a RelativeLayout.
                            return new WebViewBinding(
                                (RelativeLayout) rootView,
                                frame,
                                progressBar,
                                contentFrame,
                                messageText,
                                webView
                            );
                        }
                    }
                }
            }
        }
        // If the progress bar were absent, id would be R.id.progressbar here and its resource name
        // would end the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent supplies only layout params at inflation. Attaching happens afterwards and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.generic_webview_activity_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
