package app.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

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

    /**
     * The names in a folder. Robolectric's asset manager lists the files under it by their paths
     * from it ("en/strings.json"): each counts once, by its first name.
     */
    public String[] list(String path) {
        try {
            String[] names = assetManager.list(path);
            return names == null ? null : Arrays.stream(names).map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
