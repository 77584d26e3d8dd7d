/*
 * Fills a card container with the media for one shared link: an inline YouTube player, a Vimeo web
 * player, a tappable thumbnail that starts either player later, an image gallery, or a generic URL
 * preview. loadMedia picks the branch from the share title. The choice between a live player and a
 * thumbnail depends on ContextUtils.canDownloadMedia, checked against a value cached per session.
 * Thumbnails come from a background YouTube lookup or from a Vimeo string that is cached in
 * DbHelper or fetched through StringBundleRequest. The async result comes back through
 * onStringLoaded or onError. onMeasure gives the view its height, from the fields measureEnabled,
 * imageSizes and webView that each load path resets.
 */
package com.valtevel.woworker.customviews;

import app.base.BaseActivity;

import api.request.StringBundleRequest;

import app.binding.CardTextItemBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.documentary.DocumentActionListener;

import app.share.ShareOption;

import app.storage2.DbHelper;
import app.storage2.CacheKeys;

import app.util3.AppSession;
import app.util3.ContextUtils;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.customviews.media_view.MediaGridView;
import com.valtevel.woworker.customviews.url.URLPreview;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.FullScreenActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.dialogs.DialogHelper;

/**
 * Acts as the callback target for the Vimeo string request; the document-action callbacks are
 * mostly empty here.
 */
public class MediaPost extends LinearLayout implements DocumentActionListener, StringBundleRequest.StringBundleCallback {

    private Activity activity;
    private boolean autoPlay = false;
    private ViewBundle presenter;
    private com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player;
    private DbHelper repository;
    /**
     * Last playback second reported by the YouTube listener; the fullscreen intent sends it so
     * playback can resume there.
     */
    private float startTime = 0;
    private Lifecycle lifecycle;


    public static class MediaViews {
        LinearLayout container;
        TextView linkText;

        public MediaViews(CardTextItemBinding root) {
            container = root.content;
            linkText = root.text;
        }
    }

    private int mediaLayout = 0;
    /**
     * When false, onMeasure keeps the size worked out by LinearLayout, which lets the link preview
     * wrap its content; media paths set it true to force a computed height.
     */
    private boolean measureEnabled = true;
    private WebView webView;
    private com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView youTubePlayerView;
    /**
     * Non-null only after renderImages; onMeasure uses it to size a single image by its own aspect
     * ratio.
     */
    private ArrayList imageSizes;
    private MediaViews holder;
    /**
     * The share being shown now; background thumbnail work compares against it to drop results for
     * a share that has since been replaced.
     */
    private ShareOption currentShare;


    private boolean showLinkText = false;
    /**
     * Passed unchanged to the fullscreen gallery.
     */
    private int downloadMode = 0;

    /**
     * The layout is inflated first, so holder exists before any load call; repository is the
     * process-wide DbHelper instance.
     */
    public MediaPost(Activity activity) {
        super(activity);
        initLayout();
        this.activity = activity;
        repository = DbHelper.getInstance(activity);
    }

    public MediaPost(Context activity, AttributeSet attrs) {
        super(activity, attrs);
        initLayout();
        this.activity = (Activity) activity;
        repository = DbHelper.getInstance(activity);
    }

    public void enableLinkText() {
        showLinkText = true;
    }

