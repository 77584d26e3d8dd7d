/*
 * Thin facade over an InternalFiles instance fetched from the Koin container at construction; each
 * method forwards its arguments and result unchanged.
 */
package app.storage3;

import android.content.Context;

import com.melnenix.core.data.internalFiles.InternalFiles;

import java.io.IOException;

import org.koin.java.KoinJavaComponent;

public class InternalFileStore {

    private InternalFiles files;

    public InternalFileStore(Context context) {
        // KoinJavaComponent.get throws when no InternalFiles definition is registered, so Koin
        // must be started before this constructor runs.
        this.files = KoinJavaComponent.get(InternalFiles.class);
    }

    public boolean fileExists(String code, String type) {
        return files.existFile(code, type);
    }

    public byte[] readFileBytes(String filePath) throws IOException {
        return files.fileToByteArray(filePath);
    }

    public String getFilePath(String code, String type) {
        return files.getFile(code, type);
    }

    public String getFileUrl(String code, String type) {
        return files.getUrl(code, type);
    }

    public void writeFile(byte[] data, String fileName, String downloadUrl) {
        files.saveFile(data, fileName, downloadUrl);
    }
}
