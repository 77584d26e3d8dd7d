/*
 * Shows one piece of external content in a WebView, or sends the user to a browser or an in-app
 * screen instead. The content comes either as a Category or as a content string with an optional
 * id. onCreateView reads the arguments, decides openInBrowser, and builds and sets up the WebView
 * when not in browser mode; loadContent then finds the URL, through WikiTextTranslator when a
 * login exists or directly otherwise. loadPage chooses between an in-app redirect, an external
 * browser intent and a WebView load, adding an Authorization header when the resolved link carries
 * one. The WebView is attached to WebViewPool, and the pool's view is moved into
 * headerRightiLayout on resume and out on pause. Downloads started by the page go through
 * DownloadManager, with a receiver that opens the finished file, or through a PdfDownloadBridge
 * script for blob URLs.
 */
package ui.externalcontent;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.ProfileHeaderBinding;

import app.links.LinkData;

import app.wall.CategorySelectionView;
import app.wall.FeedListener;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import webviews.WebViewPool;

import api.ApiClient;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import pdfdownload.PdfDownloadBridge;
import pdfdownload.WikiTextTranslator;

import ui.dialogs.DialogHelper;

import app.storage3.DocumentStorageController;

import java.util.HashMap;
import java.util.List;

public class ExternalContentWebviewFragment extends BaseFragment implements FeedListener, ApiClient.ResponseCallback {
    private ProfileHeaderBinding binding;

    //region ATTRIBUTES
    private WebView webView;
    /**
     * Progress and page clients for the WebView. loadPage replaces the page client with
     * createAuthClient when an Authorization header is present.
     */
    private WebViewProgressClient webClient;
    /**
     * Address of the content. loadContent or the translator callbacks set it before each call to
     * loadPage.
     */
    private String url = "";
    /**
     * Lower-cased text after the last dot of the content string or category URL, used only to turn
     * on zoom for image extensions. If there is no dot, lastIndexOf returns -1 and the whole
     * string becomes the extension.
     */
    private String extension = "";
    private Category category;
    private CategorySelectionView listener;
    /**
     * Corner for the fullscreen button, from 1 to 4. Any other value hides the button (see
     * applyFullscreenPosition).
     */
    private int fullscreenPosition = 0;
    private boolean allowRotation = false;
    /**
     * In browser mode no WebView is created, so webView stays null and every method that uses it
     * must check for null.
     */
    private boolean openInBrowser;
    /**
     * Set only by onAuthResolved. When it has params, loadPage loads its URL with an Authorization
     * header.
     */
    private LinkData authResponse;
    /**
     * Maps positions to RelativeLayout rules: 1 is top-left, 2 top-right, 3 bottom-right and 4
     * bottom-left. The map is built only when a WebView is created.
     */
    private HashMap positionRules;
    //endregion


    //region METHODS
    private void initPositionRules(){
        positionRules = new HashMap();
        positionRules.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        positionRules.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }

    /**
     * Set once an app link has been redirected. After that, onResume no longer puts the pooled
     * WebView back into the layout.
     */
    private boolean redirected = false;
    private String fileName;
    /**
     * Id of the queued DownloadManager request, with -1 meaning none. The receiver ignores
     * completions for any other id.
     */
    private long downloadId = -1;
    /**
     * Ensures the receiver is registered at most once and that unregisterReceiver is called only
     * after a registration.
     */
    private boolean receiverRegistered = false;


    private void onBrowserClick(View v) {
        openExternalIntent();
    }


    /**
     * Translator callback for a content string. It keeps the LinkData so loadPage can read its
     * Authorization param.
     */
    private void onAuthResolved(LinkData linkData) {
        url = linkData.getUrl();
        authResponse = linkData;
        loadPage();
    }

    private void onUrlResolved(LinkData linkData) {
        url = linkData.getUrl();
        loadPage();
    }