    /**
     * Resets the size state and empties the container, then routes on the share title. YouTube
     * links go to the YouTube branch unless they contain "playlist". vimeo.com links go to the
     * Vimeo branch, image file names become a one-image gallery, and anything else becomes a
     * URLPreview.
     */
    public void loadMedia(boolean isDetail, ShareOption share) {
        String sessionId = repository.getValue(CacheKeys.currentSessionKey());
        // The value cached under the autoplay-state key for the current session; it is the second
        // argument to canDownloadMedia.
        String userId = repository.getValue(CacheKeys.autoplayStateKey(sessionId));
        currentShare = share;
        measureEnabled = true;
        imageSizes = null;
        // Clears earlier media so this view can be reused for another share without stacking
        // content.
        holder.container.removeAllViews();

        if ((share.getTitle().contains("youtube.com") || share.getTitle().contains("youtu.be")) &&
                !share.getTitle().contains("playlist")) {
            // When media may be loaded, the player starts at once. Otherwise a thumbnail is shown
            // and the player waits for a tap.
            if (ContextUtils.canDownloadMedia(getContext(), userId)) {
                loadYouTube(share.getTitle());
            } else {
                final String videoId = extractYouTubeId(share.getTitle());
                // Runs off the main thread because getYouTubeThumbnail calls
                // ContextUtils.urlExists before choosing a thumbnail URL.
                new Thread(() -> {
                    MediaPost.this.fetchYouTubeThumbnail(videoId, share);
                }).start();
            }
        } else if (share.getTitle().contains("vimeo.com")) {
            if (ContextUtils.canDownloadMedia(getContext(), userId)) {
                loadWebPlayer(share.getTitle());
            } else {
                // The id keys the thumbnail cache, while the oEmbed endpoint gets the full share
                // URL in place of its XXX placeholder.
                String vimeoId = getVimeoId(share.getTitle());
                String apiEndPoint = com.valtevel.woworker.utils.AppUtils.replaceXxxPlaceholder("https://vimeo.com/api/oembed.json?url=XXX", share.getTitle());
                loadVimeoMedia(share.getTitle(), apiEndPoint, vimeoId);
            }
        } else if (AppUtils.isImageFileName(share.getTitle())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(share.getTitle());
            setImages(images, isDetail);
            showLink(share.getTitle());
        } else {
            // A link preview wraps its content, so the fixed-ratio height in onMeasure is turned
            // off and the container is set to match the width and wrap the height.
            measureEnabled = false;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.holder.container.setLayoutParams(params);
            ResponseLogin user = ResponseLogin.getInstance(this.activity);
            // With no login response there is no session id to bind, so the container stays empty.
            if (user != null) {
                URLPreview preview = new URLPreview(activity);
                preview.bind(user.getSessionId(), share);
                this.holder.container.addView(preview);
            }
        }
    }

    /**
     * The marker 333 makes onMediaClick start the YouTube player when the thumbnail overlay is
     * tapped.
     */
    private void showYouTubeThumbnail(ShareOption share, String default_thumb) {
        int selectedLayout = 2131231972;
        int previewError = 333;
        addMediaPreview(share.getTitle(), default_thumb, previewError, selectedLayout, null);
    }

    /**
     * Reads the "t" query parameter. A missing or empty value gives 0, and a plain integer is
     * returned as is, so "19" gives 19. Otherwise the hour, minute and second parts are split off
     * in that order and combined times 1000. For "2m10s": minutes 2, seconds 10, giving (0 + 120 +
     * 10) * 1000 = 130000.
     */
    private int parseStartTime(String url) {
        // 1) Usar Uri para leer query param "t"
        android.net.Uri uri = android.net.Uri.parse(url);
        String t = uri.getQueryParameter("t");   // e.g. "19", "19s", "2m10s", "1h30m"
        if (TextUtils.isEmpty(t)) return 0;

        // Si ya es un número lo devolvemos directamente
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException ignored) { }

        // 3) Parsear formatos h/m/s (e.g., 2h10m5s)
        int ms = 0;
        int hours = 0, minutes = 0, seconds = 0;

        String tmp = t;

        // extraer horas
        if (tmp.contains("h")) {
            String[] parts = tmp.split("h");
            hours = Integer.parseInt(parts[0]);
            // Whatever follows the unit letter is kept for the next unit; a trailing unit leaves
            // an empty string that the later checks skip.
            tmp = parts.length > 1 ? parts[1] : "";
        }
        // extraer minutos
        if (tmp.contains("m")) {
            String[] parts = tmp.split("m");
            minutes = Integer.parseInt(parts[0]);
            tmp = parts.length > 1 ? parts[1] : "";
        }
        // extraer segundos
        if (tmp.contains("s")) {
            tmp = tmp.split("s")[0];
            seconds = Integer.parseInt(tmp);
        }

