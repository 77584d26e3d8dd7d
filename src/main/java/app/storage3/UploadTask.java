/*
 * Runs one media upload on a background thread. doInBackground takes a Uri, a media type ("video",
 * "image", "audio" or "document"), a container and an optional extra, prepares a local file for
 * that type, and sends it as a signed multipart request. Videos are copied to the cache and
 * compressed, non-GIF images are scaled, GIFs are copied, audio paths are wrapped in a
 * FileProvider Uri, and documents are sent as they are. Progress reported to this task is
 * published to the UI thread. There it drives a donut dialog built in onPreExecute, or it goes to
 * the listener when no dialog is showing. handleResult parses the server reply, passes it to the
 * listener with the image size and container, then deletes temporary files and dismisses the
 * dialog.
 */
package app.storage3;

import api.request.ConfidentialFileUploader;
import api.request.FileUploader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.DependencyBridge;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.document.AttachmentInfo;

import app.model.UploadedMedia;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.media.MediaCompressor;
import app.files.FileResolver;

/**
 * Clase de utilidad para subir archivos al servidor
 */
public class UploadTask extends AsyncTask implements FileUploadBody.ProgressListener {

    /**
     * Compared against mediaType with equals, so it matches the string "audio" passed as
     * params[1].
     */
    public static final Object AUDIO_TYPE = "audio";

    // Archivo que se sube
    private File compressedFile;

    // Copia del video original
    private File originalFile;

    // Path del archivo final
    private String filePath = "";

    /**
     * Used as the Glide context, the FileProvider context and the dialog owner, so it must still
     * be alive when the task runs and finishes.
     */
    private final Activity activity;
    private final UploadListener listener;
    private final String url;
    private final String token;
    /**
     * Sent as a "guid" form part only when useGuid is true; the other constructors leave it empty.
     */
    private final String guid;

    /**
     * Created only when showProgress is true; while it is null or hidden, progress goes to the
     * listener instead.
     */
    private AlertDialog progressDialog;
    private TextView progressText;
    private DonutProgress progressView;

    private final boolean showProgress;
    /**
     * Set in doInBackground from params[1] and read later on the UI thread by updateProgress and
     * handleResult.
     */
    public String mediaType;

    /**
     * Filled in by the Glide callback in loadImageDimensions; both stay 0 for non-image uploads or
     * if that callback has not run yet.
     */
    private int imageHeight = 0;
    private int imageWidth = 0;

    /**
     * When true, the upload goes through ConfidentialFileUploader and carries the guid part.
     */
    private final boolean useGuid;

    /**
     * Interfaz para notificar los eventos de subida de media
     */
    public interface UploadListener {
        /**
         * Called once from handleResult, even when there was no response or parsing failed; in
         * that case it gets a default ResponseUploadFile with only the Uri and local path set.
         */
        void onUploadComplete(UploadedMedia result);

        /**
         * Receives progress only when no progress dialog is showing.
         */
        void onProgress(long progress);
    }

    public UploadTask(Activity activity, UploadListener listener, String url, String token) {
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        this.token = token;
        this.showProgress = true;
        this.useGuid = false;
        this.guid = "";
    }

    /**
     * Lets the caller suppress the dialog, so that progress goes only to the listener.
     */
    public UploadTask(Activity activity, UploadListener listener, String url, String token, boolean showProgress) {
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        this.token = token;
        this.showProgress = showProgress;
        this.useGuid = false;
        this.guid = "";
    }

    /**
     * Selects the confidential upload path when useGuid is true; the dialog is always shown.
     */
    public UploadTask(Activity activity, UploadListener listener, String url, String token, boolean useGuid, String guid) {
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        this.token = token;
        this.showProgress = true;
        this.useGuid = useGuid;
        this.guid = guid;
    }

    /**
     * Clase auxiliar que acumula la respuesta de la subida, la Uri del archivo y los datos
     * adicionales de la petición
     */
    static class UploadResult {
        private String response;
        private Uri uri;
        private String extra;
        private String tag;

        /**
         * In doInBackground, tag receives the container value and extra receives the optional
         * fourth parameter.
         */
        public UploadResult(String response, Uri uri, String extra, String tag) {
            this.response = response;
            this.uri = uri;
            this.extra = extra;
            this.tag = tag;
        }

        public String getExtra() {
            return extra;
        }