    /**
     * Passes the current button corner and the rotation flag to FullScreenExternalContent.
     */
    private void openFullscreen(View view) {
        Intent intent = new Intent(getActivity(), FullScreenExternalContent.class);
        intent.putExtra("buttonPosition", fullscreenPosition);
        intent.putExtra("allow_rotation", allowRotation);

        getActivity().startActivity(intent);
    }

    private void onRedirectClick(UniversalLink link, View view) {
        redirect(link);
    }

    private void openExternalIntent() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (getActivity() != null) {
                // When the launched activity returns, closeActivity presses back, so leaving the
                // browser also leaves this screen.
                launcher.launch(intent, activityResult -> closeActivity(activityResult));
            }
        } catch (ActivityNotFoundException e) {
            AppLogger.logException("ExternalContentWebviewFragment", "intent", e);
        }
    }

    private void redirect(UniversalLink link) {
        // Redirects only when a login exists; otherwise nothing happens. When the host is an
        // ExternalContentActivity, that activity is finished after the redirect.
        if (ResponseLogin.getInstance(getContext()) != null) {
            link.redirection(getActivity());
            if (getActivity() instanceof ExternalContentActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * Checks in this order: a UniversalLink with a type is an app link and is redirected inside
     * the app; otherwise browser mode opens an external intent; otherwise the WebView loads the
     * page. Example: if authResponse has params, its Authorization value goes to
     * webClient.createAuthClient and authResponse.getUrl() is loaded, which is the same value
     * onAuthResolved stored in url.
     */
    private void loadPage() {
        UniversalLink link = new UniversalLink("https://portal.example", url);
        if (!TextUtils.isEmpty(link.getType())) {
            // App link: handled inside the app.
            redirected = true;
            // The text row stays as a button, so the user can start the redirect again, for
            // example when redirect skipped it because there was no login.
            showRedirectButton(link);
            redirect(link);
        } else if (openInBrowser) {
            openExternalIntent();
        } else {
            // Authenticated link: load it with the authorization header.
            if (authResponse != null && authResponse.hasParams()) {
                String authorization = (String) authResponse.getParams().get("Authorization");
                webView.setWebViewClient(webClient.createAuthClient(authorization));
                webView.loadUrl(authResponse.getUrl());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    public static ExternalContentWebviewFragment newInstanceFromCategory(Category category) {
        ExternalContentWebviewFragment fragment = new ExternalContentWebviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The encoded flag is stored as "show_browser", which onCreateView reads as the switch for
     * browser mode.
     */
    public static ExternalContentWebviewFragment newInstance(String externalId, String externalContent, int buttonPosition, boolean allowRotation, boolean encoded) {
        ExternalContentWebviewFragment fragment = new ExternalContentWebviewFragment();
        Bundle args = new Bundle();
        args.putString("external_id", externalId);
        args.putString("external_content", externalContent);
        args.putInt("fullscreen_position", buttonPosition);
        args.putBoolean("allow_rotation", allowRotation);
        args.putBoolean("show_browser", encoded);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestExternal(String identifier) {
        ResponseLogin info = ResponseLogin.getInstance(getContext());
        if (info != null) {
            // Sent only when a login exists, with this fragment as the response callback.
            ApiClient.send(RequestBuilder.buildExternalContentRequest(info.getSessionId(), identifier, ContextUtils.getVersionCode(getActivity()), ContextUtils.getLanguage(getActivity())), this);
        }
    }


    private void closeActivity(ActivityResult result) {
        if (getActivity() != null) {
            // Uses the activity's own back handling to leave this screen.
            getActivity().onBackPressed();
        }
    }
    //endregion

    //region LIFE CYCLE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileHeaderBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        String data = getArguments().getString("external_content");
        category = (Category) getArguments().getSerializable("category");
        binding.progress.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
        webClient = new WebViewProgressClient(this, binding.progress);
        // Either the category's flag or the "show_browser" argument turns on browser mode.
        openInBrowser = (category != null && category.isOpenInBrowser()) || (getArguments().containsKey("show_browser") && getArguments().getBoolean("show_browser", false));
        if (openInBrowser) {
            binding.textLayout.setVisibility(View.VISIBLE);
            // Browser mode: the fullscreen button is hidden, and a tap on the text row opens the
            // URL outside the app.
            binding.headerLeftobox.setVisibility(View.GONE);
            binding.textView1.setText(AppSession.getSessionString("EXTERNALCONTENT_BROWSER"));
            binding.textLayout.setOnClickListener(this::onBrowserClick);
        } else {
            binding.textLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView = new WebView(getActivity());
            webView.setLayoutParams(layoutParams);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
            // Exposes PdfDownloadBridge to page scripts under the name "Android". The bridge gets
            // the application context, not the activity.
            webView.addJavascriptInterface(new PdfDownloadBridge(getActivity().getApplicationContext()), "Android");
            webView.setWebChromeClient(webClient.createChromeClient());
            webView.setWebViewClient(webClient.createWebClient());
            // Without a content string, the category URL supplies the extension and the button
            // settings. If there is no category URL either, an error dialog is shown, but
            // loadContent still runs below.
            if (TextUtils.isEmpty(data)) {
                if (category != null && !TextUtils.isEmpty(category.getUrl())) {
                    extension = category.getUrl().substring(category.getUrl().lastIndexOf(".") + 1).toLowerCase();
                    fullscreenPosition = category.getFullscreenPosition();
                    allowRotation = category.isAllowRotation();
                } else {
                    DialogHelper.showErrorDialog((BaseActivity) getActivity(), AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_LOAD_URL"));
                }
            } else {
                // When an external id is present, it triggers a separate API request; the page
                // load below does not wait for that request.
                if (!TextUtils.isEmpty(getArguments().getString("external_id"))) {
                    requestExternal(getArguments().getString("external_id"));
                }
                extension = data.substring(data.lastIndexOf(".") + 1).toLowerCase();
                fullscreenPosition = getArguments().getInt("fullscreen_position");
                allowRotation = getArguments().getBoolean("allow_rotation");
            }
            if (AppUtils.isImageExtension(extension)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }
            // The WebView is handed to WebViewPool. onResume and onPause then move the pool's
            // view, not webView itself, into and out of the layout.
            WebViewPool.getInstance().attach(webView);
            binding.headerRightiImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_fullscreen, null));
            binding.headerLeftobox.setOnClickListener(this::openFullscreen);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (getActivity() != null) {
                        // Below Android 13 the app asks for write-storage permission first, and
                        // the download starts only if it is granted. From Android 13 on, the
                        // download starts directly. A denial does nothing beyond TedPermission's
                        // own denied message.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            TedPermission.create()
                                    .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            handleDownload(url, userAgent, contentDisposition, mimetype);
                                        }

                                        @Override
                                        public void onPermissionDenied(List deniedPermissions) {

                                        }
                                    })
                                    .setDeniedMessage(AppSession.getSessionString("STORAGE_PERMISSION_DENIED"))
                                    .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                                    .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .check();
                        } else {
                            handleDownload(url, userAgent, contentDisposition, mimetype);
                        }
                    }
                }
            });
            initPositionRules();
        }
        // Runs in both modes. In browser mode, loadPage ends in openExternalIntent or a redirect
        // and never touches webView.
        loadContent(data);
        return view;
    }
    //endregion


    //region OVERRIDES
    @Override
    public void setCategoryListener(CategorySelectionView listener) {
        this.listener = listener;
    }

    /**
     * Opens a file from the downloads folder as a PDF. NEW_TASK and the read-URI grant let the
     * viewer app open the content URI. Any failure, including having no viewer, is only logged.
     */
    protected void openPdf(String fileName) {
        DocumentStorageController controller = new DocumentStorageController(getContext());
        Uri uri = controller.getDownloadUri(fileName);
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.setDataAndType(uri, "application/pdf");

        try {
            startActivity(target);
        } catch (Exception e) {
            AppLogger.logException("ExternalContentWebviewFragment", "intent", e);
        }
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completions for other download ids are ignored. The receiver unregisters at the
            // first match, so it watches only one download at a time.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                return;
            }
            unregisterDownloadReceiver();
            openPdf(fileName);
            hideLoading();
        }
    };

    private void unregisterDownloadReceiver() {
        if (receiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype) {
        // A blob URL exists only inside the page, so DownloadManager cannot fetch it. Instead, the
        // user names the file and a script from PdfDownloadBridge runs in the WebView.
        if (url.startsWith("blob:")) {
            DialogHelper.showFileNameDialog((BaseActivity) getActivity(), AppSession.getSessionString("DOWNLOAD_BLOB_FILE"), AppSession.getSessionString("DOWNLOAD"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each name gets the current time in milliseconds and a .pdf suffix. Example:
                    // the input "report" at time 12345 gives "report12345.pdf". If v is not an
                    // EditText, the prefix is "file".
                    String fileName = "file" + System.currentTimeMillis() + ".pdf";
                    if (v instanceof EditText) {
                        fileName = ((EditText) v).getText().toString() + System.currentTimeMillis() + ".pdf";
                    }
                    webView.loadUrl(PdfDownloadBridge.buildBlobScript(url, fileName));
                    // The WebView is hidden, and the text row becomes a button that opens the
                    // saved file.
                    webView.setVisibility(View.GONE);
                    binding.textLayout.setVisibility(View.VISIBLE);
                    binding.textView1.setText(AppSession.getSessionString("BLOB_MSG"));
                    String finalName = fileName;
                    binding.textLayout.setOnClickListener(view -> openDownloadedFile(finalName, view));
                }

                private void openDownloadedFile(String fileName, View view) {
                    DocumentStorageController controller = new DocumentStorageController(getContext());
                    // Checks that the file exists first; until the script has saved it, a toast
                    // reports the file as missing.
                    if (controller.isInDownloads(fileName)) {
                        Uri uri = controller.getDownloadUri(fileName);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            getActivity().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), AppSession.getSessionString("NO_HANDLER"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), AppSession.getSessionString("FILE_NO_EXIST"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The name is guessed from the URL, Content-Disposition and MIME type. It is stored in
            // the field so the completion receiver opens the same file.
            this.fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            DocumentStorageController controller = new DocumentStorageController(getContext());
            // A file that is already downloaded opens at once, with no new request.
            if (controller.isInDownloads(this.fileName)) {
                // Downloaded.
                openPdf(this.fileName);
            } else {
                // To download.
                if (getActivity() != null &&
                        !getActivity().isFinishing() &&
                        !getActivity().isDestroyed()) {
                    // Reached only while the activity is alive and not finishing, since the
                    // loading UI, the system service and the receiver registration all go through
                    // it.
                    setLoadingMessage(AppSession.getSessionString("DOWNLOADING"));
                    showLoading();
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // Sends the WebView's cookies and user agent with the request, so the server
                    // gets the same session data as the page.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("Cookie", cookie);
                    request.setMimeType(mimetype);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);
                    DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    if (manager != null) {
                        // A new enqueue overwrites downloadId, so only the latest download is
                        // opened when it completes.
                        downloadId = manager.enqueue(request);
                        if (!receiverRegistered) {
                            // Registered on the activity. It is unregistered by the receiver
                            // itself on a match, or in onDestroy.
                            ContextCompat.registerReceiver(getActivity(), downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED);
                            receiverRegistered = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Nothing...
    }

    @Override
    public void refresh() {
        // Nothing...
    }

    @Override
    public void onStoryAdded(Story story) {
        // Nothing...
    }

    @Override
    public void failureCall(HappyException e) {
        // Nothing...
    }

    /**
     * In browser mode webView is null, so goBack does nothing and canGoBack returns false.
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Asks the listener, through onCategoryDeleted, to show the parent of this category. When a
     * login exists, category must not be null, because getParentId() is read from it.
     */
    public void showParentCategory() {
        ResponseLogin login = ResponseLogin.getInstance(getContext());
        Category parent = null;
        if (login != null) {
            parent = login.getCompany().getCategoryById(category.getParentId());
        }
        if (parent != null && listener != null) {
            listener.onCategoryDeleted(parent);
        }
    }

    /**
     * Requires category to be set. A fragment made by newInstance has no category argument.
     */
    public boolean hasParentCategory() {
        return !TextUtils.isEmpty(category.getParentId());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Detaches the pooled view from whatever parent holds it, so it can be attached again
            // later.
            if (WebViewPool.getInstance().getView().getParent() != null) {
                ((ViewGroup) WebViewPool.getInstance().getView().getParent()).removeView(WebViewPool.getInstance().getView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the pooled view back unless an app link was redirected. It is first removed from
        // any old parent, because an Android view can have only one parent.
        if (webView != null && !redirected) {
            if (WebViewPool.getInstance().getView().getParent() != null) {
                ((ViewGroup) WebViewPool.getInstance().getView().getParent()).removeView(WebViewPool.getInstance().getView());
            }
            binding.headerRightiLayout.addView(WebViewPool.getInstance().getView());
            applyFullscreenPosition(fullscreenPosition);
            // applyFullscreenPosition brings child 1 forward first, and child 0 is brought forward
            // last, so child 0 ends up on top.
            binding.headerRightiLayout.getChildAt(0).bringToFront();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in case a download never finished, and clears the WebView cache, including
        // its files on disk.
        unregisterDownloadReceiver();
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    /**
     * Asks for coarse and fine location. grantPermission is called on a grant and onClickListener
     * on a denial, both with a null view.
     */
    public void requestStoragePermission(String storagePermissionDenied, View.OnClickListener grantPermission, View.OnClickListener onClickListener) {
        if (getActivity() != null) {
            TedPermission.create()
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            grantPermission.onClick(null);
                        }

                        @Override
                        public void onPermissionDenied(List deniedPermissions) {
                            onClickListener.onClick(null);
                        }
                    })
                    .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                    .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        }
    }

    /**
     * Only positions 1 to 4 have rules. A 0 or any other value makes the button INVISIBLE, so it
     * is hidden but keeps its space.
     */
    private void applyFullscreenPosition(int fullscreenPosition) {
        binding.headerRightiLayout.getChildAt(1).bringToFront();
        if (fullscreenPosition > 0 && fullscreenPosition < 5) {
            int[] rules = (int[]) positionRules.get(fullscreenPosition);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.headerLeftobox.getLayoutParams();
            for (int rule : rules) {
                params.addRule(rule);
            }
            binding.headerLeftobox.setLayoutParams(params);
            binding.headerLeftobox.setVisibility(View.VISIBLE);
        } else {
            binding.headerLeftobox.setVisibility(View.INVISIBLE);
        }
    }

//endregion

    private void showRedirectButton(UniversalLink link) {
        // Replaces the fullscreen button with a text row; tapping it runs the redirect again.
        binding.textLayout.setVisibility(View.VISIBLE);
        binding.headerLeftobox.setVisibility(View.GONE);
        binding.textView1.setText(AppSession.getSessionString("OPEN_INTERNAL_LINK"));
        binding.textLayout.setOnClickListener(view -> onRedirectClick(link, view));
    }

    /**
     * With a login, the content string, or else the category URL, goes through WikiTextTranslator,
     * whose callback sets url and calls loadPage. Only the content-string path keeps the auth
     * data. With a login but no string and no category, nothing is loaded. Without a login, the
     * raw string or category URL is loaded as it is.
     */
    private void loadContent(String data) {
        ResponseLogin info = ResponseLogin.getInstance(getContext());
        if (info != null) {
            WikiTextTranslator translator = new WikiTextTranslator(getActivity());
            if (!TextUtils.isEmpty(data)) {
                translator.translate(linkData -> onAuthResolved(linkData), data);
            } else if (category != null) {
                translator.translate(link -> onUrlResolved(link), category.getUrl());
            }
        } else {
            url = data;
            if (TextUtils.isEmpty(data) && category != null) {
                url = category.getUrl();
            }
            loadPage();
        }
    }
}
