package webviews;

import android.webkit.WebView;

/**
 * Holds the one WebView of the external content screen, so that the full-screen view shows the
 * same page (and state) as the screen that opened it.
 */
public final class WebViewPool {
    private static final WebViewPool INSTANCE = new WebViewPool();

    private WebView view;

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    public void attach(WebView view) {
        this.view = view;
    }

    public WebView getView() {
        return view;
    }
}