        ms = (hours * 3600 + minutes * 60 + seconds) * 1000;
        return ms;
    }

    /**
     * Called on a worker thread; only the UI update is posted to the activity's main thread.
     */
    private void fetchYouTubeThumbnail(String videoId, ShareOption share) {
        final String thumb = getYouTubeThumbnail(videoId);
        activity.runOnUiThread(() -> {
            // Identity check: if loadMedia or loadLinkPreview has set a different share meanwhile,
            // this thumbnail is stale and is dropped.
            if (currentShare != share) return;
            MediaPost.this.showYouTubeThumbnail(share, thumb);
        });
    }

    /**
     * The link text appears only after enableLinkText; tapping it copies the text to the
     * clipboard.
     */
    private void showLink(final String text) {
        if (showLinkText) {
            this.holder.linkText.setVisibility(View.VISIBLE);
            this.holder.linkText.setText(text);
            this.holder.linkText.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ContextUtils.copyToClipboard(MediaPost.this.activity, text);
                }
            });
            return;
        }
        this.holder.linkText.setVisibility(View.GONE);
    }

    //*******************************************************************************************/
    //                                       YOUTUBE
    //*******************************************************************************************/
    public static String extractYouTubeId(String ytUrl) {
        // Null, blank or non-"http" input gives an empty id rather than an exception.
        if (ytUrl == null || ytUrl.trim().length() <= 0 || !ytUrl.startsWith("http")) {
            return "";
        }
        String expression = "^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/|shorts\\/)?)([\\w\\-]+)(\\S+)?$";
        Matcher matcher = Pattern.compile(expression, 2).matcher(ytUrl);
        String videoId = "";
        if (matcher.matches()) {
            String groupIndex1 = matcher.group(5);
            // Only an 11-character capture counts as an id; any other length falls through to the
            // query-parameter check.
            if (groupIndex1 != null && groupIndex1.length() == 11) {
                videoId = groupIndex1;
            }
        }
        // 2. Caso: Intentar extraer ?v= (ej: https://www.youtube.com/watch?v=ID)
        if (TextUtils.isEmpty(videoId)) {
            // Fallback that takes the "v" query value as is; it stays empty if the URL has none.
            android.net.Uri uri = android.net.Uri.parse(ytUrl);
            String vParam = uri.getQueryParameter("v");
            if (!TextUtils.isEmpty(vParam)) videoId = vParam;
        }
        return videoId;
    }

    /**
     * Builds the player view, ties it to a lifecycle and adds it to the container. It then
     * initializes the player by hand with native controls off and the library's default UI
     * controller laid over it.
     */
    private void loadYouTube(String url) {
        youTubePlayerView = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView(this.getContext());
        youTubePlayerView.setId(9440567);

        // An explicitly set lifecycle wins. Otherwise the activity's lifecycle is used, which
        // requires the activity to be an AppCompatActivity.
        if (lifecycle != null) {
            lifecycle.addObserver(youTubePlayerView);
        } else {
            ((androidx.appcompat.app.AppCompatActivity) activity).getLifecycle().addObserver(youTubePlayerView);
        }



        this.holder.container.addView(youTubePlayerView);

        String videoId = extractYouTubeId(url);
        // This local value hides the startTime field: it is only the initial cue position from the
        // URL, while the field tracks live progress.
        int startTime = parseStartTime(url);
        // Automatic initialization is turned off so that the explicit initialize call below, with
        // its options, is the one that sets up the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener listener = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController customPlayerUi = new com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                youTubePlayerView.setCustomPlayerUi(customPlayerUi.getRootView());
                customPlayerUi.setFullscreenButtonClickListener(view -> openFullscreen(videoId, view));

                // Uses the lifecycle field as set, which may be null when the activity's lifecycle
                // was used for the observer.
                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, videoId, startTime);
            }

            @Override
            public void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                // Keeps the latest second so a fullscreen switch can pass the current position.
                MediaPost.this.startTime = second;
            }


            private void openFullscreen(String id, View view) {
                Intent intent = new Intent(activity, FullScreenActivity.class);
                intent.putExtra("video_id", id);
                // Reads the field updated by onCurrentSecond, not the initial startTime from the
                // URL.
                intent.putExtra("start_time", MediaPost.this.startTime);
                youTubePlayerView.getDrawingTime();
                activity.startActivity(intent);
            }
        };

        // controls(0) hides the player's native controls, leaving the custom UI set in onReady.
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions playerUI = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder()
                .controls(0)
                .build();
        this.youTubePlayerView.initialize(listener, playerUI);
    }

    //*******************************************************************************************/
    //                                       VIMEO
    //*******************************************************************************************/

    private void loadVimeoMedia(String url, String apiEndPoint, String id) {
        // The Vimeo id keys the cache. A hit builds the preview at once; a miss fires an async
        // request whose result arrives in onStringLoaded, or in onError on failure.
        String mediaKey = CacheKeys.thumbVimeoKey(id);
        String jsonResponse = repository.getValue(mediaKey);
        if (TextUtils.isEmpty(jsonResponse)) {
            Bundle extras = new Bundle();
            extras.putString("key_url", url);
            extras.putString("id", id);
            StringBundleRequest.fetchStringWithBundle(apiEndPoint, extras, this);
        } else {
            int previewError = 334;
            int selectedLayout = 2131231971;
            addMediaPreview(url, jsonResponse, previewError, selectedLayout, null);
        }
    }

    private String getVimeoId(String url) {
        String vimeoId = "";

        if (url.contains("event")) {
            android.net.Uri uri = android.net.Uri.parse(url);
            List<String> segments = uri.getPathSegments();
            vimeoId = segments.get(1);
        } else {
            vimeoId = getVimeoVideoPath(url);
        }
        return vimeoId;
    }

    private String getVimeoVideoPath(String url) {
        String id = url.replace("https://vimeo.com/", "");
        String[] videoIds = id.split("/");
        if (videoIds.length == 1) {
            return videoIds[0] + "?";
        } else {
            return id.replace("/", "?h=");
        }
    }

    private String buildVimeoUrl(String url) {
        String media;
        if (url.contains("event")) {
            android.net.Uri uri = android.net.Uri.parse(url);
            List<String> segments = uri.getPathSegments();
            String videoHash;
            // The hash segment is optional; without it the embed URL ends with "/embed/".
            if (segments.size() > 2) {
                videoHash = segments.get(2);
            } else {
                videoHash = "";
            }
            media = "https://vimeo.com/event/" + segments.get(1) + "/embed/" + videoHash;
        } else {
            media = "https://player.vimeo.com/video/" + getVimeoVideoPath(url) + "&autoplay=1&title=0&byline=0&portrait=0&api=1&maxheight=480&maxwidth=800";
        }
        return media;
    }

    //*******************************************************************************************/
    //                                       GALLERY
    //*******************************************************************************************/
    public void setImages(ArrayList images, boolean isDetail) {
        // Always allows sharing in the fullscreen gallery.
        renderImages(images, isDetail, true);
    }

    /**
     * Accepts a mixed list of ImageSize objects and URL strings, rebuilds the gallery and resets
     * the sizing state. The ImageSize list goes to the gallery when present, and the plain URLs
     * otherwise.
     */
    public void renderImages(ArrayList images, boolean isDetail, boolean isShareEnabled) {
        imageSizes = new ArrayList();
        measureEnabled = true;
        ImageSize imageSize;
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<Pair<String, String>> captions = new ArrayList<>();
        boolean withSameLayout = false;
        MediaGridView gallery = new MediaGridView(this.getContext());
        gallery.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131230924, null));

        holder.container.removeAllViews();
        holder.container.addView(gallery);
        // Any element that is not an ImageSize is cast to String, so other types throw
        // ClassCastException.
        for (Object image : images) {
            if (image instanceof ImageSize) {
                imageSize = (ImageSize) image;
                imageUrls.add(imageSize.getUrl());
                imageSizes.add(imageSize);
                if (!TextUtils.isEmpty(imageSize.getCaption())) {
                    captions.add(new Pair<>(imageSize.getUrl(), imageSize.getCaption()));
                }
                // Overwritten on each ImageSize, so only the last sized image decides the layout
                // flag.
                withSameLayout = isPortrait(imageSize);
            } else {
                imageUrls.add((String) image);
            }
        }
        if (!imageSizes.isEmpty()) {
            gallery.setMedia(imageSizes, autoPlay, mediaLayout, withSameLayout);
        } else {
            gallery.setMedia(imageUrls, autoPlay, mediaLayout, withSameLayout);
        }
        // Detail screens get no tap-to-fullscreen handler.
        if (!isDetail) {
            bindImageClicks(imageUrls, captions, gallery, isShareEnabled);
        }
    }

    private boolean isPortrait(ImageSize imageSize) {
        return imageSize.getWidth() < imageSize.getHeight();
    }

    /**
     * Wraps each URL as a MultimediaFile with its extension and share flag, then attaches captions
     * to the matching files.
     */
    private void bindImageClicks(ArrayList<String> images, ArrayList<Pair<String, String>> captions, MediaGridView gallery, boolean isShareEnabled) {
        ArrayList<com.valtevel.woworker.beans.MultimediaFile> newImages = new ArrayList<>();
        Iterator it = images.iterator();
        while (it.hasNext()) {
            String imageUrl = (String) it.next();
            String extension = AppUtils.getFileExtension(imageUrl);
            newImages.add(new com.valtevel.woworker.beans.MultimediaFile(imageUrl, extension, isShareEnabled));
        }
        if (!captions.isEmpty()) {
            Iterator it2 = captions.iterator();
            while (it2.hasNext()) {
                Pair<String, String> caption = (Pair) it2.next();
                String imageUrl2 = caption.first;
                String extension2 = AppUtils.getFileExtension(caption.first);
                // indexOf finds the file through equals on a newly built MultimediaFile with the
                // same URL, extension and flag, so the match depends on MultimediaFile's equality.
                int index = newImages.indexOf(new com.valtevel.woworker.beans.MultimediaFile(imageUrl2, extension2, isShareEnabled));
                newImages.get(index).setCaption(caption.second);
            }
        }
        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MediaPost.this.openFullScreenGallery(newImages, gallery, v);
            }
        });
    }

    //*******************************************************************************************/
    //                                       WEBPLAYER
    //*******************************************************************************************/

    private void loadWebPlayer(String url) {
        // Creates the WebView with the application context. JavaScript, DOM storage and the
        // fullscreen chrome client let the embedded player run and go fullscreen.
        String finalMedia = buildVimeoUrl(url);
        webView = new WebView(this.getContext().getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new FullscreenChromeClient());
        // Both overrides load every navigation inside this same WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.loadUrl(finalMedia);
        this.holder.container.addView(webView);
    }

    /**
     * Handles fullscreen video from the WebView by attaching the player's custom view over the
     * whole window. It restores the saved window state when the view is hidden.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private CustomViewCallback callback;
        private View customView;
        private int orientation;
        private int systemUiVisibility;

        FullscreenChromeClient() {
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one view is already attached hides the current one
            // instead of stacking another.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Saves the window's system UI flags and requested orientation before changing them,
            // so onHideCustomView can put them back.
            this.systemUiVisibility = MediaPost.this.activity.getWindow().getDecorView().getSystemUiVisibility();
            this.orientation = MediaPost.this.activity.getRequestedOrientation();
            this.callback = callback;
            ((FrameLayout) MediaPost.this.activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
            MediaPost.this.activity.getWindow().getDecorView().setSystemUiVisibility(6);
            MediaPost.this.activity.setRequestedOrientation(4);
        }

        /**
         * Returns no poster while no fullscreen view is attached.
         */
        public Bitmap getDefaultVideoPoster() {
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(MediaPost.this.activity.getApplicationContext().getResources(), 
                    2130837573);
        }

        /**
         * Expects a prior onShowCustomView, since it uses the saved callback and state.
         */
        public void onHideCustomView() {
            ((FrameLayout) MediaPost.this.activity.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            MediaPost.this.activity.getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility);
            MediaPost.this.activity.setRequestedOrientation(this.orientation);
            // Tells the WebView the fullscreen view is gone, then drops the callback.
            this.callback.onCustomViewHidden();
            this.callback = null;
        }
    }


    /**
     * Uses the maxresdefault image if ContextUtils.urlExists reports that URL as present, and
     * otherwise the hqdefault URL. Call it off the main thread.
     */
    private String getYouTubeThumbnail(String videoId) {
        String maxres = com.valtevel.woworker.utils.AppUtils.replaceXxxPlaceholder("https://img.youtube.com/vi/XXX/maxresdefault.jpg", videoId);
        if (!ContextUtils.urlExists(maxres)) {
            return com.valtevel.woworker.utils.AppUtils.replaceXxxPlaceholder("https://img.youtube.com/vi/XXX/hqdefault.jpg", videoId);
        }
        return maxres;
    }


    /**
     * Shows contentUrl as a one-item gallery with a centred image overlay. Tapping the overlay
     * hands url and the previewError marker to onMediaClick.
     */
    private void addMediaPreview(String url, String contentUrl, int previewError, int selectedLayout, Bundle extra) {
        MediaGridView gallery = new MediaGridView(this.getContext());
        gallery.setBackground(this.getResources().getDrawable(2131230924));
        ArrayList<String> images = new ArrayList<>();
        images.add(contentUrl);
        gallery.setMedia(images, autoPlay, mediaLayout, false);
        ImageView playButton = new ImageView(getContext());

        playButton.setImageDrawable(getContext().getResources().getDrawable(selectedLayout));
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        playButton.setLayoutParams(rl1);
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.addView(gallery);
        layout.addView(playButton);
        holder.container.addView(layout);
        // The listener captures url and previewError, so the tap loads the same link that built
        // this preview.
        playButton.setOnClickListener(view -> onMediaClick(previewError, url, view));
        holder.container.setVisibility(View.VISIBLE);
    }

    /**
     * Always opens at position 0, with the gallery's image view as the shared element.
     */
    private void openFullScreenGallery(ArrayList<com.valtevel.woworker.beans.MultimediaFile> images, MediaGridView gallery, View view) {

        FullScreenImageGalleryActivity.startWithImages(activity,
                images,
                gallery.getImageView(),
                true,
                0,
                downloadMode);
    }

    /**
     * Clears the thumbnail, then starts the player the marker picks: 333 starts YouTube, 334
     * starts the web player. Any other value leaves the container empty.
     */
    private void onMediaClick(int previewError, String uuid, View view) {
        holder.container.removeAllViews();
        if (previewError == 333) {
            loadYouTube(uuid);
        } else if (previewError == 334) {
            loadWebPlayer(uuid);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call comes first so LinearLayout measures its children. The override then
        // replaces only this view's own size when measureEnabled is true.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (this.measureEnabled) {
            int desiredHeight;
            // With no image sizes, or with several, the height follows a 16:9 ratio of the width,
            // and an existing WebView is resized to match.
            if (this.imageSizes == null || this.imageSizes.size() != 1) {
                desiredHeight = AppUtils.scaleProportional(desiredWidth, 16, 9);
                if (this.webView != null) {
                    this.webView.setLayoutParams(new LayoutParams(desiredWidth, desiredHeight));
                }
            } else {
                // A single sized image takes a height from its own width and height through
                // AppUtils.clampScaledSize.
                desiredHeight = AppUtils.clampScaledSize(MeasureSpec.getSize(widthMeasureSpec),
                        ((ImageSize) this.imageSizes.get(0)).getWidth(),
                        ((ImageSize) this.imageSizes.get(0)).getHeight());
            }
            setMeasuredDimension(desiredWidth, desiredHeight);
        }
    }

    /**
     * Inflates the card into this view and sets match-parent width with wrap-content height;
     * holder must exist before any load method runs.
     */
    private void initLayout() {
        CardTextItemBinding root = CardTextItemBinding.inflate((LayoutInflater)getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        presenter = new ViewBundle(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.holder = new MediaViews(root);
    }

    @Override
    public void onSelectDocument(Document document) {

    }

    @Override
    public void onOpenDocument(Document document) {

    }

    @Override
    public void onFilter(String message) {
        // Requires the host activity to be a BaseActivity for the error dialog.
        DialogHelper.showErrorDialog((BaseActivity) activity, AppSession.getSessionString("ERROR"), message);
    }

    @Override
    public void failureCall(HappyException e) {

    }

    /**
     * If the Vimeo request fails, the thumbnail is skipped and the web player is loaded directly
     * with the original URL.
     */
    @Override
    public void onError(Bundle extra) {
        String finalMedia = extra.getString("key_url");
        loadWebPlayer(finalMedia);
    }

    public void setIsDownloadDisabled(int state) {
        this.downloadMode = state;
    }


    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Caches the fetched string under the Vimeo id, so the next load of this id skips the request,
     * then shows the tappable preview.
     */
    @Override
    public void onStringLoaded(String response, Bundle extra) {
        String jsonResponse = response;
        String mediaKey = CacheKeys.thumbVimeoKey(extra.getString("id"));
        repository.putValue(mediaKey, jsonResponse);
        String finalMedia = extra.getString("key_url");
        int previewError = 334;
        int selectedLayout = 2131231971;
        addMediaPreview(finalMedia, jsonResponse, previewError, selectedLayout, null);
    }

    /**
     * Pauses the player field when it is set. Otherwise it releases the YouTube view, which then
     * can't be resumed without loading again.
     */
    public void pauseMedia() {
        if (player != null) {
            player.pause();
        } else if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
    }

    /**
     * Same as the generic-link branch of loadMedia, but it also records the share, so pending
     * YouTube thumbnails for an older share are discarded.
     */
    public void loadLinkPreview(ShareOption share) {
        currentShare = share;
        measureEnabled = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.container.setLayoutParams(params);
        holder.container.removeAllViews();
        ResponseLogin user = ResponseLogin.getInstance(this.activity);
        if (user != null) {
            URLPreview preview = new URLPreview(activity);
            preview.bind(user.getSessionId(), share);
            holder.container.addView(preview);
        }
    }
}
