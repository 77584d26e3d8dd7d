/*
 * Implements a row widget where the user attaches either a set of images, a single video, or one
 * document; each picked item is uploaded through a MediaUploader and shown as a progress donut or
 * a thumbnail, followed by an add button. The files list and the dataType flag (-1 nothing, 0
 * images, 1 video) are shared by every picker callback, renderer and getter. Picking one kind
 * while the other is present goes through a confirm dialog that moves the old entries into
 * filesForRemove. Uploader callbacks update the list and redraw it, and removed names build up in
 * filesForRemove until uploadPendingData sends them in one request and clears them. initUploader
 * must be called before any upload path runs.
 */
package com.valtevel.woworker.customviews.story;

import app.base.BaseActivity;
import app.base.StyleableIds;
import app.binding.ImageRowBinding4;
import app.document.service.DocumentReadService;
import app.navigation.EmptyNavigationListener;
import app.stories.StoryViewListener;
import app.tag.TaggedValue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.model.UploadedMedia;
import app.media.MediaUploadListener;
import app.media.MediaUploader;

import com.androidquery.AQuery;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.customviews.ColorUtils;

import app.document.AttachmentInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import app.util3.RequestBuilder;

import org.koin.java.KoinJavaComponent;

import ui.dialogs.DialogHelper;

/**
 * Implements MediaUploadListener so that the uploader created in initUploader reports progress,
 * completion and send events back to this view.
 */
public class AddPhotoView extends LinearLayout implements MediaUploadListener {


