/*
 * Keeps launcher dynamic shortcuts in step with a static list shared by every ShortcutHelper.
 * addOrUpdateShortcut builds a ShortcutInfo; if the id is already listed it replaces that entry
 * and calls updateShortcuts, otherwise it appends and publishes the whole list with
 * setDynamicShortcuts. removeShortcut and removeAllShortcuts clear entries from both the list and
 * ShortcutManager. The public methods do nothing below API 25 (N_MR1) or when context is null.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.shortcuts.ShortcutBuilders;
import app.shortcuts.ShortcutSupport;

import java.util.ArrayList;
import java.util.Arrays;

public class ShortcutHelper {
    /**
     * Static, so all instances see the same list; it starts empty in each process and holds only
     * shortcuts added here.
     */
    private static final ArrayList<ShortcutInfo> dynamicShortcuts = new ArrayList<>();

    private final Context context;

    public ShortcutHelper(Context context) {
        this.context = context;
    }

    private boolean hasShortcut(String shortcutId) {
        boolean result = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            for (ShortcutInfo shortcutInfo : dynamicShortcuts) {
                if(shortcutInfo.getId().equals(shortcutId))
                   result = true;
            }
        }
        return result;
    }

    public void addOrUpdateShortcut(String shortcutId, String shortLabel, String longLabel, int drawableId, Intent intent) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if(context != null) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                ShortcutSupport.prepareShortcuts();
                ShortcutInfo shortcut = ShortcutBuilders.createBuilder(context, shortcutId)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(Icon.createWithResource(context, drawableId))
                        .setIntent(intent)
                        .build();
                // removeIf drops every entry with this id before the new one is added, keeping at
                // most one ShortcutInfo per id.
                if(hasShortcut(shortcutId)) {
                    // Replace the stored entry so the update carries the new data
                    dynamicShortcuts.removeIf(shortcutInfo -> matchesId(shortcutId, shortcutInfo));
                    dynamicShortcuts.add(shortcut);
                    shortcutManager.updateShortcuts(dynamicShortcuts);
                }else {
                    dynamicShortcuts.add(shortcut);
                    // setDynamicShortcuts replaces the launcher's whole dynamic set with this
                    // list, so dynamic shortcuts missing from it are removed.
                    shortcutManager.setDynamicShortcuts(dynamicShortcuts);
                }
            }
        }
    }

    private static boolean matchesId(String id, ShortcutInfo info) {
        return info.getId().equals(id);
    }

    public void removeShortcut(String shortcutId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if(context != null) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                dynamicShortcuts.removeIf(shortcutInfo -> matchesId(shortcutId, shortcutInfo));

                // Removes by id from the launcher even when the list had no matching entry.
                shortcutManager.removeDynamicShortcuts(Arrays.asList(shortcutId));
            }
        }
    }

    public void removeAllShortcuts() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if(context != null) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                dynamicShortcuts.clear();
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }
}
