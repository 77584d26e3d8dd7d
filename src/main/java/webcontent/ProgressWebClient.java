/*
 * Builds the clients of the external content WebView. A chrome client mirrors load progress into
 * the progress bar and routes geolocation prompts through the fragment. One web client keeps every
 * link inside the WebView. Another re-issues same-host links with an Authorization header. The
 * fragment and the bar are held for as long as the clients live, and a caller chooses
 * createWebClient or createAuthClient.
 */
package webcontent;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import app.util3.AppSession;
import ui.externalcontent.ExternalContentWebviewFragment;

/**
 * The clients of the external content WebView: the page's load progress shows in the progress bar,
 * a page asking for the location asks the user through the fragment, and pages open in the same
 * WebView (with the Authorization header, for an authenticated content).
 */
public class ProgressWebClient {
    private final ExternalContentWebviewFragment fragment;
    private final ProgressBar progress;

    public ProgressWebClient(ExternalContentWebviewFragment fragment, ProgressBar progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Progress 100 means the page is fully loaded, so the bar hides. Any lower value,
                // such as 40 on a new navigation, shows it again.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The last argument, false, means the answer is not retained, so the page may
                // prompt again. The deny path also answers the callback, so the page gets a reply
                // either way.
                fragment.requestStoragePermission(AppSession.getSessionString("PERMISSION_DENIED"),
                        v -> callback.invoke(origin, true, false), v -> callback.invoke(origin, false, false));
            }
        };
    }

    public WebViewClient createWebClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the URL itself rather than handing it to
                // another app.
                return false;
            }
        };
    }

    public WebViewClient createAuthClient(String authorization) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String host = request.getUrl().getHost();
                String current = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                // A link to another host, or one with no host, loads normally without the header,
                // so the authorization goes only to the current page's host. The comparison
                // ignores case, so a host that differs only in letter case still matches.
                if (host == null || !host.equalsIgnoreCase(current)) {
                    return false;
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authorization);
                // Returning true cancels the original navigation, which would lack the header.
                // This reload replaces it.
                view.loadUrl(request.getUrl().toString(), headers);
                return true;
            }
        };
    }
}
