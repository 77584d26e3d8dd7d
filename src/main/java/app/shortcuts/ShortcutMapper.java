package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import appshortcut.AppShortcut;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ShortcutMapper {
    /**
     * The shortcut id comes from the shortcut type, so two shortcuts of the same type get the same
     * id.
     */
    public static final ShortcutInfo createShortcut(AppShortcut shortcut, Context context) {
        Intrinsics.checkNotNullParameter(shortcut, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutSupport.prepareShortcuts();
        // Tapping the shortcut opens the compose entry activity at the shortcut's destination; a
        // shortcut's intent must carry an action, which the main intent sets.
        ShortcutInfo build = ShortcutBuilders.createBuilder(context, shortcut.getType().getId()).setShortLabel(shortcut.getShortLabel()).setLongLabel(shortcut.getLongLabel()).setIcon(Icon.createWithResource(context, shortcut.getIconRes())).setIntent(ComposeEntryActivity.Companion.createMainIntent(context, shortcut.getDestination())).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
