/*
 * Static helpers built on an Android Context. They cover dp and sp conversion from the system
 * display metrics, share, clipboard and URL intents, and copying, scaling and screenshotting
 * images through ImageStorageController's cache. They also decide on media downloads from Wi-Fi,
 * memory and battery, look up resources by names built at runtime, read package and device data,
 * and attach mention suggestion controllers to text fields. The methods do not depend on one
 * another's state. Most log failures through AppLogger and return a default such as 0, null, an
 * empty string, "jpg" or "es" instead of throwing.
 */
package app.util3;

import app.document.AttachmentInfo;
import app.availability.Availability.AvailabilityStyle;
import app.base.BaseActivity;
import app.preferences.AppPreferences;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.ImageStorageController;
import app.util3.MentionsController.MentionHelperFactory;
import app.util3.MentionsController.MentionListener;
import app.util3.TextLinkSpan.ClickListener;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public abstract class ContextUtils {

    /**
     * Read once when the class loads, from the system resources rather than from any Context. At
     * density 2.75, dpToPx(16) gives round(44.0) = 44, and pxToDp(44) gives round(16.0) = 16.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static float spToPx(int value) {
        // Read on every call because scaledDensity includes the user's font scale. The result is
        // returned as an unrounded float.
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return value * scaledDensity;
    }

    public static int dpToPx(int value) {
        return Math.round((float)value * density);
    }

    public static int pxToDp(int value) {
        return Math.round((float)value / density);
    }

    public static int getScreenWidth(Context context) {
        // Stays 0 when the window service or display lookup throws NullPointerException.
        int screenWidth = 0;
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            final Point outSize = new Point();
            display.getSize(outSize);
            screenWidth = outSize.x;
        } catch (NullPointerException ex) {
            AppLogger.logException("UtilsContext", "width screen", ex);
        }
        return screenWidth;
    }

    public static void shareText(Context context, String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Subject and text are joined into EXTRA_TEXT with a space; EXTRA_SUBJECT is not set.
        share.putExtra(Intent.EXTRA_TEXT, subject +" "+ text);
        // The chooser title is the localized share label followed by the subject.
        context.startActivity(Intent.createChooser(share, AppSession.getSessionString("SHARE_BUTTON_CAPITALIZE") +" "+subject));
    }

    public static File copyStreamToFile(Context context, Uri url) {
        InputStream iStream = null;
        BufferedInputStream bInputStream = null;
        FileOutputStream fileOutputStream = null;
        ImageStorageController storage = new ImageStorageController(context);

        // Named after the URI's last path segment in the image cache. The File is returned whether
        // or not the copy succeeds.
        File file = storage.getCacheFile(url.getLastPathSegment());

        try {
            iStream = context.getContentResolver().openInputStream(url);
            bInputStream = new BufferedInputStream(iStream);
            int byteData;

            // The whole content is collected in memory one byte at a time before a single write,
            // so memory use grows with the size of the content.
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

            while ((byteData = bInputStream.read()) != -1) {
                arrayOutputStream.write(byteData);
            }

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(arrayOutputStream.toByteArray());
            fileOutputStream.flush();
        } catch (Exception e) {
            AppLogger.logException("UtilsContext", "inputStream error", e);
        } finally {
            // Each stream is closed separately, and close failures are ignored so that one failing
            // close does not skip the others.
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ignored) {
                }
            }

            if (bInputStream != null) {
                try {
                    bInputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return file;
    }

    public static boolean canDownloadMedia(Context context, String typeConfig) {
        boolean canDownload;

        ConnectivityManager conectivity = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = conectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // "0": always; "1" or empty: only on Wi-Fi with enough memory and battery; anything else: never
        if ("0".equals(typeConfig)) {
            canDownload = true;
        } else if (TextUtils.isEmpty(typeConfig) || "1".equals(typeConfig)) {
            // Needs a connected Wi-Fi network, at least 1500 MiB of total RAM as reported by
            // getTotalMemory, and a battery level above 20.
            canDownload = wifiInfo.isConnected() && (getTotalMemory(context) >= 1500) && hasEnoughBattery(context);
        } else {
            canDownload = false;
        }

        return canDownload;
    }

    public static long getTotalMemory(Context context) {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // 0x100000 is 1,048,576 bytes, so the result is the total RAM in whole MiB. For example, 3
        // GiB gives 3072.
        return mi.totalMem / 0x100000L;
    }

    public static boolean hasEnoughBattery(Context context){
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent;
        // nothing stays registered.
        Intent batteryStatus = context.registerReceiver(null, iFilter);
        // The raw EXTRA_LEVEL is compared with 20 without dividing by EXTRA_SCALE. A missing extra
        // reads as 0 and gives false.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        return level > 20;
    }

    public static void dismissDialog(Context context, ProgressDialog dialog) {
    }

    public static Bitmap loadScreenshot(Context context, String fileName) {
        ImageStorageController storage = new ImageStorageController(context);
        // Uses the same "jpg" extension that takeScreenshot passes to saveBitmap. The result is
        // null when the stream can't be opened or decoded.
        Uri imageUri = storage.getCacheUri(fileName, "jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap image = null;
        try (InputStream stream = context.getContentResolver().openInputStream(imageUri)) {
            image = BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
            AppLogger.logException("UtilsContext", "screenshot not found", e);
        } catch (IOException e) {
            AppLogger.logException("UtilsContext", "screenshot not found", e);
        }
        return image;
    }


    public static Uri takeScreenshot(Activity activity, String fileName) {
        Uri imagePath = null;

        try {
            ImageStorageController storage = new ImageStorageController(activity);

            View v = activity.getWindow().getDecorView().getRootView();
            // The drawing cache is switched on only long enough to copy it. Bitmap.createBitmap
            // makes a separate bitmap, so turning the cache off afterwards leaves b intact.
            v.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            imagePath = storage.saveBitmap(b, fileName, "jpg");
        } catch (Throwable e) {
            AppLogger.logException("UtilsContext", "take screenshot", e);
        }
        return imagePath;
    }

    public static Bitmap loadScaledBitmap(Context context, Uri fileUri, int scaleValue) {
        Bitmap image = null;

        try {
            // Tries MediaStore first. If that fails or yields null, it falls back to decoding the
            // raw stream from the content resolver.
            image = MediaStore.Images.Media.getBitmap(context.getContentResolver(), fileUri);
        } catch (IOException e) {
            AppLogger.logException("UtilsContext", "bitmap from Uri",e);
        }

        if(image == null) {
            try (InputStream stream = context.getContentResolver().openInputStream(fileUri)) {
                image = BitmapFactory.decodeStream(stream);
            } catch (FileNotFoundException e) {
                AppLogger.logException("UtilsContext", "decode bitmap from Uri", e);
            } catch (IOException e) {
                AppLogger.logException("UtilsContext", "decode bitmap from Uri", e);
            }
        }

        // Only a decoded image is scaled, so its longer side becomes scaleValue. A failed load
        // returns null.
        if(image != null)
            image = scaleBitmap(context, image,scaleValue);

        return image;
    }

    public static File saveScaledImage(Context context, Uri fileUri, String extension) throws FileNotFoundException {
        ImageStorageController storage = new ImageStorageController(context);
        AttachmentInfo attachmentInfo = AttachmentInfo.fromUri(context, fileUri);

        if (attachmentInfo != null) {
            String fileName = attachmentInfo.getName();
            if (TextUtils.isEmpty(fileName)) {
                // A name with no text falls back to the current time in milliseconds.
                fileName = String.valueOf(System.currentTimeMillis());
            }

            Uri savedUri = null;
            if (!TextUtils.isEmpty(fileName)) {
                // File name without its extension
                String baseName = fileName.contains(".") ? fileName.substring(0, fileName.indexOf(".")) : fileName;
                // Scales the image so its longer side is 1600 px, then rotates it by its EXIF
                // orientation. The rotation reads a second stream opened on the same URI, and that
                // open is what can throw the declared FileNotFoundException.
                Bitmap image = loadScaledBitmap(context, fileUri, 1600);
                savedUri = storage.saveBitmap(AppUtils.rotateBitmapByExif(context.getContentResolver().openInputStream(fileUri), image), baseName, extension);
            }

            if (savedUri != null && savedUri.getPath() != null) {
                return new File(savedUri.getPath());
            }
        }

        return null;
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int scaleValue){
        Bitmap resized;
        int bitmapSide = scaleValue;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Landscape images get the target width. Portrait and square images get the target height.
        // With integer arithmetic, 4000x3000 at 1600 gives 1600x1200, and 3000x4000 gives
        // 1200x1600. Images smaller than scaleValue are enlarged.
        if (bitmapWidth > bitmapHeight) {
            bitmapWidth = bitmapSide;
            bitmapHeight = bitmapHeight * bitmapWidth / bitmap.getWidth();

        } else {
            bitmapWidth = bitmapWidth * bitmapSide / bitmapHeight;
            bitmapHeight = bitmapSide;
        }

        resized = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false);

        return resized;
    }
    
    public static void deleteCachedFile(Context context, String uriString) {
        new ImageStorageController(context).deleteCacheImage(uriString);
    }

    public static void scanMediaFile(Uri contentUri, Context context) {
        // Broadcasts the media-scanner intent so the gallery indexes the given URI.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static Size getVideoFrameSize(Context context, Uri videoUri) {
        Size size = null;
        MediaMetadataRetriever retriever = null;

        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, videoUri);
            // The no-argument getFrameAtTime returns a representative frame. The size stays null
            // when there is no frame or the data source throws a RuntimeException.
            Bitmap bitmap = retriever.getFrameAtTime();

            if (bitmap != null) {
                size = new Size(bitmap.getWidth(), bitmap.getHeight());
            }

        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    // release is wrapped because it declares IOException, and the retriever is
                    // released even after a failure.
                    retriever.release();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return size;
    }

    public static boolean urlExists(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only HTTP 200 counts as existing, so redirects, 204 and any error status all give
            // false. The call does network I/O on the calling thread.
            int code = connection.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                return true;
            }

        } catch (IOException e) {
            AppLogger.logException("UtilsContext", "error connection check exist url", e);
        }
        return false;
    }

    public static void copyToClipboard(Activity activity, String link) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;

        // For a null or empty link nothing is copied and no toast is shown.
        if (!TextUtils.isEmpty(link)) {
            clip = ClipData.newPlainText(AppSession.getSessionString("SHARE_COPY_LINK"), link);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, AppSession.getSessionString("COPY_LINK"), Toast.LENGTH_SHORT).show();
        }
    }

    public static String getFileName(Context context, String uri) {

        String filename = "";

        AttachmentInfo info = AttachmentInfo.fromUri(context, Uri.parse(uri));

        if (info != null) {
            // Without attachment info for the URI, the empty string is returned.
            filename = info.getName();
        }

        return filename;
    }

    public static String getCredentialsHash(String userKey) {
        // Mail and password are stored under keys made of a prefix plus userKey, so each user key
        // has its own pair.
        String mail = AppPreferences.loadString("user_mail" + userKey);
        String pass = AppPreferences.loadString("user_pass" + userKey);

        // Returns an empty string when the stored password is empty or equals md5 of an empty
        // string. Otherwise it returns md5 of the lowercased mail joined directly to the stored
        // password.
        return !TextUtils.isEmpty(pass) && !pass.equals(AppUtils.md5(""))
                ? AppUtils.md5(mail.toLowerCase() + pass) : "";
    }

    public static int getClientId(Context context) {

        // Fallback when there is no login or its id is not numeric
        int clientId = 665;

        ResponseLogin loginResponse = ResponseLogin.getInstance(context);

        if (loginResponse != null) {
            try {
                clientId = Integer.parseInt(loginResponse.getCompany().getId());
            } catch (NumberFormatException ex) {
                AppLogger.logException("GetClientId", ex.getMessage(), ex);
            }
        }

        return clientId;
    }

    public static int getColorByName(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no color has that name, and getColor(0) then throws
        // Resources.NotFoundException.
        int resId = resources.getIdentifier(name, "color", context.getPackageName());

        return resources.getColor(resId);
    }

    public static AvailabilityStyle getAvailabilityColors(Context context, int availabilityId){
        AvailabilityStyle style;
        // The display name is looked up with the key "AVAILABILITY_TYPE_" plus the id. For
        // example, id 3 gives "AVAILABILITY_TYPE_3".
        String availabilityName = AppSession.getSessionString("AVAILABILITY_TYPE_"+availabilityId);

        // Ids 2 and 6 map to red, 3 to orange, and every other id to green. The first color passed
        // is white in all cases.
        switch (availabilityId) {
            case 2:
            case 6:
                style = new AvailabilityStyle(availabilityName, context.getResources().getColor(R.color.app_white), context.getResources().getColor(R.color.app_red));
                break;
            case 3:
                style = new AvailabilityStyle(availabilityName, context.getResources().getColor(R.color.app_white), context.getResources().getColor(R.color.app_orange));
                break;
            default:
                style = new AvailabilityStyle(availabilityName, context.getResources().getColor(R.color.app_white), context.getResources().getColor(R.color.app_green));
                break;
        }

        return style;
    }

    public static Drawable getCoworkerAvailabilityIcon(Context context, int availabilityId){
        String iconName = "coworker_icon_availability_"+availabilityId;
        Drawable icon = null;
        // The resource name is "coworker_icon_availability_" plus the id. An unknown name gives id
        // 0, whose lookup throws NotFoundException; that is caught, and the method returns null.
        int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());

        try {
            icon = ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException er) {
            //Ignored
        }

        return icon;
    }

    public static Drawable getProfileAvailabilityIcon(Context context, int availabilityId){
        String iconName = "profile_icon_availability_"+availabilityId;
        Drawable icon = null;
        // Same lookup as the coworker icon, with the "profile_icon_availability_" prefix. A
        // missing drawable gives null.
        int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());

        try {
            icon = ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException er) {
            //ignore
        }

        return icon;
    }

    public static String getFileExtension(Context context, Uri fileUri) {
        String suffix = "";
        // For content URIs the extension is taken from the display name. For other URIs it is
        // taken from the URI string, but only when the string contains a dot.
        if (AppUtils.isContentUri(fileUri.toString())) {
            AttachmentInfo attachmentInfo = AttachmentInfo.fromUri(context, fileUri);
            if (attachmentInfo != null && attachmentInfo.getName() != null) {
                suffix = AppUtils.getFileExtension(attachmentInfo.getName());
            }
        } else if (fileUri.toString().contains(".")) {
            suffix = AppUtils.getFileExtension(fileUri.toString());
        }
        if (suffix != null) {
            suffix = suffix.toLowerCase();
        }
        // The extension is lowercased. It falls back to "jpg" when it is null, empty, or equal to
        // the cache suffix without its dot. For example, an extension of "PNG" returns "png".
        return suffix != null && !ImageStorageController.cacheSuffix.equals("."+suffix) && !suffix.isEmpty() ? suffix : "jpg";
    }

    public static String getLanguage(Context context){
        String language = "";

        if(context != null) {
            DbHelper storage = DbHelper.getInstance(context);

            // Uses the language stored in the local database. A missing or empty value becomes
            // "es", while a null Context returns "".
            language = storage.getValue(CacheKeys.languageKey());

            if (TextUtils.isEmpty(language)) {
                language = "es";
            }
        }

        return language;
    }

    public static void openUrl(Activity activity, String url) {
        try {
            Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(uriIntent);
        } catch (Exception e) {
            // Any failure, such as no app able to open the URL, shows an error dialog instead.
            // That branch needs the activity to be a BaseActivity.
            DialogHelper.showErrorDialog((BaseActivity)activity, AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_OPEN_URL"));
        }
    }

    public static MentionsController createSuggestionHelper(Activity activity, TextView editText, ClickListener listener) {
        // Uses '/' as the trigger character. The listener is null-checked on each event, so a null
        // listener attaches a controller that ignores selections.
        MentionsController mentionHelper = MentionHelperFactory.create(activity,  AppUtils.primaryColor, new MentionListener() {
            @Override
            public void onMention(String textSuggestion) {
                if (listener != null) {
                    listener.onTextClick(textSuggestion);
                }
            }

            @Override
            public void onMentionIndex(int suggestionIndex) {
                if (listener != null) {
                    listener.onIndexClick(suggestionIndex);
                }
            }

        }, '/');

        mentionHelper.attachTo(editText);
        return mentionHelper;
    }

    public static void setSuggestionList(Activity activity, TextView editText, ClickListener listener, ArrayList<Mention> list) {
        // With a null listener nothing is created or attached.
        if (listener != null) {
            MentionsController mentionHelper = MentionHelperFactory.create(activity,  AppUtils.primaryColor, new MentionListener() {
                @Override
                public void onMention(String textSuggestion) {
                    listener.onTextClick(textSuggestion);
                }

                @Override
                public void onMentionIndex(int suggestionIndex) {
                    listener.onIndexClick(suggestionIndex);
                }

            }, '/');
            // Unlike createSuggestionHelper, this controller gets a fixed suggestion list and is
            // not returned, so the caller can't detach it or update it later.
            mentionHelper.setSuggestions(list);
            mentionHelper.attachTo(editText);
        }
    }


    public static String getVersionCode(Context context) {
        String versionCode = "0";

        if(context != null) {
            PackageManager pManager = context.getPackageManager();
            PackageInfo pInfo;
            try {
                pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
                // Returns "0" when the Context is null or the package lookup fails.
                versionCode = String.valueOf(pInfo.versionCode);
            } catch (NameNotFoundException ex) {
                AppLogger.logException("UtilsContext", "version app", ex);
            }
        }

        return versionCode;
    }

    /**
     * The device id stored for the logged-in user at login (CacheKeys.deviceIdKey); empty without
     * a login or a stored id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        ResponseLogin user = context != null ? ResponseLogin.getInstance(context) : null;
        if (user != null) {
            String stored = DbHelper.getInstance(context).getValue(CacheKeys.deviceIdKey(user.getId()));
            if (stored != null) {
                deviceId = stored;
            }
        }
        return deviceId;
    }

    public static String getVersionName(Context context) {
        String versionName ="";
        PackageManager pManager = context.getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            // Returns an empty string when the lookup fails. Unlike getVersionCode, there is no
            // null check on the Context.
            versionName = pInfo.versionName;
        } catch (NameNotFoundException ex) {
            AppLogger.logException("UtilsContext", "version name", ex);
        }
        return versionName;
    }


    public static boolean isInstalledFromPlayStore(Context context) {

        String installerPackageName = context.getPackageManager().getInstallerPackageName("com.compassgroup.mycompass");
        // True only when the reported installer name contains com.android.vending. A null
        // installer gives false. getInstallerPackageName throws IllegalArgumentException when the
        // named package is not installed.
        return installerPackageName != null && installerPackageName.contains("com.android.vending");
    }
}
