package app.util3;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry points to Glide: the request manager for a context or a view, and the Glide instance
 * itself for cache clearing.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Context context) {
        return getRequestManager(context);
    }

    public static RequestManager requestManager(Context context) {
        return getRequestManager(context);
    }

    public static RequestManager getRequestManagerForView(View view) {
        return Glide.with(view);
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
