/*
 * Creates a ShortcutInfo.Builder for a context and shortcut id, which callers then chain with
 * labels, icon and intent.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
