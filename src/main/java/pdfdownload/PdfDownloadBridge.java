/*
 * Receives a PDF from a WebView page as Base64 text, saves it to Downloads and announces it with a
 * notification. buildBlobScript makes JavaScript that fetches a blob URL, reads it as a data URL
 * and calls getBase64FromBlobData on the page object named Android, so the bridge must be added to
 * the WebView under that name. savePdf keeps only the last path segment of the name, decodes,
 * writes, checks the file exists and then notifies. buildPostMessageScript separately builds a
 * statement that sends text into the page.
 */
package pdfdownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;

import com.valtevel.woworker.R;

import app.storage3.DocumentStorageController;

import notifications.ChannelFactory;

import app.util3.AppSession;

public class PdfDownloadBridge {
    private Context context;

    public PdfDownloadBridge(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data, String filename) {
        savePdf(base64Data, filename);
    }

    private void savePdf(String base64, String filename) {
        filename = baseName(filename);
        // Names reducing to empty, '.' or '..' are dropped without a notification; a null name
        // still goes on to storage.
        if (filename != null && (filename.isEmpty() || filename.equals(".") || filename.equals(".."))) {
            return;
        }
        DocumentStorageController document = new DocumentStorageController(context);
        // The data-URL prefix the FileReader adds is removed only at the very start; flag 0 is
        // Base64.DEFAULT.
        byte[] pdfAsBytes = Base64.decode(base64.replaceFirst("^data:application/pdf;base64,", ""), 0);
        document.saveToDownloads(pdfAsBytes, filename);
        document.getDownloadUri(filename);

        // Nothing is announced unless the storage controller reports the file present after
        // writing.
        boolean exist = document.isInDownloads(filename);
        if (exist) {
            final Intent notificationIntent = new Intent();

            notificationIntent.setAction(Intent.ACTION_VIEW);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
            notificationIntent.setDataAndType(document.getDownloadUri(filename), type);
            notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a
            // tap opens the newest file; FLAG_IMMUTABLE is required on recent Android versions.
            final PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String channelName = "channel_local";
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26; older devices use the compat builder
            // and no channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannel channel = ChannelFactory.create(channelName, "Downloads", NotificationManager.IMPORTANCE_LOW);
                NotificationChannelSetup.initChannels();
                final Notification notification = NotificationHelper.newBuilder(context, channelName)
                        .setContentText(AppSession.getSessionString("TEXT_NEWS"))
                        .setContentTitle(AppSession.getSessionString("DOC_DOWNLOADED"))
                        .setContentIntent(contentIntent)
                        .setChannelId(channelName)
                        .setSmallIcon(R.drawable.ic_stat_unwnews)
                        .build();
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                    // ID 1 is shared by every download, so each notification replaces the one
                    // before.
                    notificationManager.notify(1, notification);
                }
            }else{
                // setDefaults(-1) means DEFAULT_ALL, that is sound, vibration and lights; this
                // builder has no content intent, so tapping does not open the file.
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelName)
                        .setDefaults(-1)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_stat_unwnews)
                        .setContentText(AppSession.getSessionString("TEXT_NEWS"))
                        .setContentTitle(AppSession.getSessionString("DOC_DOWNLOADED"));
                if (notificationManager != null) {
                    notificationManager.notify(1, builder.build());
                    // On these older devices the notification is withdrawn after 1000 ms.
                    new Handler().postDelayed(() -> cancelNotification(notificationManager), 1000);
                }
            }
        }
    }

    // Keeps only the last path segment so the file is always stored directly in Downloads
    private static String baseName(String filename) {
        if (filename == null) {
            return null;
        }
        int separator = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        return filename.substring(separator + 1);
    }

    private static void cancelNotification(NotificationManager notificationManager) {
        notificationManager.cancel(1);
    }

    public static String buildPostMessageScript(String message) {
        return "window.postMessage('" + escapeJs(message) + "', '*');";
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so later escapes are not escaped again; e.g. a'b becomes
        // a\'b and a line break becomes \n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * Only strings starting with 'blob' get the fetch script, anything else one that just logs.
     * The blob is read only on HTTP 200, and its data URL goes back with the escaped filename.
     */
    public static String buildBlobScript(String js, String filename) {
        String script;
        if (js.startsWith("blob")) {
            script = "javascript: var xhr = new XMLHttpRequest();"
                    + "xhr.open('GET', '" + escapeJs(js) + "', true);"
                    + "xhr.setRequestHeader('Content-type','application/pdf');"
                    + "xhr.responseType = 'blob';"
                    + "xhr.onload = function(e) {"
                    + "    if (this.status == 200) {"
                    + "        var blobPdf = this.response;"
                    + "        var reader = new FileReader();"
                    + "        reader.readAsDataURL(blobPdf);"
                    + "        reader.onloadend = function() {"
                    + "            base64data = reader.result;"
                    + "            Android.getBase64FromBlobData(base64data,'" + escapeJs(filename) + "');"
                    + "        }"
                    + "    }"
                    + "};"
                    + "xhr.send();";
        } else {
            script = "javascript: console.log('It is not a Blob URL');";
        }
        return script;
    }
}
