package app.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's bundled assets: opens a file and lists a folder. An I/O failure is thrown as the
 * IOException itself, undeclared, as callers written against a Kotlin API expect.
 */
public final class Assets {
    private final AssetManager assetManager;

    public Assets(Context context) {
        this.assetManager = context.getAssets();
    }

    public InputStream open(String path) {
        try {
            return assetManager.open(path);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public String[] list(String path) {
        try {
            return assetManager.list(path);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
