/*
 * Static helpers that convert dp to pixels and read the display size; each returns 0 when the
 * context is null.
 */
package screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        int px = 0;
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.625
            // gives 26.25 + 0.5 = 26.75, so 26 px.
            px = (int) ((dp * metrics.density) + 0.5f);
        }
        return px;
    }

    public static int getScreenWidth(Context context) {
        int width = 0;
        if (context != null) {
            // The context is cast to Activity, so any other non-null Context throws
            // ClassCastException; the same holds for getScreenHeight.
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            width = size.x;
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = 0;
        if (context != null) {
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            height = size.y;
        }
        return height;
    }
}
