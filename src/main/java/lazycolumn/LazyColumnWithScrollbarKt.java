/*
 * Composes a LazyColumn inside a BoxWithConstraints and draws a 2dp scrollbar thumb over it at the
 * top-end corner. The main composable first resolves each parameter against defaultFlags and
 * records per-parameter change bits, skipping its body when nothing changed. It then remembers
 * derived states for the list's total item count, visible item count and first visible index, plus
 * a mutable int that latches the visible count, and turns these into a height fraction and an
 * offset fraction. The box content scales both by the box's maximum height, animates the offset
 * and draws the thumb after the list. On exit it registers a restart lambda that re-enters through
 * onRestart.
 */
package lazycolumn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.Unit;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import designsystem.theme.ColorPalette;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.animation.core.AnimateAsStateKt;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableDefaults;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.DpCalls;
import app.compose.BoxWithConstraintsScopeCalls;
import app.compose.DensityCalls;
import app.compose.PaddingCalls;
import app.compose.SizeCalls;
import app.compose.IntOffsetCalls;
import app.compose.AnimateAsStateCalls;
import app.compose.BackgroundCalls;

public abstract class LazyColumnWithScrollbarKt {
    /**
     * Public entry used by the restart lambda registered at the end of LazyColumnWithScrollbar; it
     * only forwards to the private restart helper.
     */
    public static Unit onRestart(Modifier modifier, LazyListState scrollState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changed, int defaultFlags, Composer composer, int ignoredChanged) {
        return restartLazyColumnWithScrollbar(modifier, scrollState, contentPadding, reverseLayout, vertical, horizontal, flingBehavior, userScrollEnabled, content, changed, defaultFlags, composer, ignoredChanged);
    }