        public String getTag() {
            return tag;
        }

        public String getResponse() {
            return response;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * Calcula la altura y la anchura de una imagen
     *
     * @param uri Uri de la imagen
     */
    private void loadImageDimensions(Uri uri) {

        // Loading is asynchronous, so the dimensions are written later on the main thread, not
        // before uploadFile runs.
        Glide.with(activity)
                .asBitmap()
                .load(uri)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageHeight = resource.getHeight();
                        imageWidth = resource.getWidth();
                        DependencyBridge.launchWork("DEV-2893", "Dimensions: H " + imageHeight + " W " + imageWidth);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Sube un archivo al servidor
     *
     * @param fileUri Uri del fichero a subir
     * @param mType   Tipo de contenido del mime type
     * @return El response del fichero subido
     */
    private String uploadFile(Uri fileUri, String fieldName, String mType, String container) {

        // On failure an empty string is returned, not null, so handleResult still passes it to the
        // parser.
        String response = "";

        // The raw map is signed with the target url, the multipart content type, the token and the
        // UI language; file and extra parts are then added to it.
        HashMap params = RequestBuilder.buildSignedParamsMap(url, "multipart/form-data", token, ContextUtils.getLanguage(activity));

        // A null container simply leaves out the "container" part.
        if(container != null) {
            // The container and guid go as multipart/form-data parts.
            params.put("container", RequestBody.create(MediaType.parse("multipart/form-data"), container));
        }

        try {
            FileResolver fp = new FileResolver(activity);
            // Kept in a field so handleResult can delete the resolved file after the upload.
            compressedFile = fp.resolveFile(fileUri);

            if(useGuid) {
                params.put("guid", RequestBody.create(MediaType.parse("multipart/form-data"), guid));

                response = ConfidentialFileUploader.uploadConfidentialFile(params, compressedFile, fieldName, mType, this);
            } else {
                response = FileUploader.uploadFile(params,compressedFile, fieldName, mType, this);
            }

        } catch (Exception e) {
            // Any failure in resolving or uploading is logged and swallowed, and the empty
            // response is returned.
            DependencyBridge.launchWork("DEV-2893", "Error at service on connection()");
            AppLogger.logException("UploadFile", "Error ar connection() in UploadFile", e);
        }

        return response;
    }

    /**
     * Copia el video para hacer una copia y manipular el video sin modificar el video original
     *
     * @param uriFile Uri del video a copiar
     * @return Fichero copiado
     */
    private File copyVideoToCache(Uri uriFile) {

        // Stays null for a null Uri or when saveVideo fails, which makes doInBackground skip the
        // video upload.
        File fileCopied = null;
        if (uriFile != null) {

            // The last path segment becomes the file name inside the cache "Video" folder;
            // saveVideo rejects names that would resolve outside that folder.
            String fileName = uriFile.getLastPathSegment();
            VideoStorageController vc = new VideoStorageController(activity);
            fileCopied = vc.saveVideo(fileName, uriFile);
        }
        return fileCopied;
    }

    /**
     * Borra el archivo temporal que se crea al minimizar (imágenes) y la copia del video (videos)
     */
    private void deleteTempFiles() {

        // filePath points to the compressed video or to the scaled or copied image made in
        // doInBackground.
        File tempImage = new File(filePath);
        if(tempImage.exists()) {
            String ext = AppUtils.getFileExtension(tempImage.getName());
            boolean isExtOk = AppUtils.isImageExtension(ext);
            // Image files are removed through ImageStorageController by name; any other file, such
            // as the compressed video, is deleted directly.
            if (isExtOk) {
                ImageStorageController sc = new ImageStorageController(activity);
                sc.deleteCacheImage(tempImage.getName());
            } else {
                tempImage.delete();
            }
        }

        // originalFile is set only for videos and holds the cache copy taken before compression.
        if (originalFile != null && originalFile.exists()) {
            originalFile.delete();
        }
    }

    /**
     * Called from the uploader and the compressor off the UI thread; publishProgress hands the
     * value to onProgressUpdate on the UI thread.
     */
    @Override
    public void onProgress(int progress) {
        publishProgress(new Integer[]{progress});
    }

    /**
     * En este método se coge el archivo, se minimiza y se sube
     *
     * @param params Parámetros de la subida
     * @return Response de la subida
     */
    @Override
    protected UploadResult doInBackground(Object[] params) {

        Uri resultUri;

        // Expected params are [0] a Uri, [1] the media type, [2] the container (may be null) and
        // optionally [3] an extra string, which defaults to "".
        Uri uri = (Uri) params[0];
        this.mediaType = (String) params[1];
        String container = (String) params[2];
        String extra = params.length > 3 ? (String) params[3] : "";

        // Stays null when the type matches no branch or the video copy fails, and handleResult
        // then skips parsing.
        String response = null;

        if ("video".equals(mediaType)) // compresion del video
        {
            // Compression needs a file path, so the content Uri is first copied into the cache.
            originalFile = copyVideoToCache(uri);
            if (originalFile != null && originalFile.exists()) {
                String strFilePath = originalFile.getPath();
                String compressedVideo = MediaCompressor.getInstance().compress(strFilePath, activity, this);
                // Assigned even when empty, so deleteTempFiles targets whatever compressed output
                // exists.
                filePath = compressedVideo;
                if (!TextUtils.isEmpty(compressedVideo)) {
                    File videFile = new File(filePath);
                    // Obtenemos el nuevo Uri del video
                    resultUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", videFile);

                } else {
                    // If compression returned nothing, the original, uncompressed Uri is uploaded.
                    resultUri = uri;
                }
                String contentType = mediaType + "/mp4";
                response = uploadFile(resultUri, mediaType, contentType, container);
            }
        } else if ("image".equals(mediaType)) {
            // The extension also builds the content type, for example "PNG" gives "image/png" at
            // the toLowerCase step below.
            String extension = ContextUtils.getFileExtension(activity, uri);
            DependencyBridge.launchWork("DEV-2893", "Extension: " + extension);
            try {

                // Only non-GIF images are scaled; GIFs are copied byte for byte.
                if (!extension.equalsIgnoreCase("gif")) {
                    DependencyBridge.launchWork("DEV-2893", "Process: resizeUri");
                    File bitMapFile = ContextUtils.saveScaledImage(activity, uri, extension);
                    this.filePath = String.valueOf(bitMapFile);
                } else {
                    DependencyBridge.launchWork("DEV-2893", "Process: tempGifFolder");
                    File bitMapGif = ContextUtils.copyStreamToFile(activity, uri);
                    this.filePath = String.valueOf(bitMapGif);
                }

            } catch (IOException e) {
                DependencyBridge.launchWork("DEV-2893", "resizeUri threw Exception: " + e);
                AppLogger.logException("UploadFile", "Error while compressing image", e);
            }

            resultUri = uri;

            if (!TextUtils.isEmpty(filePath)) {
                File imageFile = new File(filePath);
                resultUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", imageFile);
                DependencyBridge.launchWork("DEV-2893", "UriForFile: " + resultUri);
            }

            loadImageDimensions(resultUri);

            String contentType = mediaType + "/" + extension.toLowerCase();
            response = uploadFile(resultUri, mediaType, contentType, container);

        } else if (AUDIO_TYPE.equals(mediaType)) {
            // The Uri string is used as a filesystem path, so audio must arrive as a plain file
            // path rather than a content Uri.
            File audioFile = new File(uri.toString());
            Uri audioUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", audioFile);
            String contentType = mediaType + "/x-m4a";
            response = uploadFile(audioUri, mediaType, contentType, container);

        } else if ("document".equals(mediaType)) {

            // Documents are uploaded from the original Uri without a local copy; only the MIME
            // type is derived from the extension.
            AttachmentInfo info = AttachmentInfo.fromUri(activity, uri);

            String contentType = AppUtils.getMimeType(info.getExtension());
            response = uploadFile(uri, mediaType, contentType, container);
        }

        // The original Uri is returned rather than resultUri, so the listener sees the Uri the
        // caller passed in.
        return new UploadResult(response, uri, extra, container);
    }

    /**
     * Actualiza la vista de estado de la subida del archivo
     *
     * @param values Valor del progreso
     */
    protected void updateProgress(Integer... values) {
        int progress = values[0];
        final String UPLOAD_MSG = "\n\n";

        if (progressDialog != null && progressDialog.isShowing()) {
            String finalString = "";
            String message = "";
            // For video, values below 90 show the compressing text and 90 or above show the
            // uploading text; 45 shows compressing and 95 shows uploading.
            if ("video".equals(mediaType)) {
                if (progress < 90) {
                    finalString = AppSession.getSessionString("COMPRESSING_VIDEO_TITLE");
                    message = finalString + UPLOAD_MSG + AppSession.getSessionString("COMPRESSING_VIDEO_MSG");
                } else {
                    finalString = AppSession.getSessionString("UPLOADING_VIDEO");
                    message = finalString + UPLOAD_MSG + AppSession.getSessionString("UPLOADING_VIDEO_MSG");
                }
            } else if ("image".equals(mediaType)) {
                finalString = AppSession.getSessionString("UPLOADING_IMAGES");
                message = finalString + UPLOAD_MSG + AppSession.getSessionString("UPLOADING_MSG");
            } else if (AUDIO_TYPE.equals(mediaType)) {
                finalString = AppSession.getSessionString("UPLOADING_AUDIO");
                message = finalString + UPLOAD_MSG + AppSession.getSessionString("UPLOADING_MSG");
            } else if ("document".equals(mediaType)) {
                finalString = AppSession.getSessionString("UPLOADING_FILES");
                message = finalString + UPLOAD_MSG + AppSession.getSessionString("UPLOADING_MSG");
            }

            progressView.setTextSize(25);

            SpannableString spannableString = new SpannableString(message);
            // The 1.2x size applies to the title part only, which is the first
            // finalString.length() characters; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, finalString.length(), 33);
            progressText.setText(spannableString);

            progressView.setProgress(progress);

        } else {
            // This branch runs when showProgress was false or the dialog is no longer showing.
            if (listener != null) {

                try {
                    listener.onProgress(progress);
                } catch (NumberFormatException err) {
                    // ignore
                }
            }
        }
    }

    /**
     * The long value is narrowed to int before it is published.
     */
    public void reportProgress(long progress) {
        publishProgress(new Integer[]{(int) progress});
    }

    /**
     * Runs on the UI thread through onPostExecute, after doInBackground returns.
     */
    protected void handleResult(UploadResult uploadResult) {
        super.onPostExecute(uploadResult);

        // The default instance is kept when the response is null or fails to parse, so the
        // listener always receives an object.
        ResponseUploadFile responseUploadFile = new ResponseUploadFile();

        if (uploadResult.getResponse() != null) {

            DependencyBridge.launchWork("DEV-2893", "Upload Result: " + uploadResult.getResponse());
            AppLogger.logVerbose("UploadFile", uploadResult.getResponse());

            try {
                responseUploadFile = JsonResponseParser.parseUploadFile(uploadResult.getResponse());
            } catch (HappyException httpConnection) {
                DependencyBridge.launchWork("DEV-2893", "Upload Result Parse Fail: " + httpConnection);
                AppLogger.logException("UploadFile", "json parse", httpConnection);
            }
        }
        responseUploadFile.setUri(uploadResult.getUri());
        // The extra parameter from doInBackground is passed on as the local path.
        responseUploadFile.setLocalPath(uploadResult.getExtra());

        // The listener is notified before the temporary files are deleted and the dialog is
        // dismissed.
        listener.onUploadComplete(new UploadedMedia(responseUploadFile, mediaType, imageWidth, imageHeight, uploadResult.getTag()));

        if (compressedFile != null) {
            compressedFile.delete();
        }

        deleteTempFiles();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * The raw AsyncTask signature gives an Object, which is always the UploadResult built in
     * doInBackground.
     */
    @Override
    protected void onPostExecute(Object resultado){
        handleResult((UploadResult) resultado);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog cannot be cancelled by the user; it is dismissed only in handleResult.
        if (showProgress) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.progress_dialog_upload_donut, null);
            progressText = view.findViewById(R.id.progress_dialog_text);

            progressView = view.findViewById(R.id.progress_dialog_donut);
            progressView.setTextColor(AppUtils.primaryColor);
            progressView.setFinishedStrokeColor(AppUtils.primaryColor);
            progressView.setTextSize(25);
            progressText.setText(AppSession.getSessionString("PREPARING"));
            builder.setView(view);
            builder.setCancelable(false);
            progressDialog = builder.create();
            progressDialog.show();
        }
    }

    /**
     * Every publishProgress call in this class passes an Integer[], so this cast matches what is
     * published.
     */
    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }

}
