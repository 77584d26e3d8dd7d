/*
 * Reads the screen width and scales a reference size in proportion to it, held between a quarter
 * and twice the reference.
 */
package ui.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

public abstract class DisplayUtils {
    /**
     * The Context must really be an Activity; any other Context fails the cast with
     * ClassCastException.
     */
    public static int getDisplayWidth(Context activity) {
        Point display = new Point();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getSize(display);
        return display.x;
    }

    public static int calculateScaledSize(int reference, int displayRef, int displaySize) {
        // The cast truncates toward zero. With reference 100 and displayRef 360, a displaySize of
        // 1080 gives 300, capped to 200, and 60 gives 16, raised to 25.
        int userSize = (int) (((double) displaySize / (double) displayRef) * reference);
        int minSize = reference / 4;
        int maxSize = reference * 2;
        if (userSize < minSize) {
            userSize = minSize;
        }
        if (userSize > maxSize) {
            userSize = maxSize;
        }
        return userSize;
    }
}