    /**
     * changed carries the caller's per-parameter change bits and defaultFlags has one bit per
     * parameter in declaration order (1 modifier, 2 scrollState, 4 contentPadding and so on up to
     * 256 content) marking which ones take their default.
     */
    public static final void LazyColumnWithScrollbar(Modifier modifier, LazyListState scrollState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, Composer composer, int changed, int defaultFlags) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(1005364678);
        int dirty = changed;
        // Collect which parameters changed or fall back to their defaults
        int modifierDefault = defaultFlags & 1;
        // A defaulted modifier gets both bits of its slot set, so it never counts as changed;
        // otherwise, when the caller left the slot unset, the composer is asked whether the value
        // differs (4) or not (2).
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            // A defaulted scrollState is recorded as unchanged here because its real value is only
            // created later in composition, where its slot is cleared again.
            dirty |= ((defaultFlags & 2) == 0 && restartComposer.changed(scrollState)) ? 32 : 16;
        }
        int paddingDefault = defaultFlags & 4;
        PaddingValues padding = contentPadding;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(contentPadding) ? 256 : 128;
        }
        int reverseDefault = defaultFlags & 8;
        if (reverseDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(reverseLayout) ? 2048 : 1024;
        }
        Arrangement.Vertical arrangement = vertical;
        if ((changed & 24576) == 0) {
            // Same pattern as scrollState: a defaulted arrangement depends on reverseLayout, so it
            // is marked unchanged now and its slot is cleared once resolved.
            dirty |= ((defaultFlags & 16) == 0 && restartComposer.changed(vertical)) ? 16384 : 8192;
        }
        int alignmentDefault = defaultFlags & 32;
        Alignment.Horizontal alignment = horizontal;
        if (alignmentDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(horizontal) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= ((defaultFlags & 64) == 0 && restartComposer.changed(flingBehavior)) ? 1048576 : 524288;
        }
        int userScrollDefault = defaultFlags & 128;
        if (userScrollDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartComposer.changed(userScrollEnabled) ? 8388608 : 4194304;
        }
        if ((defaultFlags & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 67108864 : 33554432;
        }
        Modifier actualModifier;
        LazyListState listState;
        FlingBehavior fling;
        // The masked compare holds only when every parameter slot reports unchanged and bit 0, the
        // force bit, is clear; only then, and only if the composer allows skipping, is the
        // previous output reused with the incoming values kept for the restart lambda.
        if ((38347923 & dirty) == 38347922 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            actualModifier = modifier;
            listState = scrollState;
            fling = flingBehavior;
        } else {
            restartComposer.startDefaults();
            // With the force bit set and defaults still valid, this is a restart whose arguments
            // already carry the resolved defaults, so the defaults group is skipped and the
            // incoming values are reused rather than recomputed.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultFlags & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaultFlags & 16) != 0) {
                    dirty &= -57345;
                }
                actualModifier = modifier;
                fling = flingBehavior;
                dirty = (defaultFlags & 64) != 0 ? dirty & -3670017 : dirty;
                listState = scrollState;
            } else {
                actualModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
                if ((defaultFlags & 2) != 0) {
                    // The defaulted list state is remembered by the composer and starts at item 0
                    // with scroll offset 0.
                    listState = LazyListStateKt.rememberLazyListState(0, 0, restartComposer, 0, 3);
                    dirty &= -113;
                } else {
                    listState = scrollState;
                }
                if (paddingDefault != 0) {
                    padding = PaddingCalls.PaddingValues(DpCalls.Dp(0));
                }
                if (reverseDefault != 0) {
                    reverseLayout = false;
                }
                if ((defaultFlags & 16) != 0) {
                    // Must run after reverseLayout is resolved above: a normal list packs items
                    // from the top and a reversed one from the bottom.
                    arrangement = !reverseLayout ? Arrangement.INSTANCE.getTop() : Arrangement.INSTANCE.getBottom();
                    dirty &= -57345;
                }
                if (alignmentDefault != 0) {
                    alignment = Alignment.Companion.getStart();
                }
                if ((defaultFlags & 64) != 0) {
                    // Uses the platform's default fling behavior, obtained in composition because
                    // it depends on composition locals.
                    fling = ScrollableDefaults.INSTANCE.flingBehavior(restartComposer, ScrollableDefaults.$stable);
                    dirty &= -3670017;
                } else {
                    fling = flingBehavior;
                }
                if (userScrollDefault != 0) {
                    userScrollEnabled = true;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1005364678, dirty, -1, "com.sampleco.core.presentation.designsystem.components.lazyColumn.LazyColumnWithScrollbar (LazyColumnWithScrollbar.kt:41)");
            }
            restartComposer.startReplaceGroup(1000849236);
            // Each of the four remembered slots below is created only the first time, when the
            // composer returns its empty marker, and the same object is reused on later
            // compositions.
            Object viewportValue = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (viewportValue == composerCompanion.getEmpty()) {
                LazyListState finalListState = listState;
                // The derived state re-reads the total item count whenever the layout info of the
                // list changes.
                viewportValue = SnapshotStateKt.derivedStateOf(() -> getViewportHeight(finalListState));
                restartComposer.updateRememberedValue(viewportValue);
            }
            State viewportHeight = (State) viewportValue;
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(1000852122);
            Object visibleValue = restartComposer.rememberedValue();
            if (visibleValue == composerCompanion.getEmpty()) {
                LazyListState finalListState = listState;
                // Counts the items currently in the layout's visible list, so it is 0 before the
                // first layout pass.
                visibleValue = SnapshotStateKt.derivedStateOf(() -> getVisibleItemCount(finalListState));
                restartComposer.updateRememberedValue(visibleValue);
            }
            State visibleItemCount = (State) visibleValue;
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(1000855125);
            Object indexValue = restartComposer.rememberedValue();
            if (indexValue == composerCompanion.getEmpty()) {
                // Holds the latched visible count; it starts at 0 so the first non-zero visible
                // count can be stored.
                indexValue = SnapshotIntStateKt.mutableIntStateOf(0);
                restartComposer.updateRememberedValue(indexValue);
            }
            MutableIntState currentIndex = (MutableIntState) indexValue;
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(1000857295);
            Object positionValue = restartComposer.rememberedValue();
            if (positionValue == composerCompanion.getEmpty()) {
                LazyListState finalListState = listState;
                // Tracks the index of the first visible item, not a pixel offset.
                positionValue = SnapshotStateKt.derivedStateOf(() -> getScrollPosition(finalListState));
                restartComposer.updateRememberedValue(positionValue);
            }
            State scrollPosition = (State) positionValue;
            restartComposer.endReplaceGroup();
            // Latches the visible count: while the stored value is 0 it takes the current visible
            // count, and once non-zero it is kept, so a list that first shows 8 items keeps 8 even
            // if 12 fit later, and before layout everything stays 0 and the thumb is hidden.
            setCurrentIndex(currentIndex, getCurrentIndex(currentIndex) == 0 ? getScrollRange(visibleItemCount) : getCurrentIndex(currentIndex));
            // Share of the height taken by the scrollbar thumb
            float contentHeight = getContentHeight(viewportHeight) > 0 ? (float) getCurrentIndex(currentIndex) / getContentHeight(viewportHeight) : 0.0f;
            // Relative position of the thumb within the free track
            float scrollOffset = getContentHeight(viewportHeight) > getCurrentIndex(currentIndex) ? (float) getScrollOffset(scrollPosition) / ((getContentHeight(viewportHeight) - getCurrentIndex(currentIndex)) - 1) : 0.0f;
            // Example: 10 stored visible items out of 50 total with first visible index 20 gives a
            // height fraction of 10 / 50 = 0.2 and an offset fraction of 20 / (50 - 10 - 1) = 20 /
            // 39, about 0.51.
            float heightFraction = contentHeight;
            float offsetFraction = scrollOffset;
            // These copies exist because several of the values were reassigned above, and Java
            // lambdas and anonymous classes can only capture effectively final locals.
            LazyListState finalListState = listState;
            PaddingValues finalPadding = padding;
            boolean finalReverse = reverseLayout;
            Arrangement.Vertical finalArrangement = arrangement;
            Alignment.Horizontal finalAlignment = alignment;
            FlingBehavior finalFling = fling;
            boolean finalUserScroll = userScrollEnabled;
            // BoxWithConstraints supplies the measured maxHeight to the content lambda, which is
            // why the thumb size is computed inside it rather than here.
            BoxWithConstraintsKt.BoxWithConstraints(actualModifier, null, false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1255024924, true, new Function3() {
                // Called by the offset modifier with the current density, so the animated Dp is
                // read when that lambda runs instead of at this composition point.
                public static IntOffset offsetLambda(State offsetState, Density density) {
                    return toThumbOffset(offsetState, density);
                }

                private static final float getThumbOffset(State offsetState) {
                    return DpCalls.unbox((Dp) offsetState.getValue());
                }

                private static final IntOffset toThumbOffset(State offsetState, Density $this$offset) {
                    Intrinsics.checkNotNullParameter($this$offset, "$this$offset");
                    // Only the vertical position moves; for example 164dp at density 2 becomes
                    // IntOffset(0, 328) pixels after rounding.
                    return IntOffsetCalls.box(IntOffsetKt.IntOffset(0, DensityCalls.roundToPx($this$offset, getThumbOffset(offsetState))));
                }

                public final void boxContent(BoxWithConstraintsScope $this$BoxWithConstraints, Composer boxComposer, int changedFlags) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    // The scope is the only input to this lambda, so when it is unchanged and not
                    // forced the body is skipped.
                    if ((changedFlags & 6) == 0) {
                        changedFlags |= boxComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((changedFlags & 19) == 18 && boxComposer.getSkipping()) {
                        boxComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1255024924, changedFlags, -1, "com.sampleco.core.presentation.designsystem.components.lazyColumn.LazyColumnWithScrollbar.<anonymous> (LazyColumnWithScrollbar.kt:64)");
                        }
                        // Example: a 400dp tall box with height fraction 0.2 gives an 80dp thumb.
                        float thumbHeight = DpCalls.Dp(BoxWithConstraintsScopeCalls.getMaxHeight($this$BoxWithConstraints) * heightFraction);
                        // The target offset spans only the free track, so with the 80dp thumb and
                        // fraction 0.51 it is (400 - 80) * 0.51, about 164dp, and fraction 1 puts
                        // the thumb's bottom at the box bottom; animateDpAsState eases the thumb
                        // toward each new target.
                        State thumbOffset = AnimateAsStateCalls.animateDpAsState(DpCalls.Dp(DpCalls.Dp(BoxWithConstraintsScopeCalls.getMaxHeight($this$BoxWithConstraints) - thumbHeight) * offsetFraction), null, "", null, boxComposer, 384, 10);
                        // The list is emitted before the thumb, and Box draws children in order,
                        // so the thumb appears on top of the list.
                        LazyDslKt.LazyColumn(null, finalListState, finalPadding, finalReverse, finalArrangement, finalAlignment, finalFling, finalUserScroll, content, boxComposer, 0, 1);
                        // The thumb is drawn only when it has a positive height, a non-negative
                        // offset and the total item count still exceeds the stored count; otherwise
                        // only the list is shown.
                        if (heightFraction > 0.0F && offsetFraction >= 0.0F && LazyColumnWithScrollbarKt.contentHeightOf(viewportHeight) > LazyColumnWithScrollbarKt.getCurrentPosition(currentIndex)) {
                            // A 2dp wide column of thumbHeight pinned to the top-end corner; the
                            // offset below then moves it down from the top.
                            Modifier thumbModifier = SizeCalls.height(SizeCalls.width($this$BoxWithConstraints.align(Modifier.Companion, Alignment.Companion.getTopEnd()), DpCalls.Dp(2)), thumbHeight);
                            boxComposer.startReplaceGroup(-520756229);
                            State offsetState = thumbOffset;
                            boolean offsetChanged = boxComposer.changed(offsetState);
                            Object offsetBlock = boxComposer.rememberedValue();
                            // The offset lambda is rebuilt only when the animated state object
                            // changes or none was remembered, so otherwise the same instance is
                            // passed to the modifier each time.
                            if (offsetChanged || offsetBlock == Composer.Companion.getEmpty()) {
                                offsetBlock = (Function1) density -> offsetLambda(offsetState, (Density) density);
                                boxComposer.updateRememberedValue(offsetBlock);
                            }
                            Function1 offset = (Function1) offsetBlock;
                            boxComposer.endReplaceGroup();
                            BoxKt.Box(BackgroundCalls.background(OffsetKt.offset(thumbModifier, offset), ColorPalette.getScrollbarColor(), null, 2, null), boxComposer, 0);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scope, Object boxComposer, Object changedFlags) {
                    boxContent((BoxWithConstraintsScope) scope, (Composer) boxComposer, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), restartComposer, (dirty & 14) | 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when this group cannot be restarted on its own, and then no
        // restart lambda is registered.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier scopeModifier = actualModifier;
            LazyListState scopeListState = listState;
            PaddingValues scopePadding = padding;
            boolean scopeReverse = reverseLayout;
            Arrangement.Vertical scopeArrangement = arrangement;
            Alignment.Horizontal scopeAlignment = alignment;
            FlingBehavior scopeFling = fling;
            boolean scopeUserScroll = userScrollEnabled;
            // The lambda captures the resolved values rather than the raw arguments, so on restart
            // the branch that reuses defaults receives the already created list state and fling
            // behavior instead of building new ones.
            scopeUpdateScope.updateScope((updatedComposer, updatedChanged) -> onRestart(scopeModifier, scopeListState, scopePadding, scopeReverse, scopeArrangement, scopeAlignment, scopeFling, scopeUserScroll, content, changed, defaultFlags, updatedComposer, updatedChanged));
        }
    }

    private static final int getViewportHeight(LazyListState lazyListState) {
        // This is the total number of items taken from the current layout info.
        return lazyListState.getLayoutInfo().getTotalItemsCount();
    }

    /**
     * Returns the index of the first visible item, which the offset fraction treats as the scroll
     * position.
     */
    private static final int getScrollPosition(LazyListState lazyListState) {
        return lazyListState.getFirstVisibleItemIndex();
    }

    /**
     * Unwraps an int-valued State; used for the first visible index.
     */
    private static final int getScrollOffset(State state) {
        return ((Number) state.getValue()).intValue();
    }

    private static final Unit restartLazyColumnWithScrollbar(Modifier modifier, LazyListState scrollState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changed, int defaultFlags, Composer composer, int ignoredChanged) {
        // Sets bit 0 of changed before re-entry so the composable treats the call as a forced
        // restart and reuses the resolved defaults it receives.
        LazyColumnWithScrollbar(modifier, scrollState, contentPadding, reverseLayout, vertical, horizontal, flingBehavior, userScrollEnabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * Unwraps the total item count state; the name refers to the list's item count, not a pixel
     * height.
     */
    private static final int getContentHeight(State state) {
        return ((Number) state.getValue()).intValue();
    }

    private static final int getVisibleItemCount(LazyListState lazyListState) {
        return lazyListState.getLayoutInfo().getVisibleItemsInfo().size();
    }

    /**
     * Reads the visible item count state used when latching the stored count.
     */
    private static final int getScrollRange(State state) {
        return ((Number) state.getValue()).intValue();
    }

    private static final int getCurrentIndex(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    /**
     * Writes the latched visible count; called during composition on every pass, with the same
     * value once it is non-zero.
     */
    private static final void setCurrentIndex(MutableIntState mutableIntState, int index) {
        mutableIntState.setIntValue(index);
    }

    /**
     * Public wrapper so the anonymous box content class can read the total item count.
     */
    public static final int contentHeightOf(State state) {
        return getContentHeight(state);
    }

    /**
     * Public wrapper so the anonymous box content class can read the latched visible count.
     */
    public static final int getCurrentPosition(MutableIntState mutableIntState) {
        return getCurrentIndex(mutableIntState);
    }
}
