/*
 * Runs an activity that shows the attach dialog, launches a picker activity for the chosen option,
 * passes that activity's result to a ShareCallbacks and finishes. Callers build the launch intent
 * with AttachPickerBuilder, and onCreate reads those extras back and hands them to
 * AttachDialogBuilder. The option tiles call the PickerListener methods here, and each one starts
 * a picker through launcher with its own result handler. The callback is a static field shared by
 * all instances, so setCallback must run before results arrive. Every result handler finishes the
 * activity whether or not anything was delivered.
 */
package com.valtevel.woworker.customviews.attach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.Toast;

import app.base.BaseActivity;
import app.navigation.PickerListener;
import app.navigation.ShareCallbacks;
import app.util3.AppLogger;
import app.util3.AppSession;

import com.melnenix.core.media.camera.CameraActivity;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class AttachPicker extends BaseActivity implements Serializable, PickerListener {
    /**
     * Static so it outlives the builder and the intent; the last setCallback call wins, and
     * nothing here clears it.
     */
    private static ShareCallbacks callback;
    private Uri imageUri;
    private ArrayList types;
    private int columns, rows;
    private int maxImages, maxVideos;
    private boolean showImages, showVideos;
    private ArrayList customOptions;
    private String[] documentFilter;

    private static void storeCallback(ShareCallbacks callback) {
        AttachPicker.callback = callback;
    }

    /**
     * Parses each string into a Uri, keeping the input order.
     */
    private ArrayList<Uri> toUriList(ArrayList<String> strUris) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String strUri : strUris) {
            uris.add(Uri.parse(strUri));
        }
        return uris;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only below Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("Uri");
        }
        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131099699)));
        // Extras must be read before startPicker, which passes them to the dialog builder.
        readIntentExtras(getIntent());
        startPicker();
    }

    @SuppressWarnings("unchecked")
    private void readIntentExtras(Intent intent) {
        // Missing extras fall back to 0, false or null; a null customOptions makes startPicker
        // build the default dialog.
        types = intent.getIntegerArrayListExtra("types");
        columns = intent.getIntExtra("columns", 0);
        rows = intent.getIntExtra("rows", 0);
        maxImages = intent.getIntExtra("maxImages", 0);
        maxVideos = intent.getIntExtra("maxVideos", 0);
        showImages = intent.getBooleanExtra("showImages", false);
        showVideos = intent.getBooleanExtra("showVideos", false);
        // Unchecked cast of the serializable list that setCustomOptions put in.
        customOptions = (ArrayList<AttachOptionsView.OptionItem>) intent.getSerializableExtra("custom_options");
        documentFilter = intent.getStringArrayExtra("documentFilter");
    }

    public void startPicker() {
        // Custom options replace the built-in set; both paths pass this as the listener, so tile
        // taps come back here.
        if (customOptions != null) {
            new AttachDialogBuilder(this, types, columns, rows, maxImages, maxVideos, showImages, showVideos, this, customOptions);
        } else {
            new AttachDialogBuilder(this, types, columns, rows, maxImages, maxVideos, showImages, showVideos, this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under the same key that onCreate reads back after recreation.
        savedInstanceState.putParcelable("Uri", imageUri);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Close path: finishes without an exit animation, matching the zero-animation start in
     * AttachPickerBuilder.start.
     */
    @Override
    public void onStop3() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStart2() {
        AndroidApplication.startupCount = 1;
        Intent chooseFileIntent = new Intent();
        chooseFileIntent.setType("*/*");
        if (documentFilter != null) {
            chooseFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, documentFilter);
        }
        chooseFileIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        launcher.launch(chooseFileIntent, this::onFileResult);
    }

    @Override
    public void onDismiss() {
        AndroidApplication.startupCount = 1;
        // Picks a phone entry from the contacts provider; its data URI reaches onUriHandled.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        launcher.launch(intent, this::onPhotoResult);
    }

    @Override
    public void onReset() {
        // Reached after the camera permission grant; show_videos is the only extra passed to the
        // camera.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("show_videos", showVideos);
        launcher.launch(intent, this::onMediaResult);
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        intent.putExtra("location_chat", true);
        launcher.launch(intent, this::onLocationResult);
    }

    @Override
    public void onPageChanged(int data1, int data2, boolean option1, boolean option2) {
        Intent intent = new Intent(this, MediaPickerActivity.class);
        intent.putExtra("max_images", data1);
        intent.putExtra("max_videos", data2);
        intent.putExtra("show_images", option1);
        intent.putExtra("show_videos", option2);
        launcher.launch(intent, this::onMultiResult);
    }

    @Override
    public void onResult(Object type) {
        // type is the Integer tag of a custom tile, and this cast unboxes it. Unlike onStop3, this
        // finishes with the default transition.
        int option = (int) type;
        if (callback != null) {
            callback.onCountChanged(option);
        }
        finish();
    }

    private void onLocationResult(androidx.activity.result.ActivityResult result) {
        // Only result code 120 carries a location, which is read from the location extra as a
        // LocationEvent.
        if (result.getResultCode() == 120) {
            if (callback != null) {
                if (result.getData() != null) {
                    LocationEvent locationEvent = (LocationEvent) result.getData().getSerializableExtra("location");
                    callback.onLocationEvent(locationEvent);
                }
            }
        }
        finish();
    }

    private void onFileResult(androidx.activity.result.ActivityResult result) {
        // -1 is Activity.RESULT_OK; a cancel skips delivery but still finishes.
        if (result.getResultCode() == -1) {
            if (callback != null) {
                if (result.getData() != null) {
                    Uri uri = result.getData().getData();
                    // A success without a URI shows an error toast instead of calling back.
                    if (uri == null) {
                        Toast.makeText(this, AppSession.getSessionString("CHOOSE_DOCUMENT_ERROR"), Toast.LENGTH_SHORT).show();
                    } else {
                        // On Android 11 and up the read grant is made persistable; a
                        // SecurityException is logged and the URI is still delivered.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            try {
                                this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } catch (SecurityException exception) {
                                AppLogger.logException("AttachPicker", "PickFile", exception);
                            }
                        }
                        callback.onUriOpened(uri);
                    }
                }
            }
        }
        finish();
    }

    private void onPhotoResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == -1) {
            if (callback != null) {
                if (result.getData() != null) {
                    Uri uri = result.getData().getData();
                    callback.onUriHandled(uri);
                }
            }
        }
        finish();
    }

    private void onMediaResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == -1) {
            if (callback != null) {
                if (result.getData() != null) {
                    // The camera returns a string extra, and the content resolver's MIME type
                    // routes images to onUriPicked and videos to onUriShared. A null or other type
                    // delivers nothing.
                    String stringUri = result.getData().getStringExtra("media_uri");
                    if (stringUri != null) {
                        Uri uri = Uri.parse(stringUri);
                        String type = this.getContentResolver().getType(uri);
                        if (type != null) {
                            if (type.startsWith("image/")) {
                                callback.onUriPicked(uri);
                            } else if (type.startsWith("video/")) {
                                callback.onUriShared(uri);
                            }
                        }
                    }
                }
            }
        }
        finish();
    }

    private void onMultiResult(androidx.activity.result.ActivityResult result) {
        if (callback != null) {
            // Result codes sent back by MediaPickerActivity
            if (result.getResultCode() == 126) {
                if (result.getData() != null) {
                    ArrayList<String> strUris = result.getData().getStringArrayListExtra("uris");
                    // A missing or empty list delivers nothing; the same holds in the 133 branch.
                    if (strUris != null && !strUris.isEmpty()) {
                        callback.onListLoaded(toUriList(strUris));
                    }
                }
            } else {
                if (result.getResultCode() == 133) {
                    if (result.getData() != null) {
                        ArrayList<String> strUris = result.getData().getStringArrayListExtra("uris");
                        if (strUris != null && !strUris.isEmpty()) {
                            callback.onListUpdated(toUriList(strUris));

                        }
                    }
                }
            }
        }
        finish();
    }

    /**
     * Collects extras into an intent for AttachPicker; each setter overwrites earlier values for
     * its keys, and setters can be called in any order before start.
     */
    public static class AttachPickerBuilder implements Serializable {
        private final Context context;
        private final Intent intent;

        public AttachPickerBuilder(Context context, ArrayList types, int columns, int rows, int maxImages, int maxVideos, boolean showImages, boolean showVideos) {
            intent = new Intent(context, AttachPicker.class);
            this.context = context;
            intent.putExtra("types", types);
            intent.putExtra("columns", columns);
            intent.putExtra("rows", rows);
            intent.putExtra("maxImages", maxImages);
            intent.putExtra("maxVideos", maxVideos);
            intent.putExtra("showImages", showImages);
            intent.putExtra("showVideos", showVideos);
        }

        public AttachPickerBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AttachPicker.class);
        }

        /**
         * context must be an Activity, since the cast is needed to turn off the transition
         * animation.
         */
        public void start() {
            context.startActivity(intent);
            Activity a = (Activity) context;
            a.overridePendingTransition(0, 0);
        }

        public void setTypes(ArrayList types) {
            intent.putExtra("types", types);
        }

        public void setGridSize(int columns, int rows) {
            intent.putExtra("columns", columns);
            intent.putExtra("rows", rows);
        }

        public void setCustomOptions(ArrayList customOptions) {
            intent.putExtra("custom_options", customOptions);
        }


        public void setDocumentFilter(String[] documentFilter) {
            intent.putExtra("documentFilter", documentFilter);
        }

        public void setMaxCounts(int maxImages, int maxVideos) {
            intent.putExtra("maxImages", maxImages);
            intent.putExtra("maxVideos", maxVideos);
        }

        public void setShowMedia(boolean showImages, boolean showVideos) {
            intent.putExtra("showImages", showImages);
            intent.putExtra("showVideos", showVideos);
        }

        /**
         * Writes the callback to the static field immediately, even before start, and returns this
         * for chaining; no other setter returns the builder.
         */
        public AttachPicker.AttachPickerBuilder setCallback(ShareCallbacks callback) {
            AttachPicker.storeCallback(callback);
            return this;
        }
    }
}
