package decoration;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Decoration;

import app.util3.GlideUtils;

/**
 * Shows the company's background decoration image on the home shell; without one the image is
 * cleared and hidden.
 */
public final class DecorationHelper {

    private DecorationHelper() {
    }

    public static void apply(ImageView image, Decoration decoration, Context context) {
        if (decoration != null && !TextUtils.isEmpty(decoration.getBackgroundApp())) {
            GlideUtils.with(context.getApplicationContext()).load(decoration.getBackgroundApp()).into(image);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
        }
    }
}
