/*
 * Draws a PDF viewer screen with Jetpack Compose. A root composable obtains a PdfViewModel, from
 * Koin when none is passed. It reads the model's state and passes that state, plus a bound
 * reference to the model's onEvent, into PdfViewerScreen. PdfViewerScreen hands a top app bar to
 * the shared ScaffoldState, then shows a spinner, an error message or the page list, chosen from
 * the state. PdfFileContent lists pages in a LazyColumn that pinch-zooms as one unit, and PdfPage
 * calls load and release on each page as it enters and leaves composition. Navigation makes a
 * round trip through the model: the icon button sends an intent in, and a NavigateUp event coming
 * out calls the caller's onNavigateUp.
 */
package pdfviewer;

import android.graphics.Bitmap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.gestures.TransformableKt;
import androidx.compose.foundation.gestures.TransformableState;
import androidx.compose.foundation.gestures.TransformableStateKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.ObserveAsEventsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.Flow;

import app.messages.MessageKey;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import app.pdf.PdfPageModel;

import app.scaffold.ScaffoldState;

import designsystem.theme.ColorPalette;
import designsystem.theme.DimenTokens;
import designsystem.theme.ThemeSeed;
import app.compose.BackgroundCalls;
import app.compose.TextCalls;
import app.compose.SizeCalls;
import app.compose.TextOverflowCalls;
import app.compose.AppBarCalls;
import app.compose.ImageCalls;
import app.compose.TopAppBarDefaultsCalls;
import app.compose.GraphicsLayerModifierCalls;
import app.compose.PaddingCalls;

/**
 * Holds the screen's composables as static methods. Each method takes a Composer plus int change
 * flags. In those flags every parameter owns a three-bit slot starting at bit 1, and bit 0 forces
 * the body to run again.
 */