    /**
     * Created only in initUploader; upload, cancelUpload and removeFile are called on it without a
     * null check, so those paths need initUploader to have run first.
     */
    private MediaUploader uploadManager;
    /**
     * Filled by initLayout, which the constructor calls, so every renderer can use it once the
     * view is constructed.
     */
    private PhotoViewHolder views;
    /**
     * Used for the picker, dialogs, the content resolver and the editor launch, and cast to
     * BaseActivity for dialogs; set by initUploader or setActivity.
     */
    private Activity activity;
    /**
     * When true, video uploads are tagged "tickets"; otherwise the tag is an empty string.
     */
    private boolean isRequest;
    /**
     * The single attached document, or null; its presence alone decides whether documentContainer
     * is shown.
     */
    private DocumentItem document;
    /**
     * Keeps the image row visible even when it holds only the add button.
     */
    private boolean alwaysVisible = false;
    /**
     * Index into deliveryTypeNames, so it must stay within 0 to 5; read from the styled attribute
     * and possibly reset to 0 in the constructor.
     */
    private int deliveryType = 0;
    private StoryViewListener photoListener;
    // Indexed by delivery type
    private static final String[] deliveryTypeNames = new String[]{"message","tickets","event","expenses","posts","comments"};
    /**
     * Set when an upload starts and cleared by onMessageSent or by a cancel; checkPendingUpload
     * reports it.
     */
    private boolean uploadInProgress = false;
    /**
     * Raw list of ResponseUploadFile; an entry whose isEmpty() is true is still uploading and is
     * drawn as a progress donut. In video mode only index 0 is read.
     */
    private ArrayList files = new ArrayList<>();
    /**
     * -1 means nothing attached, 0 images, 1 video; it picks the renderer, the getters that return
     * data and the removal bucket used when clearing.
     */
    private int dataType;
    /**
     * Set by checkPendingUpload while an upload is running; onMessageSent consumes it to call
     * onStoryOpen once.
     */
    private boolean uploadPending = false;
    /**
     * When false no upload is started and renderFiles draws local thumbnails through
     * renderFilesLegacy.
     */
    private boolean uploadManagerEnabled = true;
    /**
     * Passed to the uploader and to the removal request built in uploadPendingData.
     */
    private String ownerId;
    /**
     * File names the user dropped, split into images, videos and documents; flushed and cleared by
     * uploadPendingData.
     */
    DataRemoveFiles filesForRemove = new DataRemoveFiles();
    /**
     * Cap checked by addPickButton and exceedsLimit and also handed to the picker; changing it
     * affects only later checks.
     */
    private int maxImages = 6;
    private int maxVideos = 1;
    /**
     * Together with activeVideos, selects which source codes buildPickerTypes hands to the picker.
     */
    private boolean activeImages = true;
    private boolean activeVideos = true;
    /**
     * Read only by pickMediaDefault to decide whether the picker offers documents.
     */
    private boolean activeDocuments = false;
    private final AQuery imageLoader;


    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new AQuery(context);
        // Index 0 of this styleable set holds the delivery type, defaulting to 0 when the
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrSet008);
        deliveryType = typedArray.getInt(0, 0);
        typedArray.recycle();
        // The experiment check only runs when a logged-in user exists; without one the styled
        // value is kept as is.
        ResponseLogin user = ResponseLogin.getInstance(getContext());
        if (user != null) {
            ServerExperiments experiments = ServerExperiments.getInstace(getContext());
            boolean newImageContainer = experiments.getNewImageContainer(user.getId());
            // With the experiment off, types 4 and 5 ("posts", "comments") fall back to 0
            // ("message"); for example an attribute value of 5 ends up as 0, while 2 stays 2.
            if (newImageContainer == false){
                if (deliveryType == 4 || deliveryType == 5) {
                    deliveryType = 0;
                }
            }
        }
        // Inflation happens last, after deliveryType is settled, and it also sets dataType to -1.
        initLayout();
    }

    /**
     * Asks the user to confirm replacing the current kind of media; accepting runs
     * onDialogConfirm, which cancels any upload and clears the old kind before calling
     * clickListener, while cancelling does nothing.
     */
    private void showMixErrorDialog(DialogInterface.OnClickListener clickListener) {
        DialogInterface.OnClickListener listener = (dialogInterface, i) -> onDialogConfirm(clickListener, dialogInterface, i);

        DialogInterface.OnClickListener negativeDialogListner = (dialogInterface, i) -> noOpClick(dialogInterface, i);

        DialogHelper.showConfirmDialog((BaseActivity) getContext(), "", AppSession.getSessionString("PHOTO_COLLECTOIN_MIX_ERROR"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), listener, negativeDialogListner, false);
    }

    /**
     * Offers Delete and Edit for the image at position; the dialog description shows the file URL
     * only when the Koin-provided config enables debug views, and the chosen id goes to
     * onImageMenuSelected.
     */
    private void showFileOptions(int position) {
        ArrayList<TaggedValue> options = buildMenuItems();
        ResponseUploadFile uploadFile = (ResponseUploadFile) files.get(position);
        ConfigJavaHelper helper = KoinJavaComponent.get(ConfigJavaHelper.class);
        String description = (helper.getShowDebugViews()) ? uploadFile.getFileUrl() : "";
        DialogHelper.showLinkListDialog((BaseActivity) activity, AppSession.getSessionString("CHOOSE_OPTION"), description, "", AppSession.getSessionString("CANCEL"), AppUtils.primaryColor, options,
                selected -> onImageMenuSelected(position, uploadFile, selected));
    }

    /**
     * Opens the attach picker with the source codes from buildPickerTypes and the image and video
     * caps. The video-style callbacks (onUriShared, onListUpdated) guard against images already
     * present, the image-style callbacks (onUriPicked, onListLoaded) guard against a video already
     * present, and onUriOpened handles the single document.
     */
    private void pickMedia(boolean bDocument) {
        new AttachPicker.AttachPickerBuilder(activity, buildPickerTypes(bDocument), 3, 1, maxImages, maxVideos, activeImages, activeVideos).setCallback(new EmptyNavigationListener() {
            @Override
            public void onUriShared(Uri uri) {
                // With images attached (dataType 0) the user must confirm before they are replaced
                // by a video; otherwise the uri goes straight to setVideo.
                if (dataType == 0) {
                    showMixErrorDialog((dialogInterface, i) -> confirmAddDocument(uri, dialogInterface, i));
                } else {
                    setVideo(uri);
                }
            }

            @Override
            public void onUriPicked(Uri uri) {
                // With a video attached the user must confirm first; otherwise the single uri is
                // wrapped in a list so it can share addImages with the multi-pick path.
                if (dataType == 1) {
                    showMixErrorDialog((dialogInterface, i) -> confirmAddImage(uri, dialogInterface, i));

                } else {
                    ArrayList<Uri> media = new ArrayList<>();
                    media.add(uri);
                    addImages(media);
                }
            }

            @Override
            public void onListUpdated(ArrayList uris) {
                // Only the first uri of the list becomes the video; with three uris, the second
                // and third are ignored.
                if (dataType == 0) {
                    showMixErrorDialog((dialogInterface, i) -> confirmAddFirstList(uris, dialogInterface, i));
                } else {
                    setVideo((Uri) uris.get(0));
                }
            }

            @Override
            public void onListLoaded(ArrayList uris) {
                if (dataType == 1) {
                    showMixErrorDialog((dialogInterface, i) -> confirmAddList(uris, dialogInterface, i));
                } else {
                    addImages(uris);
                }
            }

            // Runs after onDialogConfirm has already moved the images away; clearing files again
            // leaves an empty list before the first uri becomes the video.
            private void confirmAddFirstList(ArrayList<Uri> uris, DialogInterface dialogInterface, int i) {
                files.clear();
                setVideo(uris.get(0));
            }

            @Override
            public void onUriOpened(Uri uri) {
                // Only one document is allowed, so an existing one must be replaced through a
                // confirm dialog rather than added beside it.
                if (document != null) {
                    DialogInterface.OnClickListener confirmListener = (dialogInterface, i) -> {
                        confirmSingleDocument(uri, dialogInterface, i);
                    };
                    DialogHelper.showConfirmWithCancel((BaseActivity) getContext(), "", AppSession.getSessionString("ONLY_ONE_DOCUMENT_POST"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), confirmListener, false);
                } else {
                    setDocument(uri);
                }
            }

            // After onDialogConfirm has emptied the list, this records any leftover entries as
            // image removals and then sets the uri as the video.
            private void confirmAddDocument(Uri uri, DialogInterface dialogInterface, int i) {
                moveImagesToRemove(-1);
                setVideo(uri);
            }

            // Clears any video entries into the removal list before the picked images are added,
            // so both kinds never sit in files together.
            private void confirmAddList(ArrayList<Uri> uris, DialogInterface dialogInterface, int j) {
                moveVideosToRemove();
                addImages(uris);
            }

            // Same as confirmAddList for a single uri, wrapped in a list for addImages.
            private void confirmAddImage(Uri uri, DialogInterface dialogInterface, int j) {
                moveVideosToRemove();
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                addImages(uris);
            }


            // Cancels a running upload before setDocument replaces the document and starts a new
            // upload; the previous document's name is not added to filesForRemove here.
            private void confirmSingleDocument(Uri uri, DialogInterface dialogInterface, int id) {
                if (uploadInProgress) {
                    uploadInProgress = false;
                    uploadManager.cancelUpload();
                }
                setDocument(uri);
            }
        }).start();
    }

    /**
     * Appended after the thumbnails only while the list is below maxImages; with the default cap
     * of 6 and six files no button is added. It opens the picker without the document source.
     */
    private void addPickButton() {
        if (files.size() < maxImages) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.addwwhite);
            imageView.setOnClickListener(v->onPickClick(v));
            views.imageContainer.addView(imageView);
        }
    }

    /**
     * Records the current document's file name for removal, drops the document and refreshes
     * visibility; does nothing when no document is set.
     */
    private void saveDocument() {
        if (document != null) {
            filesForRemove.addDocument(document.getFileName());
            document = null;
            updateVisibility();
        }
    }

    /**
     * An index of -1 moves every entry, any other index moves just that entry; names go to the
     * image bucket. When the list ends up empty the listener gets onStoryRefresh.
     */
    private void moveImagesToRemove(int i) {
        if (i == -1) {
            for (ResponseUploadFile f : (ArrayList<ResponseUploadFile>) files) {
                filesForRemove.addImage(f.getFileName());
            }
            files.clear();
        } else {
            filesForRemove.addImage(((ResponseUploadFile) files.get(i)).getFileName());
            files.remove(i);
        }
        if (files.isEmpty() && photoListener != null) {
            photoListener.onStoryRefresh();
        }
    }

    /**
     * Moves every entry into the video bucket whatever dataType is, empties the list and always
     * notifies the listener, even when the list was already empty.
     */
    private void moveVideosToRemove() {
        for (ResponseUploadFile f : (ArrayList<ResponseUploadFile>) files) {
            filesForRemove.addVideo(f.getFileName());
        }
        files.clear();
        if (photoListener != null) {
            photoListener.onStoryRefresh();
        }
    }

    /**
     * In debug mode the dialog shows the raw URL instead of the localized delete text.
     */
    private String deleteMessage(String url) {
        ConfigJavaHelper helper = KoinJavaComponent.get(ConfigJavaHelper.class);
        return (helper.getShowDebugViews()) ? url : AppSession.getSessionString("DELETE_VIDEO_MSG");
    }

    // Source codes understood by the attach picker
    private ArrayList buildPickerTypes(boolean document) {
        ArrayList<Integer> types = new ArrayList<>();
        if (activeImages) {
            types.add(101);
            types.add(103);
        }
        if (activeVideos) {
            types.add(102);
        }
        if (document) {
            types.add(106);
        }
        if (types.size() == 2) {
            types.add(107);
        }
        return types;
    }

    /**
     * The binding is inflated attached to this layout, and dataType starts at -1 because nothing
     * is attached yet.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageRowBinding4 binding = ImageRowBinding4.inflate(inflater, this, true);
        views = new PhotoViewHolder(binding);
        dataType = -1;
    }

    /**
     * True when the free slots are fewer than the count being added; with maxImages 6, four files
     * and three new uris, 6 - 4 = 2 < 3, so addImages discards the existing four.
     */
    private boolean exceedsLimit(int loaded) {
        return maxImages - files.size() < loaded;
    }

    /**
     * Handler for the add button; document picking is never offered from here.
     */
    private void onPickClick(View v) {
        pickMedia(false);
    }

    /**
     * Click handler for thumbnails drawn by renderFilesLegacy.
     */
    private void onImageClick(int position, View v) {
        showFileOptions(position);
    }

    /**
     * Position was captured when the row was drawn, so it matches the files order as rendered; the
     * row is redrawn right after removal so later positions stay in step.
     */
    private void onConfirmDeleteImage(int position, DialogInterface dialogInterface, int which) {
        moveImagesToRemove(position);

        renderFiles();
    }

    /**
     * Tapping a donut of an image still uploading asks whether to delete that entry.
     */
    private void onProgressClick(ResponseUploadFile uploadFile, int position, View v) {
        DialogInterface.OnClickListener onDelete = (dialogInterface, i) -> onConfirmDeleteImage(position, dialogInterface, i);
        DialogHelper.showOkCancelDialog((BaseActivity) activity, AppSession.getSessionString("DELETE"), deleteMessage(uploadFile.getFileUrl()), AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"), onDelete);
    }

    /**
     * Click handler for uploaded thumbnails drawn by renderImages.
     */
    private void onThumbClick(int position, View v) {
        showFileOptions(position);
    }

    /**
     * Tells the uploader to drop the in-flight file, then records the list as video removals and
     * redraws the now empty row.
     */
    private void onConfirmDeleteFile(ResponseUploadFile file, DialogInterface dialogInterface, int i) {
        uploadManager.removeFile(file);
        moveVideosToRemove();
        renderFirstFile();
    }

    private void onDeleteFileClick(ResponseUploadFile uploadFile, View v) {
        DialogInterface.OnClickListener onDelete = (dialogInterface, i) -> onConfirmDeleteFile(uploadFile, dialogInterface, i);
        DialogHelper.showOkCancelDialog((BaseActivity) activity, AppSession.getSessionString("DELETE"), deleteMessage(uploadFile.getFileUrl()), AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"), onDelete);
    }

    /**
     * Removes the uploaded video and redraws, which resets dataType to -1 because the list is
     * empty.
     */
    private void onConfirmDeleteVideo(DialogInterface dialogInterface, int i) {
        moveVideosToRemove();
        renderFirstFile();
    }

    /**
     * Tapping the video thumbnail drawn by renderFirstFile asks whether to delete it.
     */
    private void onDeleteVideoClick(ResponseUploadFile uploadFile, View v) {
        DialogInterface.OnClickListener onDelete = (dialogInterface, i) -> onConfirmDeleteVideo(dialogInterface, i);
        DialogHelper.showOkCancelDialog((BaseActivity) activity, AppSession.getSessionString("DELETE"), deleteMessage(uploadFile.getFileUrl()), AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"), onDelete);
    }

    /**
     * Used for a video restored through setOnlineThumbnail; the removal goes through the same
     * video bucket.
     */
    private void onConfirmDeleteOnline(DialogInterface dialogInterface, int i) {
        moveVideosToRemove();
        renderFirstFile();
    }

    private void onOnlineDeleteClick(String url, View v) {
        DialogInterface.OnClickListener onDelete = (dialogInterface, i) -> onConfirmDeleteOnline(dialogInterface, i);
        DialogHelper.showOkCancelDialog((BaseActivity) activity, AppSession.getSessionString("DELETE"), deleteMessage(url), AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"), onDelete);
    }

    /**
     * The order matters: the upload is stopped first, then the current kind is moved to
     * filesForRemove based on dataType at the moment of accepting, and only then does the
     * continuation run against an empty list.
     */
    private void onDialogConfirm(DialogInterface.OnClickListener clickListener, DialogInterface dialogInterface, int i) {
        if (uploadInProgress) {
            uploadInProgress = false;
            uploadManager.cancelUpload();
        }
        if (dataType == 0) {
            moveImagesToRemove(-1);
        } else {
            moveVideosToRemove();
        }
        clickListener.onClick(dialogInterface, i);
    }

    /**
     * Listener for the cancel button of the mix dialog; the dialog simply closes.
     */
    private static void noOpClick(DialogInterface dialogInterface, int id) {

    }

    /**
     * Delete path reached from the Delete option of the image menu.
     */
    private void onConfirmDeleteByPosition(int position, DialogInterface dialogInterface, int which) {
        moveImagesToRemove(position);
        renderFiles();
    }

    /**
     * The selection is the TaggedValue id from buildMenuItems, cast to int: 1 deletes after a
     * confirm, any other id opens ImageEditorActivity with the image uri and its position, and the
     * result returns through onPickerResult.
     */
    private void onImageMenuSelected(int position, ResponseUploadFile uploadFile, Object selected) {
        int id = (int) selected;
        if (id == 1) {
            DialogInterface.OnClickListener onDelete = (dialogInterface, i) -> onConfirmDeleteByPosition(position, dialogInterface, i);
            DialogHelper.showOkCancelDialog((BaseActivity) activity, AppSession.getSessionString("DELETE"), AppSession.getSessionString("DELETE_PHOTO_MSG"), AppSession.getSessionString("DELETE"),
                    AppSession.getSessionString("CANCEL"), onDelete);
        } else {
            Intent intent = new Intent(activity, ImageEditorActivity.class);
            intent.putExtra("cropped_uri", uploadFile.getUri());
            intent.putExtra("KEY_POSITION", position);
            ((BaseActivity) activity).launcher.launch(intent, result -> onPickerResult(result));
        }
    }

    /**
     * Rebuilds the row from files: entries still uploading become 60dp donuts, uploaded ones
     * become 76dp thumbnails loaded from the URL rewritten with "180x180" by ImageUrlUtils. An
     * empty list resets dataType to -1, and the add button and visibility are refreshed in every
     * case.
     */
    private void renderImages() {
        views.imageContainer.removeAllViews();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                ResponseUploadFile uploadFile = (ResponseUploadFile) files.get(i);
                if (uploadFile.isEmpty()) {
                    DonutProgress progressView = new DonutProgress(getContext());
                    progressView.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(60), ContextUtils.dpToPx(60)));
                    progressView.setTextColor(ColorUtils.getColor(views.imageContainer.getContext(), R.color.border_new_primary));
                    progressView.setFinishedStrokeColor(ColorUtils.getColor(views.imageContainer.getContext(), R.color.border_new_primary));
                    progressView.setTextSize(21F);
                    progressView.setUnfinishedStrokeWidth(10.0F);
                    progressView.setFinishedStrokeWidth(10.0F);
                    views.imageContainer.addView(progressView);
                    // A copy of i is needed because the click lambda can only capture an
                    // effectively final variable.
                    int position = i;
                    progressView.setOnClickListener(v -> onProgressClick(uploadFile, position, v));
                } else {

                    ImageView imageView = new ImageView(getContext());
                    String url = ImageUrlUtils.replaceStorageUrl(uploadFile.getFileUrl(), "180x180");
                    imageLoader.id(imageView).image(url);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ContextUtils.dpToPx(76), ContextUtils.dpToPx(76));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    // LinearLayout margins are in pixels, so these 5s are raw pixels while the 76
                    // size is converted from dp.
                    layoutParams.leftMargin = 5;
                    layoutParams.rightMargin = 5;
                    imageView.setLayoutParams(layoutParams);
                    int position = i;
                    imageView.setOnClickListener(v -> onThumbClick(position, v));
                    views.imageContainer.addView(imageView);
                }
            }
        } else {
            dataType = -1;
        }
        addPickButton();
        updateVisibility();
    }

    /**
     * Video mode draws only index 0: a donut while uploading, whose tap offers deletion of the
     * in-flight file, or a frame taken from the uploaded URL.
     */
    private void renderFirstFile() {
        views.imageContainer.removeAllViews();
        if (files.size() > 0) {
            ResponseUploadFile uploadFile = (ResponseUploadFile) files.get(0);
            if (uploadFile.isEmpty()) {
                DonutProgress progressView = new DonutProgress(getContext());
                progressView.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(60), ContextUtils.dpToPx(60)));
                progressView.setTextColor(ColorUtils.getColor(views.imageContainer.getContext(), R.color.border_new_primary));
                progressView.setFinishedStrokeColor(ColorUtils.getColor(views.imageContainer.getContext(), R.color.border_new_primary));
                progressView.setTextSize(21F);
                progressView.setUnfinishedStrokeWidth(10.0F);
                progressView.setFinishedStrokeWidth(10.0F);
                views.imageContainer.addView(progressView);
                progressView.setOnClickListener(v -> onDeleteFileClick(uploadFile, v));
            } else {
                Bitmap bmp = null;
                try {
                    bmp = AppUtils.extractVideoFrame(uploadFile.getFileUrl());
                } catch (Throwable e) {
                    AppLogger.logException(AddPhotoView.class.getSimpleName(), "loadVideo", e);
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(bmp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ContextUtils.dpToPx(76), ContextUtils.dpToPx(76));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(v -> onDeleteVideoClick(uploadFile, v));
                views.imageContainer.addView(imageView);
            }
        } else {
            dataType = -1;
        }
        addPickButton();
        updateVisibility();
    }

    /**
     * Returns the local key of an entry with the same uri that has no file URL yet, meaning it is
     * still uploading, or an empty string. addImages uses this to reuse the key instead of adding
     * a second row for the same uri.
     */
    private String findTitleByUri(Uri uri) {
        String ret = "";
        for (ResponseUploadFile item : (ArrayList<ResponseUploadFile>) files) {
            if (item.getUri().equals(uri) && TextUtils.isEmpty(item.getFileUrl())) {
                return item.getLocalPath();
            }
        }
        return ret;
    }

    /**
     * Ids 1 and 2 are the values onImageMenuSelected tests; only 1 is checked explicitly.
     */
    private ArrayList buildMenuItems() {
        ArrayList<TaggedValue> ret = new ArrayList<>();

        TaggedValue elim = new TaggedValue(AppSession.getSessionString("DELETE"), 1);
        ret.add(elim);

        TaggedValue editar = new TaggedValue(AppSession.getSessionString("EDIT"), 2);
        ret.add(editar);

        return ret;
    }

    /**
     * The document is not put in files; the random local path keys the upload, and
     * onMediaUploaded's document branch later fills in the file name and shows it.
     */
    private void setDocument(Uri uri) {
        document = new DocumentItem();
        document.setUri(uri);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        ArrayList<String> randoms = new ArrayList<>();
        ResponseUploadFile file = new ResponseUploadFile();
        file.setUri(uri);
        file.setLocalPath(AppUtils.generateRandomString());
        randoms.add(file.getLocalPath());
        if (uploadManagerEnabled) {
            uploadInProgress = true;
            uploadManager.upload(uris, "document", randoms, "", true);
        }
    }

    /**
     * When the new uris would exceed the cap, every existing image is moved to removals first.
     * Each uri gets a random key, but a uri already uploading keeps its old key and gets no new
     * row; for uris a and b with a already in flight as k1, the keys sent are k1 and a new key for
     * b, and only b is appended.
     */
    private void addImages(ArrayList<Uri> uris) {
        ArrayList<String> random = new ArrayList<>();
        if (exceedsLimit(uris.size())) {
            moveImagesToRemove(-1);
            files = new ArrayList<>();
        }
        for (int i = 0; i < uris.size(); i++) {
            ResponseUploadFile file = new ResponseUploadFile();
            file.setUri(uris.get(i));
            file.setLocalPath(AppUtils.generateRandomString());
            String randomTitle = findTitleByUri(uris.get(i));
            if (TextUtils.isEmpty(randomTitle)) {
                random.add(file.getLocalPath());
                files.add(file);
            } else {
                random.add(randomTitle);
            }
        }
        if (uploadManagerEnabled) {
            uploadInProgress = true;
            // One upload call covers all uris, with the keys list in the same order as uris and
            // the tag taken from deliveryTypeNames.
            uploadManager.upload(uris, "image", random, deliveryTypeNames[deliveryType], false);
        }
        renderFiles();
        // dataType is set after rendering, so it stays 0 even if the render saw an empty list and
        // set it to -1.
        dataType = 0;
    }

    private void setVideo(Uri uri) {
        // When a video is already attached an error dialog is shown, the current entry goes to
        // video removals and the running upload is cancelled before the new video replaces it.
        if (dataType == 1) {
            DialogHelper.showErrorDialog((BaseActivity) getContext(), "", AppSession.getSessionString("PHOTO_COLLECTION_VIDEO_ERROR"));
            if (uploadManager != null) {
                uploadInProgress = false;
                moveVideosToRemove();
                uploadManager.cancelUpload();
            }
        }
        files.clear();
        ArrayList<String> random = new ArrayList<>();
        ResponseUploadFile file = new ResponseUploadFile();
        file.setUri(uri);
        file.setLocalPath(AppUtils.generateRandomString());
        random.add(file.getLocalPath());
        files.add(file);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        // The new entry has no file URL yet, so renderFirstFile draws a progress donut until
        // onMediaUploaded replaces it.
        renderFirstFile();
        if (uploadManagerEnabled) {
            uploadInProgress = true;
            uploadManager.upload(uris, "video", random, (isRequest) ? "tickets" : "", false);
        }
        dataType = 1;
    }

    /**
     * The editor returns the edited uri and the original position; the old entry is removed and
     * the edited image is appended, so editing b in a, b, c gives a, c, then the edited b.
     * Position -1 skips the removal.
     */
    private void onPickerResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Uri uri = data.getParcelableExtra("cropped_uri");
            int position = data.getIntExtra("KEY_POSITION", -1);
            if (position != -1) {
                moveImagesToRemove(position);
            }
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            addImages(uris);
        }
    }

    /**
     * Must run before any upload; the uploader gets the app version code and this view as its
     * listener.
     */
    public void initUploader(Activity activity, String ownerId) {
        this.activity = activity;
        this.ownerId = ownerId;
        uploadManager = new MediaUploader(activity, ownerId, ContextUtils.getVersionCode(getContext()), this);
    }

    /**
     * Appends one image without checking the cap, sets dataType before rendering and tags the
     * upload "tickets"; a null uri is ignored.
     */
    public void addSingleImage(Uri uri) {
        if (uri != null) {
            dataType = 0;
            ArrayList<String> random = new ArrayList<>();
            ResponseUploadFile file = new ResponseUploadFile();
            file.setUri(uri);
            file.setLocalPath(AppUtils.generateRandomString());
            random.add(file.getLocalPath());
            files.add(file);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            if (uploadManagerEnabled) {
                uploadManager.upload(uris, "image", random, "tickets", false);
            }
            renderFiles();
        }
    }

    /**
     * Takes URLs of images already on the server; each entry gets a file URL so it renders as a
     * thumbnail rather than a donut, and a file name taken from the URL.
     */
    public void restoreFiles(ArrayList imagesToNormalize) {
        for (String url : (ArrayList<String>) imagesToNormalize) {
            ResponseUploadFile uploadFile = new ResponseUploadFile();
            uploadFile.setUri(Uri.parse(url));
            uploadFile.setFileName(AppUtils.getSegmentOrEmpty(url));
            uploadFile.setFileUrl(url);
            uploadFile.setLocalPath(AppUtils.generateRandomString());
            files.add(uploadFile);
        }
        renderFiles();
        dataType = 0;
    }

    /**
     * An empty list is ignored so addImages never runs with nothing to upload.
     */
    public void addImageList(ArrayList uriList) {
        if (uriList.size() > 0) {
            addImages(uriList);
        }
    }

    public void addVideo(Uri uri) {
        if (uri != null) {
            setVideo(uri);
        }
    }

    /**
     * The image row counts as filled when it has more than one child, since the add button is one
     * child; with one thumbnail plus the button there are two children and the row shows. The
     * whole view hides only when neither the image row nor the document row is visible.
     */
    public void updateVisibility() {
        boolean addVisible = false;
        boolean documentVisible = false;
        if (alwaysVisible || views.imageContainer.getChildCount() > 1) {
            views.imageContainer.setVisibility(VISIBLE);
            addVisible = true;
        } else {
            views.imageContainer.setVisibility(GONE);
        }
        if (document != null) {
            views.documentContainer.setVisibility(VISIBLE);
            documentVisible = true;
        } else {
            views.documentContainer.setVisibility(GONE);
        }
        if (addVisible || documentVisible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public boolean hasFiles(){
        return files.size() > 0;
    }

    /**
     * Returns whether an upload is running and, if so, flags it so onMessageSent later calls
     * onStoryOpen.
     */
    public boolean checkPendingUpload() {
        if (uploadInProgress) {
            uploadPending = true;
        }
        return uploadInProgress;
    }

    /**
     * Sets a document that already exists remotely; it has no uri, so showDocument keeps the given
     * title. Visibility is not refreshed here but by showDocument.
     */
    public void setDocumentUrl(String url, String title) {
        document = new DocumentItem();
        document.setUrl(url);
        document.setFileName(AppUtils.getSegmentOrEmpty(url));
        document.setTitle(title);
    }

    public int getDataType() {
        return dataType;
    }

    public DocumentItem getDocument() {
        return document;
    }

    public DataRemoveFiles getFilesForRemove() {
        return filesForRemove;
    }

    /**
     * Returns uris only in image mode; otherwise the list is empty.
     */
    public ArrayList<Uri> getImageUris() {
        ArrayList<Uri> mediaUris = new ArrayList<>();
        if (dataType == 0) {
            for (ResponseUploadFile file : (ArrayList<ResponseUploadFile>) files) {
                mediaUris.add(file.getUri());
            }
        }
        return mediaUris;
    }

    /**
     * Returns stored file names only in image mode; in video or empty mode the list is empty.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> imagesToNormalize = new ArrayList<>();
        if (dataType == 0) {
            for (ResponseUploadFile file : (ArrayList<ResponseUploadFile>) files) {
                imagesToNormalize.add(file.getFileName());
            }
        }
        return imagesToNormalize;
    }

    /**
     * Returns the video's file name only in video mode with an entry present, otherwise null.
     */
    public String getVideo() {
        if (dataType == 1 && files.size() > 0) {
            return ((ResponseUploadFile) files.get(0)).getFileName();
        }
        return null;
    }

    /**
     * Loads an icon chosen by the file extension, sets the title and wires the delete button to a
     * confirm that calls saveDocument. It expects document to be set, because its uri is read
     * without a null check.
     */
    public void showDocument(String url, String title) {
        if (null != getContext()) {
            // The extension is the text after the last dot, lowercased; "files/report.PDF" gives
            // "pdf", and a URL with no dot yields the whole URL lowercased.
            String ext = url.substring(url.lastIndexOf(".") + 1).toLowerCase();
            String icon = "https://admin.assets.example/storage/resources/ext_XXX.png";
            icon = AppUtils.replaceXxxPlaceholder(icon, ext);
            GlideUtils.getRequestManager(getContext().getApplicationContext())
                    .load(icon)
                    .into(views.documentIcon);
        }
        // For a local document the display name from the content uri replaces the passed title and
        // is also stored on the document.
        if (document.getUri() != null) {
            AttachmentInfo info = AttachmentInfo.fromUri(activity, document.getUri());
            if ((info != null) && !TextUtils.isEmpty(info.getName())) {
                title = info.getName();
                document.setTitle(title);
            }
        }
        views.documentTitle.setText(title);
        // Copied into a final variable so the anonymous click listener can capture it.
        String finalTitle = title;
        views.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDocument();
                    }
                };
                DialogHelper.showConfirmWithCancel((BaseActivity) getContext(), finalTitle, AppSession.getSessionString("DELETE_DOCUMENT_TEXT"),
                        AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), deleteListener, false);
            }
        });
        updateVisibility();
    }

    /**
     * With the uploader enabled the upload-aware renderer is used; otherwise local thumbnails are
     * drawn from the content uris.
     */
    public void renderFiles() {
        if (uploadManagerEnabled) {
            renderImages();
        } else {
            renderFilesLegacy();
        }
    }

    /**
     * Draws thumbnails from local uris, scaled to 76dp and rotated by EXIF data. If opening a
     * stream fails, the error is logged and that thumbnail is skipped, while the others keep their
     * original positions so clicks still index files correctly.
     */
    public void renderFilesLegacy() {
        views.imageContainer.removeAllViews();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                ResponseUploadFile uploadFile = (ResponseUploadFile) files.get(i);
                ImageView imageView = new ImageView(getContext());
                Bitmap thumbBitmap = ContextUtils.loadScaledBitmap(getContext(), uploadFile.getUri(), ContextUtils.dpToPx(76));
                try (InputStream inputStream = activity.getContentResolver().openInputStream(uploadFile.getUri())) {
                    Bitmap bitmap = AppUtils.rotateBitmapByExif(inputStream, thumbBitmap);
                    imageLoader.id(imageView).image(bitmap);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ContextUtils.dpToPx(76), ContextUtils.dpToPx(76));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.leftMargin = 5;
                    layoutParams.rightMargin = 5;
                    imageView.setLayoutParams(layoutParams);
                    int position = i;
                    imageView.setOnClickListener(v -> onImageClick(position, v));
                    views.imageContainer.addView(imageView);
                } catch (IOException e) {
                    AppLogger.logException(AddPhotoView.class.getSimpleName(), "load image", e);
                }
            }
        } else {
            dataType = -1;
        }
        addPickButton();
        updateVisibility();
    }

    /**
     * Only the first DonutProgress child is updated, and the loop stops once viewUpdated is set;
     * later donuts keep their last value.
     */
    @Override
    public void onProgress(long progress) {
        boolean viewUpdated = false;
        for (int i = 0; i < views.imageContainer.getChildCount() && !viewUpdated; i++) {
            View child = views.imageContainer.getChildAt(i);
            if (child instanceof DonutProgress) {
                ((DonutProgress) child).setProgress(progress);
                viewUpdated = true;
            }
        }
    }

    /**
     * Clears the in-progress flag and, if checkPendingUpload was called during the upload, calls
     * onStoryOpen once and resets the pending flag.
     */
    @Override
    public void onMessageSent() {
        uploadInProgress = false;
        if (uploadPending && photoListener != null) {
            uploadPending = false;
            photoListener.onStoryOpen();
        }
    }

    @Override
    public void onMediaUploaded(UploadedMedia event) {
        // Image and video results are matched by both uri and local key; an active result removes
        // the entry, anything else replaces it with the uploaded entry and calls onStoryDismiss.
        // Only the first match is handled, and the row is redrawn by dataType, with no redraw when
        // dataType is -1.
        if (!event.getType().equals("document")) {
            for (int i = 0; i < files.size(); i++) {
                ResponseUploadFile item = (ResponseUploadFile) files.get(i);
                if (item.getUri().equals(event.getUploadFile().getUri()) && item.getLocalPath().equals(event.getUploadFile().getLocalPath())) {
                    if (event.getUploadFile().isActive()) {
                        files.remove(i);
                    } else {
                        files.set(i, event.getUploadFile());
                        if (photoListener != null) {
                            photoListener.onStoryDismiss();
                        }
                    }
                    break;
                }
            }
            if (dataType == 0) {
                renderFiles();
            } else if (dataType == 1) {
                renderFirstFile();
            }
        } else {
            // Document results go to the single document field, so document must still be set when
            // the upload finishes.
            document.setFileName(event.getUploadFile().getFileName());
            showDocument(event.getUploadFile().getFileUrl(), event.getUploadFile().getFileName());
        }
    }

    /**
     * Moves every current file and the document into filesForRemove, then takes back the ones
     * still being sent: each URL in sendImages, videoList and document is reduced with
     * AppUtils.getSegmentOrEmpty and removes at most one matching name. Whatever remains is what
     * uploadPendingData will ask to delete.
     */
    public void removeSelectedFiles(ArrayList sendImages, ArrayList videoList, String document) {
        if (dataType == 0) {
            moveImagesToRemove(-1);
        } else {
            moveVideosToRemove();
        }
        saveDocument();
        for (String url : (ArrayList<String>) sendImages) {
            for (int i = 0; i < filesForRemove.getImages().size(); i++) {
                if (filesForRemove.getImages().get(i).equals(AppUtils.getSegmentOrEmpty(url))) {
                    filesForRemove.removeImage(i);
                    break;
                }
            }
        }
        for (String url : (ArrayList<String>) videoList) {
            for (int i = 0; i < filesForRemove.getVideo().size(); i++) {
                if (filesForRemove.getVideo().get(i).equals(AppUtils.getSegmentOrEmpty(url))) {
                    filesForRemove.removeVideo(i);
                    break;
                }
            }
        }
        for (int i = 0; i < filesForRemove.getDocuments().size(); i++) {
            if (filesForRemove.getDocuments().get(i).equals(AppUtils.getSegmentOrEmpty(document))) {
                filesForRemove.removeDocument(i);
                break;
            }
        }
    }

    public void setActiveDocuments(boolean activeDocuments) {
        this.activeDocuments = activeDocuments;
    }

    public void setActiveImages(boolean activeImages) {
        this.activeImages = activeImages;
    }

    public void setActiveVideos(boolean activeVideos) {
        this.activeVideos = activeVideos;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    /**
     * Must stay within 0 to 5; unlike the styled attribute, no experiment fallback is applied
     * here.
     */
    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setIAddPhoto(StoryViewListener listener) {
        this.photoListener = listener;
    }

    public void setIsRequest(boolean request) {
        isRequest = request;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setMaxVideos(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    /**
     * Shows an already uploaded video: the views are cleared, but files is appended to rather than
     * cleared. An empty URL leaves nothing drawn and resets dataType to -1.
     */
    public void setOnlineThumbnail(String videoUrl) {
        views.imageContainer.removeAllViews();
        dataType = 1;
        if (!TextUtils.isEmpty(videoUrl)) {
            Bitmap bmp = null;
            try {
                // Failures are logged and the thumbnail shows without an image, as in
                // renderFirstFile.
                bmp = AppUtils.extractVideoFrame(videoUrl);
            } catch (Throwable e) {
                AppLogger.logException(AddPhotoView.class.getSimpleName(), "thumbnail video", e);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(bmp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ContextUtils.dpToPx(76), ContextUtils.dpToPx(76));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(v -> onOnlineDeleteClick(videoUrl, v));
            ResponseUploadFile baseFile = new ResponseUploadFile();
            baseFile.setUri(Uri.parse(videoUrl));
            baseFile.setFileName(AppUtils.getSegmentOrEmpty(videoUrl));
            baseFile.setFileUrl(videoUrl);
            baseFile.setLocalPath(AppUtils.generateRandomString());
            files.add(baseFile);
            views.imageContainer.addView(imageView);
        } else {
            dataType = -1;
        }
        addPickButton();
        updateVisibility();
    }

    public void setUploadManagerEnabled(boolean uploadManagerEnabled) {
        this.uploadManagerEnabled = uploadManagerEnabled;
    }

    /**
     * Marks everything currently attached, including the document, for removal and sends the
     * removal request at once.
     */
    public void submitAll() {
        if (dataType == 0) {
            moveImagesToRemove(-1);
        } else {
            moveVideosToRemove();
        }
        saveDocument();
        uploadPendingData();

    }

    /**
     * Like submitAll, but keeps the listed images, videos and document out of the removal request.
     */
    public void submitWithRemovals(ArrayList images, ArrayList videos, String document){
        removeSelectedFiles(images,videos,document);
        uploadPendingData();
    }

    /**
     * Only sends when there is something to remove; the request carries the owner, the delivery
     * tag, the app version and language, and the data is cleared afterward so the same names are
     * not sent twice.
     */
    public void uploadPendingData() {
        if (filesForRemove.hasData()) {
            DocumentReadService.markDocumentRead(RequestBuilder.buildContainerFilesRequest(filesForRemove, ownerId, deliveryTypeNames[deliveryType], ContextUtils.getVersionCode(getContext()), ContextUtils.getLanguage(getContext())), null);
            filesForRemove.clearData();
        }
    }

    /**
     * Empties the list without recording removals; rendering an empty list resets dataType to -1,
     * and any names already queued are then flushed.
     */
    public void clearAndRender(){
        files.clear();
        if (dataType == 0) {
            renderFiles();
        } else {
            renderFirstFile();
        }
        uploadPendingData();
    }

    /**
     * Same picker as the add button, but it also offers documents when setActiveDocuments enabled
     * them.
     */
    public void pickMediaDefault() {
        pickMedia(activeDocuments);
    }

    /**
     * Maps the binding's views to their roles: rightPanel holds the image row, leftPanel the
     * document row with its icon, title and delete button.
     */
    public static class PhotoViewHolder {

        LinearLayout imageContainer;
        LinearLayout documentContainer;


        ImageView documentIcon;
        TextView documentTitle;
        ImageView deleteButton;

        public PhotoViewHolder(ImageRowBinding4 binding) {
            this.imageContainer = binding.rightPanel;
            this.documentContainer = binding.leftPanel;
            this.documentIcon = binding.iconThird;
            this.documentTitle = binding.label;
            this.deleteButton = binding.iconSecond;
        }
    }
}
