/*
 * Shows a list of UserInfoLog entries as a full-width lazy column, with one ChangelogItem per
 * entry. The lambda that registers the rows is remembered and rebuilt only when a different list
 * instance is passed. It hands the list to items with no keys, a null content type for every row,
 * and ChangelogListKt$ItemContent as the row body. An empty list gives a column with no rows. The
 * modifier is optional, and a default mask substitutes Modifier.Companion when it is left out.
 */
package app.profile.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import userinfo.UserInfoLog;

import androidx.compose.foundation.lazy.LazyListScope;
import app.compose.SizeCalls;

public abstract class ChangelogListKt {
    public static final void ChangelogList(final List<UserInfoLog> data, Modifier modifier, androidx.compose.runtime.Composer $composer, final int $changed, final int $default) {
        int $dirty;
        Object objRememberedValue;
        Intrinsics.checkNotNullParameter(data, "data");
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.startRestartGroup(-1915659611);
        // Bit 1 of $default means data took its default. Bit 2 does the same for modifier, and that slot
        // is then recorded as unchanged-static (6 or 48).
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | (composerStartRestartGroup.changedInstance(data) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // 19 covers the force bit and the low bits of both slots, so the body is skipped only when
        // data and modifier both read as same or static and the composer may skip.
        if (($dirty & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (($default & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915659611, $dirty, -1, "com.example.features.profile.personalInfo.presentation.components.ChangelogList (ChangelogList.kt:13)");
            }
            Modifier resolvedModifier = modifier;
            Modifier modifierFillMaxWidth$default = SizeCalls.fillMaxWidth(resolvedModifier, 0.0F, 1, null);
            // The list content is remembered until the data instance changes.
            composerStartRestartGroup.startReplaceGroup(-970346223);
            // changedInstance compares by identity, so a new list with equal contents still
            // rebuilds the content lambda.
            boolean dataChanged = composerStartRestartGroup.changedInstance(data);
            objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (dataChanged || objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                objRememberedValue = (kotlin.jvm.functions.Function1) lazyListScope -> ChangelogList$lambda$0(data, (LazyListScope) lazyListScope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // Changed flags of 0 leave LazyColumn to check its own arguments. Mask 254 sets bits 1
            // to 7, marking every argument between the modifier and the content as defaulted.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifierFillMaxWidth$default, null, null, false, null, null, null, false, content, composerStartRestartGroup, 0, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Keeps the resolved modifier so the restart lambda captures Modifier.Companion when
            // the modifier was defaulted.
            modifier = resolvedModifier;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier scopeModifier = modifier;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    return ChangelogListKt.ChangelogList$lambda$1(data, scopeModifier, $changed, $default, (androidx.compose.runtime.Composer) composer, ((Integer) force).intValue());
                }
            });
        }
    }

    private static final Unit ChangelogList$lambda$0(List list, LazyListScope LazyColumn) {
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        ChangelogListKt$DefaultContentType contentType = ChangelogListKt$DefaultContentType.INSTANCE;
        // items gets no keys, so rows are identified by position. The composable lambda key
        // matches the one traced inside ChangelogListKt$ItemContent.
        LazyColumn.items(list.size(), null, new ChangelogListKt$ContentTypeByIndex(contentType, list), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ChangelogListKt$ItemContent(list)));
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for recomposition. The default mask $default is passed through unchanged.
     */
    private static final Unit ChangelogList$lambda$1(List list, Modifier modifier, int changed, int $default, androidx.compose.runtime.Composer composer, int force) {
        // changed | 1 forces the replay to run its body instead of skipping.
        ChangelogList(list, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.INSTANCE;
    }
}