public abstract class PdfViewerScreenKt {
    /**
     * Entry composable. scaffoldState and onNavigateUp must not be null. pdfViewModel is resolved
     * here whenever the value 4 is set in defaults, and a model passed in that case is ignored.
     */
    public static final void PdfViewerScreenRoot(ScaffoldState scaffoldState, final Function0<Unit> onNavigateUp, PdfViewModel pdfViewModel, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        Composer startRestartGroup = composer.startRestartGroup(464447743);
        // A parameter left at its default needs no comparison, so its slot is filled with 6
        // directly. Otherwise the composer compares the argument with the previous call and writes
        // 4 for changed or 2 for unchanged.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onNavigateUp) ? 32 : 16;
        }
        PdfViewModel viewModel = pdfViewModel;
        // The view model's slot covers bits 7 to 9, values 128 to 512. The model is only compared
        // when the caller supplied it. A defaulted model counts as unchanged (128) because it is
        // resolved further down in any case.
        if ((changed & 384) == 0) {
            int viewModelFlag;
            if ((defaults & 4) == 0) {
                if (startRestartGroup.changedInstance(pdfViewModel)) {
                    viewModelFlag = 256;
                } else {
                    viewModelFlag = 128;
                }
            } else {
                viewModelFlag = 128;
            }
            dirty |= viewModelFlag;
        }
        // The mask 147 picks bit 0 and the low bit of each of the three slots. A result of 146
        // means all three arguments are unchanged and no rerun is forced. For example, dirty =
        // 2|16|128 = 146 skips when the composer allows it, while 4|16|128 = 148 gives 144 after
        // masking and runs the body.
        if ((dirty & 147) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // On a forced rerun (bit 0 of changed) with valid defaults, the default expressions
            // are skipped. The model handed back by the restart lambda is reused, so Koin is not
            // asked again.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 is every bit except 896 (bits 7 to 9). This clears the view model's
                    // slot, because that value did not come from the caller.
                    dirty &= -897;
                }
            } else if ((defaults & 4) != 0) {
                // Default view model resolved through Koin for the current ViewModelStoreOwner
                startRestartGroup.startReplaceableGroup(-1614864554);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    // Without a ViewModelStoreOwner in the composition there is no store to keep
                    // the model in, so the screen cannot start.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras defaultExtras = CreationExtrasExtKt.defaultExtras(current);
                Scope currentKoinScope = KoinApplicationKt.currentKoinScope(startRestartGroup, 0);
                // The model is looked up by its class in the owner's ViewModelStore, with no key,
                // qualifier or parameters. The same owner therefore gets the same PdfViewModel on
                // every recomposition for as long as that store holds it.
                ViewModel resolvedViewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PdfViewModel.class), current.getViewModelStore(), null, defaultExtras, null, currentKoinScope, null);
                startRestartGroup.endReplaceableGroup();
                viewModel = (PdfViewModel) resolvedViewModel;
                dirty &= -897;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(464447743, dirty, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfViewerScreenRoot (PDFViewerScreen.kt:65)");
            }
            // getState returns a Compose State. Its value is read in collectState at the
            // PdfViewerScreen call, and that read subscribes this root to state changes.
            State<PdfViewerState> state = viewModel.getState();
            startRestartGroup.startReplaceGroup(-1583142128);
            // The start callback is rebuilt only when a different PdfViewModel instance arrives.
            // This way launchEffectOnStart receives the same function across ordinary
            // recompositions.
            boolean changedViewModel = startRestartGroup.changedInstance(viewModel);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changedViewModel || rememberedValue == Composer.Companion.getEmpty()) {
                final PdfViewModel pdfViewModel2 = viewModel;
                rememberedValue = (Function0<Unit>) () -> {
                    pdfViewModel2.collectEvents();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> onStart = (Function0<Unit>) rememberedValue;
            startRestartGroup.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, startRestartGroup, 0);
            Flow<PdfViewerEvent> events = viewModel.getEvents();
            startRestartGroup.startReplaceGroup(-1583139657);
            // This reuses the flags already computed for onNavigateUp instead of comparing again.
            // (dirty & 112) == 32 holds only when the callback was found different. An unchanged
            // (16) or defaulted (48) callback keeps the old handler.
            boolean changedNavigateUp = (dirty & 112) == 32;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changedNavigateUp || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function1<PdfViewerEvent, Unit>) event -> {
                    Intrinsics.checkNotNullParameter(event, "event");
                    // Any event other than NavigateUp throws NoWhenBranchMatchedException. A new
                    // PdfViewerEvent type needs its own branch here before the model may emit it.
                    if (!Intrinsics.areEqual(event, PdfViewerEvent.NavigateUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    onNavigateUp.invoke();
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function1<PdfViewerEvent, Unit> onEvent = (Function1<PdfViewerEvent, Unit>) rememberedValue2;
            startRestartGroup.endReplaceGroup();
            // Passes the events flow and this handler to ObserveAsEvents. The mask 6 sets bits 1
            // and 2, leaving the second and third arguments at their defaults.
            ObserveAsEventsKt.ObserveAsEvents(events, null, null, onEvent, startRestartGroup, 0, 6);
            startRestartGroup.startReplaceGroup(-1583133855);
            boolean changedViewModel2 = startRestartGroup.changedInstance(viewModel);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changedViewModel2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                // A bound reference to PdfViewModel.onEvent. It is remembered per view model
                // instance so the action keeps the same identity. PdfViewerScreen's
                // changedInstance check on action then sees no change and can skip.
                final class OnActionReference extends FunctionReferenceImpl implements Function1 {
                    OnActionReference(Object receiver) {
                        super(1, receiver, PdfViewModel.class, "onEvent", "onEvent(Lpdfviewer/PdfViewerIntent;)V", 0);
                    }

                    @Override
                    public Object invoke(Object p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((PdfViewModel) this.receiver).onEvent((PdfViewerIntent) p0);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue3 = new OnActionReference(viewModel);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            KFunction kFunction = (KFunction) rememberedValue3;
            startRestartGroup.endReplaceGroup();
            // Only scaffoldState's slot (mask 14) is passed on. The slots for state and action
            // stay empty, so PdfViewerScreen compares those two itself.
            PdfViewerScreen(scaffoldState, collectState(state), (Function1) kFunction, startRestartGroup, dirty & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this composition read observable state. The
        // lambda re-enters with the same arguments and the model already resolved, with bit 0 set
        // so the body runs again.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final PdfViewModel pdfViewModel3 = viewModel;
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                PdfViewerScreenRoot(scaffoldState, onNavigateUp, pdfViewModel3, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws from a given PdfViewerState and reports user input only through action. It keeps no
     * state of its own apart from remembered callbacks.
     */
    public static final void PdfViewerScreen(ScaffoldState scaffoldState, final PdfViewerState state, final Function1<PdfViewerIntent, Unit> action, Composer composer, final int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer startRestartGroup = composer.startRestartGroup(-1793997273);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(action) ? 256 : 128;
        }
        if ((dirty & 147) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1793997273, dirty, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfViewerScreen (PDFViewerScreen.kt:91)");
            }
            // initState receives the top bar as a remembered composable lambda, and this function
            // emits no bar itself. The lambda captures state and action and reads them each time
            // it runs.
            scaffoldState.initState(ComposableLambdaKt.rememberComposableLambda(1243088433, true, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer topBarComposer, Integer topBarChanged) {
                    // (topBarChanged & 3) == 2 means no forced rerun and the lambda's slot is
                    // marked unchanged, so the bar content can be skipped.
                    if ((topBarChanged & 3) == 2 && topBarComposer.getSkipping()) {
                        topBarComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1243088433, topBarChanged, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfViewerScreen.<anonymous> (PDFViewerScreen.kt:94)");
                        }
                        TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                        long containerColor = ColorPalette.getSwatch30();
                        long titleColor = ColorPalette.getSwatch26();
                        // Uses swatch30 for the container, swatch26 for the title and the theme
                        // seed as the third color. The mask 18 (bits 1 and 4) leaves the second
                        // and fifth colors at their defaults.
                        TopAppBarColors topAppBarColors = TopAppBarDefaultsCalls.topAppBarColors(containerColor, 0L, ThemeSeed.INSTANCE.getSeed(), titleColor, 0L, topBarComposer, TopAppBarDefaults.$stable << 15, 18);
                        AppBarCalls.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1414855405, true, new Function2<Composer, Integer, Unit>() {
                            @Override
                            public Unit invoke(Composer titleComposer, Integer titleChanged) {
                                if ((titleChanged & 3) == 2 && titleComposer.getSkipping()) {
                                    titleComposer.skipToGroupEnd();
                                } else {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(1414855405, titleChanged, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfViewerScreen.<anonymous>.<anonymous> (PDFViewerScreen.kt:96)");
                                    }
                                    // The title is the route's DOCUMENT entry. The text carries
                                    // the test tag PDFViewer so UI tests can find it.
                                    String title = state.getRoute().get(MessageKey.DOCUMENT);
                                    int ellipsis = TextOverflowCalls.getEllipsis();
                                    TextCalls.Text(title, TestTagKt.testTag(Modifier.Companion, "PDFViewer"), 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, titleComposer, 48, 3120, 120828);
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        }, topBarComposer, 54), null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(542444843, true, new Function2<Composer, Integer, Unit>() {
                            @Override
                            public Unit invoke(Composer iconComposer, Integer iconChanged) {
                                if ((iconChanged & 3) == 2 && iconComposer.getSkipping()) {
                                    iconComposer.skipToGroupEnd();
                                } else {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(542444843, iconChanged, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfViewerScreen.<anonymous>.<anonymous> (PDFViewerScreen.kt:110)");
                                    }
                                    // The click callback is rebuilt only when action changes, so
                                    // the IconButton receives a stable callback between
                                    // recompositions.
                                    iconComposer.startReplaceGroup(-1890034042);
                                    boolean changedAction = iconComposer.changed(action);
                                    Object rememberedValue = iconComposer.rememberedValue();
                                    if (changedAction || rememberedValue == Composer.Companion.getEmpty()) {
                                        rememberedValue = (Function0<Unit>) () -> {
                                            // The button does not navigate by itself; it sends
                                            // OnNavigateUp through action. The caller's
                                            // onNavigateUp runs only if the model answers with a
                                            // NavigateUp event.
                                            action.invoke(PdfViewerIntent.OnNavigateUp.INSTANCE);
                                            return Unit.INSTANCE;
                                        };
                                        iconComposer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0<Unit> actionCallback = (Function0<Unit>) rememberedValue;
                                    iconComposer.endReplaceGroup();
                                    // 196608 is 3 << 16, the same encoding that 6 represents in
                                    // slot 0 (3 << 1), placed in the slot of the sixth argument,
                                    // the icon content. The mask 30 (bits 1 to 4) leaves the four
                                    // arguments between the callback and the content at their
                                    // defaults.
                                    IconButtonKt.IconButton(actionCallback, null, false, null, null, PdfViewerComposables.INSTANCE.getIconContent(), iconComposer, 196608, 30);
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        }, topBarComposer, 54), null, 0.0F, null, topAppBarColors, null, topBarComposer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }, startRestartGroup, 54), null, null, null, 0, 0L, 0L, startRestartGroup, dirty << 21 & 29360128 | 6, 126);
            // The branches are checked in order, and the first match wins. isReady takes
            // precedence over an error, and an error takes precedence over rendered pages. For
            // example, a state with both an error and pages shows only the error.
            if (state.isReady()) {
                startRestartGroup.startReplaceGroup(793123100);
                LoadingSpinnerKt.loadingSpinner(null, 0L, startRestartGroup, 0, 3);
                startRestartGroup.endReplaceGroup();
            } else if (state.getError() != null) {
                startRestartGroup.startReplaceGroup(793124645);
                ErrorMessageKt.errorMessage(state.getError(), null, startRestartGroup, 0, 2);
                startRestartGroup.endReplaceGroup();
            } else if (state.getRenderedPages() != null) {
                startRestartGroup.startReplaceGroup(793127158);
                PdfFileContent(state.getRenderedPages(), null, startRestartGroup, 0, 2);
                startRestartGroup.endReplaceGroup();
            } else {
                // When no branch matches, an empty replace group is still opened so every branch
                // keeps its own group key. Nothing is drawn below the bar in this case.
                startRestartGroup.startReplaceGroup(-1182784810);
                startRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                PdfViewerScreen(scaffoldState, state, action, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the pages top to bottom in a LazyColumn, so only pages near the viewport are composed.
     * One pinch-zoom factor scales the whole list at once.
     */
    public static final void PdfFileContent(final ImmutableList<PdfPageModel> pages, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(pages, "pages");
        Composer startRestartGroup = composer.startRestartGroup(910727464);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(pages) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        // This is the two-parameter form of the skip test. 19 is 1 + 2 + 16, and 18 means both
        // pages and modifier are unchanged with no forced rerun.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(910727464, dirty, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfFileContent (PDFViewerScreen.kt:139)");
            }
            // The zoom factor starts at 1 and is remembered without keys. It survives
            // recompositions and a new pages list, and resets only when this composable leaves the
            // composition.
            startRestartGroup.startReplaceGroup(555971578);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableFloatState mutableFloatState = (MutableFloatState) rememberedValue;
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(555975126);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == empty) {
                // Pinch zoom, kept between 1x and 5x
                rememberedValue2 = (Function3<Float, Offset, Float, Unit>) (zoom, pan, rotation) -> {
                    // Multiplies the current scale by the gesture's zoom and clamps the result.
                    // For example, scale 4 with zoom 1.5 gives 6, which is stored as 5. Scale 1
                    // with zoom 0.8 gives 0.8, which is stored as 1. Pan and rotation are ignored.
                    setZoom(mutableFloatState, RangesKt.coerceIn(getScale(mutableFloatState) * zoom, 1.0F, 5.0F));
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Remembering the callback once is safe because the only thing it captures is the
            // scale state, which is itself remembered once.
            Function3<Float, Offset, Float, Unit> transformCallback = (Function3<Float, Offset, Float, Unit>) rememberedValue2;
            startRestartGroup.endReplaceGroup();
            TransformableState transformableState = TransformableStateKt.rememberTransformableState(transformCallback, startRestartGroup, 6);
            // background and fillMaxSize come before the graphics layer, so the background is not
            // scaled. Mask 131068 has bits 2 to 16 set and bits 0 and 1 clear, so only scaleX and
            // scaleY, both the current factor, are used; every other layer property keeps its
            // default. Reading getScale here makes this composable recompose on every zoom change.
            Modifier lazyColumnModifier = TestTagKt.testTag(TransformableKt.transformable(GraphicsLayerModifierCalls.graphicsLayer(SizeCalls.fillMaxSize(BackgroundCalls.background(modifier2, ColorPalette.getSwatch29(), null, 2, null), 0.0F, 1, null), getScale(mutableFloatState), getScale(mutableFloatState), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null, false, null, 0L, 0L, 0, 131068, null), transformableState, false, true), "PDFLazyColumn");
            startRestartGroup.startReplaceGroup(555990590);
            // The list content is rebuilt only when a different pages instance arrives. The
            // closure captures pages, so a stale closure would index an old list.
            boolean changedPages = startRestartGroup.changedInstance(pages);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changedPages || rememberedValue3 == empty) {
                rememberedValue3 = (Function1<LazyListScope, Unit>) lazyColumn -> {
                    Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                    // Each page is keyed by its own key; no content type is given
                    Function1<PdfPageModel, Object> pageKey = it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return it.getKey();
                    };
                    Function1<PdfPageModel, Object> contentType = it -> null;
                    // One item per page, so an empty list shows no items, only the background. Key
                    // and content type are looked up by index in the same list.
                    lazyColumn.items(pages.size(), index -> pageKey.invoke(pages.get(index)), index -> contentType.invoke(pages.get(index)), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new Function4<LazyItemScope, Integer, Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(LazyItemScope lazyItemScope, Integer index, Composer itemComposer, Integer itemChanged) {
                            int itemDirty;
                            if ((itemChanged & 6) == 0) {
                                itemDirty = (itemComposer.changed(lazyItemScope) ? 4 : 2) | itemChanged;
                            } else {
                                itemDirty = itemChanged;
                            }
                            if ((itemChanged & 48) == 0) {
                                itemDirty |= itemComposer.changed(index.intValue()) ? 32 : 16;
                            }
                            // Skips the item when its scope and index are unchanged and no rerun
                            // is forced, using the same 147/146 test as above.
                            if ((itemDirty & 147) == 146 && itemComposer.getSkipping()) {
                                itemComposer.skipToGroupEnd();
                            } else {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(-632812321, itemDirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                                }
                                // Reads the page from the captured list. Since the lambda is
                                // rebuilt whenever pages changes, index and list always belong
                                // together.
                                PdfPageModel page = pages.get(index);
                                itemComposer.startReplaceGroup(-518412892);
                                PdfPage(page, null, itemComposer, 0, 2);
                                itemComposer.endReplaceGroup();
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    }));
                    return Unit.INSTANCE;
                };
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function1<LazyListScope, Unit> content = (Function1<LazyListScope, Unit>) rememberedValue3;
            startRestartGroup.endReplaceGroup();
            // The mask 254 sets bits 1 to 7, so only the modifier and the content lambda are taken
            // from here, and the other list settings keep their defaults.
            LazyDslKt.LazyColumn(lazyColumnModifier, null, null, false, null, null, null, false, content, startRestartGroup, 0, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier6 = modifier2;
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                PdfFileContent(pages, modifier6, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws one page at its own aspect ratio. While the page is composed it calls load, it shows
     * the page's bitmap once the bitmap flow has one, and it calls release when the page leaves.
     */
    public static final void PdfPage(final PdfPageModel page, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(page, "page");
        Composer startRestartGroup = composer.startRestartGroup(1369310189);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(page) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1369310189, dirty, -1, "com.melnenix.library.pdfviewer.presentation.main.PdfPage (PDFViewerScreen.kt:173)");
            }
            Unit unit = Unit.INSTANCE;
            startRestartGroup.startReplaceGroup(-1607458031);
            boolean changedPage = startRestartGroup.changedInstance(page);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The effect lambda is rebuilt only when a different page instance arrives, and the
            // DisposableEffect below is keyed on that same page.
            if (changedPage || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1<DisposableEffectScope, DisposableEffectResult>) effectScope -> {
                    Intrinsics.checkNotNullParameter(effectScope, "$this$DisposableEffect");
                    // load runs when the page enters composition, for example when it scrolls into
                    // the LazyColumn's window. When the key changes, the old page's release runs
                    // before the new page's load, so load and release calls on one page always
                    // come in pairs.
                    page.load();
                    return new DisposableEffectResult() {
                        @Override
                        public void dispose() {
                            page.release();
                        }
                    };
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1<DisposableEffectScope, DisposableEffectResult> pageEffect = (Function1<DisposableEffectScope, DisposableEffectResult>) rememberedValue;
            startRestartGroup.endReplaceGroup();
            // Keyed on the page, so the effect restarts when the page instance changes.
            EffectsKt.DisposableEffect(page, pageEffect, startRestartGroup, dirty & 14);
            DimenTokens dimens = DimenTokens.INSTANCE;
            float verticalSpacing = dimens.getSpacing8();
            // Pads by spacing16 and spacing8, fills the width, and sets height from the page's
            // aspect ratio. For example, a 360 dp width with ratio 0.75 gives 480 dp. Compose's
            // aspectRatio requires a ratio above zero.
            Modifier pageModifier = TestTagKt.testTag(AspectRatioKt.aspectRatio(SizeCalls.fillMaxWidth(PaddingCalls.padding(modifier2, dimens.getSpacing16(), verticalSpacing), 0.0F, 1, null), page.getAspectRatio(), false), "PdfPage");
            // Collects the page's bitmap flow only while the lifecycle is at least STARTED; the
            // mask 7 leaves owner, minimum state and context at their defaults. A null value means
            // no bitmap is available yet.
            Bitmap value = FlowExtKt.collectAsStateWithLifecycle(page.getBitmap(), (LifecycleOwner) null, null, null, startRestartGroup, 0, 7).getValue();
            ImageBitmap imageBitmap;
            if (value != null) {
                imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(value);
            } else {
                imageBitmap = null;
            }
            startRestartGroup.startReplaceGroup(-1607445673);
            // unit works as a flag. It stays non-null only when an image was drawn, and becomes
            // null when no bitmap exists, which selects the placeholder below.
            if (imageBitmap == null) {
                unit = null;
            } else {
                // The image uses the same pageModifier as the placeholder. A null
                // contentDescription leaves the image without a description for accessibility
                // services.
                ImageCalls.Image(imageBitmap, null, pageModifier, null, null, 0.0F, null, 0, startRestartGroup, 48, 248);
            }
            startRestartGroup.endReplaceGroup();
            // Placeholder while the page bitmap is not available
            if (unit == null) {
                // The placeholder takes pageModifier, so it has the same padding and aspect-ratio
                // size as the image. The list does not shift when the bitmap arrives.
                BoxKt.Box(BackgroundCalls.background(pageModifier, ColorPalette.getSwatch30(), null, 2, null), startRestartGroup, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                PdfPage(page, modifier3, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Writes the shared zoom factor. Any composition that read it through getScale recomposes.
     */
    private static final void setZoom(MutableFloatState mutableFloatState, float value) {
        mutableFloatState.setFloatValue(value);
    }

    /**
     * Reading the float state during composition subscribes the reading scope to later zoom
     * changes.
     */
    private static final float getScale(MutableFloatState mutableFloatState) {
        return mutableFloatState.getFloatValue();
    }

    /**
     * Reading State.getValue during composition subscribes the calling restart scope. The root
     * therefore recomposes each time the view model publishes a new state.
     */
    private static final PdfViewerState collectState(State<PdfViewerState> state) {
        return state.getValue();
    }
}
