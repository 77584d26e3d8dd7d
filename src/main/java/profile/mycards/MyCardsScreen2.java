/*
 * Builds the cards screen in Jetpack Compose. MyCardsRoot gets a MyCardsViewModel, resolved
 * through Koin when none is passed, and wires its state, start-up loading, navigation events and
 * actions into MyCardsScreen. MyCardsScreen lays out an optional top bar, a snapping LazyRow of
 * cards, a page indicator and a QrCard for the first visible card. Each row item goes through
 * CardItem, which stores its measured width in remembered state and scales the card face,
 * CardInfoContainer and CardInfo from it. Every composable computes dirty flags, skips when
 * nothing changed, emits its layout nodes and registers a restart lambda that replays the call
 * with the force bit set.
 */
package profile.mycards;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;

import kotlinx.coroutines.flow.Flow;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.State;

import androidx.compose.ui.unit.TextUnitKt;

import android.graphics.Bitmap;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.mycards.ui.UiCard;
import cards.PageIndicatorKt;

import dates.DateFormatting;

import designsystem.AppColors;
import designsystem.theme.IconsKt;
import designsystem.IconTint;

import app.util.DimensionsKt;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.ObserveAsEventsKt;

import app.content2.DefaultContent2;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.Color;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.collections.ReadOnlyStringMap;

import app.barcode.card.BarcodeType;
import app.barcode.card.CardStyle;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import androidx.compose.foundation.gestures.snapping.LazyListSnapLayoutInfoProviderKt;

import resources.Drawables;

import app.scaffold.ScaffoldState;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;

import app.messages.MessageKey;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.IconCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.ColorCalls;
import app.compose.ColumnScopeCalls;
import app.compose.LayoutCoordinatesCalls;
import app.compose.PaddingCalls;
import app.compose.RoundedCornerShapeCalls;
import app.compose.RowScopeCalls;
import app.compose.TextAlignCalls;
import app.compose.CardDefaultsCalls;
import app.compose.ProgressIndicatorCalls;
import app.compose.TextCalls;
import app.compose.TopAppBarColorsCalls;
import app.compose.IntSizeCalls;
import app.compose.AppBarCalls;
import app.compose.CardColorsCalls;
import app.compose.ImageCalls;
import app.compose.SingletonAsyncImageCalls;

/**
 * Holds only static members: the sample data, the label map and the screen's composables together
 * with their restart helpers.
 */
public abstract class MyCardsScreen2 {

    /**
     * Three sample cards that share every field except style and barcode type (START with CODE39,
     * CENTER with QR, END with CODE39), so between them they reach each alignment branch of
     * CardInfo, CardInfoContainer and CardItemContent.
     */
    private static final List<UiCard> sampleCards = CollectionsKt.listOf(
            new UiCard(
                    "Alex Sample Card",
                    "Alex Sample",
                    "https://pre-static.cards.example/storage/cards/default_template.png",
                    "https://static.cards.example/storage/resources/app_icon.png",

                    CardStyle.START,
                    BarcodeType.CODE39,
                    false,

                    CollectionsKt.listOf(
                            new DefaultContent2("key1", "value1"),
                            new DefaultContent2("key2", "value2"),
                            new DefaultContent2("key3", "value3")
                    ),
                    true,
                    true,
                    null,
                    1024,
                    null
            ),
            new UiCard(
                    "Alex Sample Card",
                    "Alex Sample",
                    "https://pre-static.cards.example/storage/cards/default_template.png",
                    "https://static.cards.example/storage/resources/app_icon.png",

                    CardStyle.CENTER,
                    BarcodeType.QR,
                    false,

                    CollectionsKt.listOf(
                            new DefaultContent2("key1", "value1"),
                            new DefaultContent2("key2", "value2"),
                            new DefaultContent2("key3", "value3")
                    ),
                    true,
                    true,
                    null,
                    1024,
                    null
            ),
            new UiCard(
                    "Alex Sample Card",
                    "Alex Sample",
                    "https://pre-static.cards.example/storage/cards/default_template.png",
                    "https://static.cards.example/storage/resources/app_icon.png",

                    CardStyle.END,
                    BarcodeType.CODE39,
                    false,

                    CollectionsKt.listOf(
                            new DefaultContent2("key1", "value1"),
                            new DefaultContent2("key2", "value2"),
                            new DefaultContent2("key3", "value3")
                    ),
                    true,
                    true,
                    null,
                    1024,
                    null
            )
    );


    public static final List getSampleCards() {
        return sampleCards;
    }

    /**
     * Single-entry label map from MessageKey.CLOSE to "Close", wrapped by the strings field;
     * MyCardsTopAppBar looks its close label up by MessageKey.CLOSE in whichever ReadOnlyStringMap
     * it receives.
     */
    private static final Map<MessageKey, String> closeLabels = MapsKt.mapOf(
            TuplesKt.to(
                    MessageKey.CLOSE,
                    "Close"
            )
    );

    /**
     * Built once at class load from an immutable copy of closeLabels made by toImmutableMap, and
     * returned as is by getStrings.
     */
    private static final ReadOnlyStringMap strings = new ReadOnlyStringMap(
            kotlinx.collections.immutable.ExtensionsKt.toImmutableMap(closeLabels)
    );


    public static final ReadOnlyStringMap getStrings() {
        return strings;
    }


    /**
     * Entry composable. defaults bits 1, 2 and 4 mark scaffoldState, onNavigateUp and viewModel as
     * left to their defaults. Only onNavigateUp is null-checked. A null scaffoldState selects the
     * top bar that the screen draws itself, and a defaulted viewModel is resolved from Koin inside
     * the defaults group. The body then subscribes to the view model's state, registers the start
     * callback, the navigation observer and the action forwarder, and draws MyCardsScreen.
     */
    public static final void MyCardsRoot(ScaffoldState scaffoldState, Function0 onNavigateUp, MyCardsViewModel viewModel, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        // Opens a restart group so that this call can be re-run on its own; the matching
        // endRestartGroup at the end returns the scope that receives the replay lambda.
        Composer rootComposer = composer.startRestartGroup(134511369);
        // A defaulted scaffoldState gets the slot value 6 without asking the composer. Otherwise
        // changed(scaffoldState) gives 4 for a different value or 2 for the same one, so an
        // unchanged state leaves 2 in bits 1-2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (rootComposer.changed(scaffoldState) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= rootComposer.changedInstance(onNavigateUp) ? 32 : 16;
        }
        MyCardsViewModel currentViewModel;
        // The viewModel slot (bits 7-9) is filled in unless the caller already set it. A defaulted
        // view model reads as unchanged (128) here, and its slot is cleared again once the real
        // instance has been resolved below.
        if ((changed & 0x180) == 0) {
            int viewModelFlag;
            if ((defaults & 4) == 0) {
                currentViewModel = viewModel;
                if (rootComposer.changedInstance(viewModel)) {
                    viewModelFlag = 256;
                } else {
                    viewModelFlag = 128;
                }
            } else {
                currentViewModel = viewModel;
                viewModelFlag = 128;
            }
            dirty |= viewModelFlag;
        } else {
            currentViewModel = viewModel;
        }
        // 0x93 keeps the force bit and the low bit of each of the three slots. Equality with 146
        // (2 + 16 + 128) means every parameter reported unchanged and there is no forced restart,
        // so the whole body is skipped if the composer allows it.
        if ((dirty & 0x93) == 146 && rootComposer.getSkipping()) {
            rootComposer.skipToGroupEnd();
        } else {
            // Default expressions are evaluated in their own group, which lets a forced restart
            // skip them while the rest of the body still runs.
            rootComposer.startDefaults();
            // On a forced restart (low bit set by the replay lambda) with valid defaults, the
            // defaults group is skipped and the view model passed in, resolved on the earlier run,
            // is kept; its slot bits are still cleared when it was defaulted.
            if ((changed & 1) != 0 && !rootComposer.getDefaultsInvalid()) {
                rootComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else if ((defaults & 4) != 0) {
                // Resolves the default view model: it reads the current ViewModelStoreOwner,
                // builds default creation extras and asks the current Koin scope for a
                // MyCardsViewModel held in that owner's ViewModelStore.
                rootComposer.startReplaceableGroup(-1614864554);
                ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(rootComposer, androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.$stable);
                // Without a ViewModelStoreOwner in the composition no view model can be resolved,
                // so the call fails at once with IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = CreationExtrasExtKt.defaultExtras(owner);
                Scope koinScope = KoinApplicationKt.currentKoinScope(rootComposer, 0);
                ViewModel resolved = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MyCardsViewModel.class), owner.getViewModelStore(), null, extras,
                        null, koinScope, null);
                rootComposer.endReplaceableGroup();
                currentViewModel = (MyCardsViewModel) resolved;
                // Clearing 0x380 empties the viewModel slot, because the 128 recorded earlier
                // described the defaulted argument and not the resolved instance.
                dirty &= ~0x380;
            }
            MyCardsViewModel screenViewModel = currentViewModel;
            rootComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(134511369, dirty, -1, "com.melnenix.features.profile.mycards.presentation.MyCardsRoot (MyCardsScreen.kt:89)");
            }
            // getState returns a Compose State. Its value is read later through stateValue and
            // inside the top bar lambda, so each of those readers recomposes when the view model
            // publishes a new MyCardsState.
            State stateHolder = screenViewModel.getState();
            rootComposer.startReplaceGroup(-1742225680);
            State screenState;
            MyCardsViewModel boundViewModel;
            // With no scaffold, state and view model pass through unchanged, and MyCardsScreen
            // later draws its own top bar because hasScaffold is false.
            if (scaffoldState == null) {
                screenState = stateHolder;
                boundViewModel = screenViewModel;
            } else {
                // With a scaffold, the top bar is a remembered composable lambda handed to
                // scaffoldState.initState. It captures stateHolder and screenViewModel and reads
                // the route strings itself each time it composes.
                androidx.compose.runtime.internal.ComposableLambda topBar = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-958084494, true, new Function2() {
                    private static Unit sendAction(MyCardsViewModel target, MyCardsEvent it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        target.handleAction(it);
                        return Unit.INSTANCE;
                    }

                    public final void content(Composer topBarComposer, int topBarChanged) {
                        if ((topBarChanged & 3) == 2 && topBarComposer.getSkipping()) {
                            topBarComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-958084494, topBarChanged, -1, "com.melnenix.features.profile.mycards.presentation.MyCardsRoot.<anonymous> (MyCardsScreen.kt:94)");
                            }
                            // Reading the State here subscribes only this lambda's scope; getRoute
                            // supplies the labels, including the close icon description, that
                            // MyCardsTopAppBar uses.
                            ReadOnlyStringMap topBarStrings = MyCardsScreen2.currentState(stateHolder).getRoute();
                            topBarComposer.startReplaceGroup(1619631589);
                            boolean viewModelChanged = topBarComposer.changedInstance(screenViewModel);
                            MyCardsViewModel actionTarget = screenViewModel;
                            Object actionValue = topBarComposer.rememberedValue();
                            // The action callback is rebuilt only when the view model instance
                            // changes or nothing has been remembered yet, so MyCardsTopAppBar
                            // keeps receiving the same function and can skip.
                            if (viewModelChanged || actionValue == Composer.Companion.getEmpty()) {
                                actionValue = (Function1) event -> sendAction(actionTarget, (MyCardsEvent) event);
                                topBarComposer.updateRememberedValue(actionValue);
                            }
                            Function1 topBarAction = (Function1) actionValue;
                            topBarComposer.endReplaceGroup();
                            MyCardsScreen2.MyCardsTopAppBar(topBarStrings, topBarAction, topBarComposer, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object composerArg, Object changedArg) {
                        content((Composer) composerArg, ((Number) changedArg).intValue());
                        return Unit.INSTANCE;
                    }
                }, rootComposer, 54);
                // Transparent color passed to initState together with the top bar; the remaining
                // arguments are left null or zero.
                long transparent = ColorCalls.getTransparent();
                screenState = stateHolder;
                boundViewModel = screenViewModel;
                // dirty << 21 & 0x1c00000 moves scaffoldState's flag bits 1-3 up to bits 22-24 of
                // initState's changed flags, and 0x30006 fills the other slots. For example, an
                // unchanged scaffoldState (2) becomes 0x400000.
                scaffoldState.initState(topBar, null, null, null, 0, transparent, 0L, rootComposer, dirty << 21 & 0x1c00000 | 0x30006, 94);
                Unit unit = Unit.INSTANCE;
            }
            rootComposer.endReplaceGroup();
            rootComposer.startReplaceGroup(-1742217690);
            MyCardsViewModel effectViewModel = boundViewModel;
            // The start callback is remembered per view model instance: a new instance produces a
            // new lambda, and otherwise the same one is reused across recompositions.
            boolean startChanged = rootComposer.changedInstance(effectViewModel);
            Object startValue = rootComposer.rememberedValue();
            if (startChanged || startValue == Composer.Companion.getEmpty()) {
                startValue = (Function0) () -> notifyStart(effectViewModel);
                rootComposer.updateRememberedValue(startValue);
            }
            Function0 onStart = (Function0) startValue;
            rootComposer.endReplaceGroup();
            // launchEffectOnStart receives that callback, which calls loadCards on the view model.
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, rootComposer, 0);
            Flow events = effectViewModel.getNavigation();
            rootComposer.startReplaceGroup(-1742215533);
            // (dirty & 0x70) == 32 is true only when onNavigateUp's slot (bits 4-6) says changed.
            // In that case, or on first composition, the handler is rebuilt so it captures the
            // newest onNavigateUp; the slot values 16 or 48 keep the remembered handler.
            int navigateChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object navigationValue = rootComposer.rememberedValue();
            if (navigateChanged != 0 || navigationValue == Composer.Companion.getEmpty()) {
                navigationValue = (Function1) event -> handleNavigation(onNavigateUp, (MyCardsNavigation) event);
                rootComposer.updateRememberedValue(navigationValue);
            }
            Function1 onNavigation = (Function1) navigationValue;
            rootComposer.endReplaceGroup();
            // The view model's navigation Flow and the handler go to ObserveAsEvents; each
            // MyCardsNavigation value it delivers ends up in handleNavigation.
            ObserveAsEventsKt.ObserveAsEvents(events, null, null, onNavigation, rootComposer, 0, 6);
            // Reading the state here subscribes MyCardsRoot's own scope, so a new MyCardsState
            // re-runs this body and passes the new value down.
            MyCardsState state = stateValue(screenState);
            boolean hasScaffold = scaffoldState != null;
            rootComposer.startReplaceGroup(-1742209018);
            // The screen action forwarder is remembered per view model instance, the same way as
            // the start callback.
            boolean actionChanged = rootComposer.changedInstance(effectViewModel);
            Object actionValue = rootComposer.rememberedValue();
            if (actionChanged || actionValue == Composer.Companion.getEmpty()) {
                actionValue = (Function1) event -> forwardAction(effectViewModel, (MyCardsEvent) event);
                rootComposer.updateRememberedValue(actionValue);
            }
            Function1 onAction = (Function1) actionValue;
            rootComposer.endReplaceGroup();
            // The defaults value 8 leaves the modifier to MyCardsScreen's default, Modifier
            // itself. A changed value of 0 makes MyCardsScreen compare every argument on its own.
            MyCardsScreen(state, hasScaffold, onAction, null, rootComposer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            currentViewModel = effectViewModel;
        }
        // endRestartGroup returns null when there is no scope to update; otherwise the scope gets
        // a lambda that replays this call.
        ScopeUpdateScope recomposeScope = rootComposer.endRestartGroup();
        if (recomposeScope != null) {
            MyCardsViewModel finalViewModel = currentViewModel;
            // The replay uses finalViewModel, so a view model resolved from Koin on this run is
            // handed back on restart. Because defaults is unchanged, the forced-restart branch
            // above then keeps that instance instead of resolving again.
            recomposeScope.updateScope((composerArg, changedArg) -> MyCardsRootWithFlags(scaffoldState, onNavigateUp, finalViewModel, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * Unchecked cast of the State's value; reading it inside a composable subscribes the calling
     * scope to later changes.
     */
    private static final MyCardsState stateValue(State stateHolder) {
        return (MyCardsState) stateHolder.getValue();
    }

    /**
     * Body of the start callback: it calls loadCards on the given view model and returns Unit as
     * the Function0 result.
     */
    private static final Unit notifyStart(MyCardsViewModel viewModel) {
        viewModel.loadCards();
        return Unit.INSTANCE;
    }

    /**
     * Navigation handler. A null event fails the null check, NavigateUp invokes onNavigateUp, and
     * any other MyCardsNavigation value throws NoWhenBranchMatchedException.
     */
    private static final Unit handleNavigation(Function0 onNavigateUp, MyCardsNavigation event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!Intrinsics.areEqual(event, MyCardsNavigation.NavigateUp.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        onNavigateUp.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Passes every screen event unchanged to handleAction; a null event fails the null check
     * first.
     */
    private static final Unit forwardAction(MyCardsViewModel viewModel, MyCardsEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.handleAction(it);
        return Unit.INSTANCE;
    }

    /**
     * Replay entry: it ORs the force bit 1 into the original changed flags and lets
     * updateChangedFlags adjust them before calling MyCardsRoot again with the same defaults.
     */
    private static final Unit MyCardsRootWithFlags(ScaffoldState scaffoldState, Function0 onNavigateUp, MyCardsViewModel viewModel, int changed, int defaults, Composer composer, int recomposeChanged) {
        MyCardsRoot(scaffoldState, onNavigateUp, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }


    /**
     * Screen layout without state of its own: a full-size column holding the optional top bar, a
     * snapping LazyRow of CardItem entries, a PageIndicator and, when there is at least one card,
     * a QrCard that takes the remaining height. action receives every user event, and hasScaffold
     * decides whether this column draws its own top bar.
     */
    public static final void MyCardsScreen(MyCardsState state, boolean hasScaffold, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer screenComposer = composer.startRestartGroup(1484872135);
        // Four slots at bits 1-3, 4-6, 7-9 and 10-12 record whether state, hasScaffold, action and
        // modifier changed. A defaulted argument is marked without a comparison; for example,
        // defaults 8 sets 0xc00 for the modifier.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (screenComposer.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= screenComposer.changed(hasScaffold) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= screenComposer.changedInstance(action) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= screenComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // 0x493 checks the force bit plus the low bit of each of the four slots. 1170 is 2 + 16 +
        // 128 + 1024, meaning all four are unchanged.
        if ((dirty & 0x493) == 1170 && screenComposer.getSkipping()) {
            screenComposer.skipToGroupEnd();
        } else {
            // The default modifier is substituted only after the skip test. If the body was
            // skipped, the replay lambda captures the value that was passed in, and the defaults
            // bit makes the next run substitute it again.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1484872135, dirty, -1, "com.melnenix.features.profile.mycards.presentation.MyCardsScreen (MyCardsScreen.kt:156)");
            }
            // Scroll position lives in a remembered LazyListState that starts at item 0 with
            // offset 0. The snap fling behavior built from it makes flings settle on item
            // boundaries.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, screenComposer, 0, 3);
            androidx.compose.foundation.gestures.FlingBehavior flingBehavior = LazyListSnapLayoutInfoProviderKt.rememberSnapFlingBehavior(listState, null, screenComposer, 0, 2);
            screenComposer.startReplaceGroup(385434116);
            Object indexValue = screenComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (indexValue == composerCompanion.getEmpty()) {
                // Remembered once with no key. derivedStateOf over firstVisibleItemIndex notifies
                // readers only when the index itself changes, not on every scroll offset, so
                // PageIndicator and QrCard recompose once per page change.
                indexValue = SnapshotStateKt.derivedStateOf(() -> firstVisibleIndex(listState));
                screenComposer.updateRememberedValue(indexValue);
            }
            State currentIndex = (State) indexValue;
            screenComposer.endReplaceGroup();
            // The caller's modifier gets fillMaxSize; the column stacks its children from the top
            // and aligns them to the start.
            Modifier columnModifier = SizeCalls.fillMaxSize(currentModifier, 0.0F, 1, null);
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), screenComposer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(screenComposer, 0);
            CompositionLocalMap localMap = screenComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(screenComposer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // Emitting a layout node needs an applier; invalidApplier is called for a composer
            // that has none, before any node is created.
            if (screenComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            screenComposer.startReusableNode();
            // On first composition a new layout node is created from the ComposeUiNode
            // constructor; on later ones the existing node is reused and only the properties below
            // are applied.
            if (screenComposer.getInserting()) {
                screenComposer.createNode(constructor);
            } else {
                screenComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(screenComposer);
            UpdaterCalls.set(updater, columnPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            // The composite key hash is written only when inserting or when it differs from the
            // remembered one. The measure policy, composition locals and modifier are each passed
            // through UpdaterCalls.set with the matching node setter.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            UpdaterCalls.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            screenComposer.startReplaceGroup(-1541822011);
            // With a scaffold the bar is already registered through initState, so the column draws
            // MyCardsTopAppBar only when hasScaffold is false. The replace group keeps slot
            // positions consistent when this flips.
            if (!hasScaffold) {
                // dirty >> 3 & 0x70 moves the action slot (bits 7-9) down into MyCardsTopAppBar's
                // second slot (bits 4-6); for example, 256 for a changed action becomes 32. The
                // strings slot is left 0, so the bar compares getRoute() itself.
                MyCardsTopAppBar(state.getRoute(), action, screenComposer, dirty >> 3 & 0x70);
            }
            screenComposer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = SizeCalls.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            screenComposer.startReplaceGroup(-1541811209);
            boolean stateChanged = screenComposer.changedInstance(state);
            Object rowContentValue = screenComposer.rememberedValue();
            // The row content lambda captures state, so it is rebuilt whenever a different
            // MyCardsState instance arrives; otherwise LazyRow keeps receiving the remembered one.
            if (stateChanged || rowContentValue == composerCompanion.getEmpty()) {
                rowContentValue = (Function1) lazyScope -> cardsRowContent(state, (androidx.compose.foundation.lazy.LazyListScope) lazyScope);
                screenComposer.updateRememberedValue(rowContentValue);
            }
            Function1 rowContent = (Function1) rowContentValue;
            screenComposer.endReplaceGroup();
            // Full-width LazyRow driven by the same listState that feeds the derived index, using
            // the snap fling. Content padding, reverse layout, arrangement, alignment and user
            // scrolling stay at their defaults.
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(rowModifier, listState, null, false, null, null, flingBehavior, false, rowContent, screenComposer, 6, 188);
            // PageIndicator gets the card count and the derived first visible index; with an empty
            // list these are 0 and 0.
            PageIndicatorKt.PageIndicator(state.getCards().size(), currentIndexValue(currentIndex), screenComposer, 0);
            screenComposer.startReplaceGroup(-1541799400);
            // QrCard is composed only when there is at least one card, because the lookup by index
            // would fail on an empty list.
            if (!state.getCards().isEmpty()) {
                // weight 1 with the default fill gives the QR card the height left below the row
                // and the indicator. state.isReady() goes to the isLoading parameter, so a true
                // value shows the progress indicator.
                QrCard((UiCard) state.getCards().get(currentIndexValue(currentIndex)), state.isReady(), ColumnScopeCalls.weight(columnScope, modifierCompanion, 1.0F, false, 2, null), screenComposer, 0, 0);
            }
            screenComposer.endReplaceGroup();
            // Closes the column node opened above; each startReusableNode is paired with exactly
            // one endNode, in reverse order of opening.
            screenComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = screenComposer.endRestartGroup();
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            recomposeScope.updateScope((composerArg, changedArg) -> MyCardsScreenWithFlags(state, hasScaffold, action, finalModifier, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * Body of the derived state; reading firstVisibleItemIndex here is what the derived state
     * tracks.
     */
    private static final int firstVisibleIndex(LazyListState listState) {
        return listState.getFirstVisibleItemIndex();
    }

    /**
     * Unboxes the derived index; the read subscribes the caller to index changes.
     */
    private static final int currentIndexValue(State currentIndex) {
        return ((Number) currentIndex.getValue()).intValue();
    }

    /**
     * Declares the row's items: cards.size() entries with null keys, so items are identified by
     * position, a content type from ItemProvider over NullItemKey, and ItemContent as the body for
     * each index. ItemProvider and ItemContent capture the same list object that supplied the
     * count, so count, type lookup and content agree.
     */
    private static final Unit cardsRowContent(MyCardsState state, androidx.compose.foundation.lazy.LazyListScope $this$LazyRow) {
        Intrinsics.checkNotNullParameter($this$LazyRow, "$this$LazyRow");
        List cards = state.getCards();
        NullItemKey contentType = NullItemKey.INSTANCE;
        $this$LazyRow.items(cards.size(), null, new ItemProvider(contentType, cards), (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContent(cards, state)));
        return Unit.INSTANCE;
    }

    /**
     * Replay entry for MyCardsScreen with the force bit 1 added to the original changed flags. The
     * captured modifier may still be null when the body was skipped, and defaults 8 then restores
     * Modifier.
     */
    private static final Unit MyCardsScreenWithFlags(MyCardsState state, boolean hasScaffold, Function1 action, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        MyCardsScreen(state, hasScaffold, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }


    /**
     * Top app bar with a title from ComposableSingletons, a transparent container and one action:
     * a 35 dp circular clickable close icon that sends MyCardsEvent.OnCloseClick through action.
     * strings provides the icon's description under MessageKey.CLOSE.
     */
    public static final void MyCardsTopAppBar(ReadOnlyStringMap strings, Function1 action, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer barComposer = composer.startRestartGroup(-1596459231);
        if ((changed & 6) == 0) {
            dirty = (barComposer.changedInstance(strings) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= barComposer.changedInstance(action) ? 32 : 16;
        }
        // 0x13 covers the force bit and the low bits of both slots; 18 (2 + 16) means strings and
        // action are both unchanged.
        if ((dirty & 0x13) == 18 && barComposer.getSkipping()) {
            barComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1596459231, dirty, -1, "com.melnenix.features.profile.mycards.presentation.MyCardsTopAppBar (MyCardsScreen.kt:122)");
            }
            // The default TopAppBar colors are copied with only the container color replaced by
            // transparent, so whatever lies behind the bar shows through.
            AppBarCalls.TopAppBar(ComposableSingletons.INSTANCE.getFirstContent(), null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2088371120, true, new Function3() {
                private static Unit sendClose(Function1 onAction) {
                    onAction.invoke(MyCardsEvent.OnCloseClick.INSTANCE);
                    return Unit.INSTANCE;
                }

                public final void content(RowScope $this$TopAppBar, Composer actionsComposer, int actionsChanged) {
                    Intrinsics.checkNotNullParameter($this$TopAppBar, "$this$TopAppBar");
                    // The actions lambda is skipped only when bit 16 is set, the force bit is
                    // clear and the composer is skipping.
                    if ((actionsChanged & 0x11) == 16 && actionsComposer.getSkipping()) {
                        actionsComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2088371120, actionsChanged, -1, "com.melnenix.features.profile.mycards.presentation.MyCardsTopAppBar.<anonymous> (MyCardsScreen.kt:126)");
                        }
                        Alignment center = Alignment.Companion.getCenter();
                        // The icon box is a 35 dp square clipped to a circle and then made
                        // clickable.
                        Modifier iconModifier = androidx.compose.ui.draw.ClipKt.clip(SizeCalls.size(Modifier.Companion, DpCalls.Dp(35)), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
                        actionsComposer.startReplaceGroup(-1707551018);
                        // The click callback is rebuilt only when action compares unequal to the
                        // remembered one, so each click sends OnCloseClick to the current action.
                        boolean actionChanged = actionsComposer.changed(action);
                        Function1 closeAction = action;
                        Object clickValue = actionsComposer.rememberedValue();
                        if (actionChanged || clickValue == Composer.Companion.getEmpty()) {
                            clickValue = (Function0) () -> sendClose(closeAction);
                            actionsComposer.updateRememberedValue(clickValue);
                        }
                        Function0 onClick = (Function0) clickValue;
                        actionsComposer.endReplaceGroup();
                        // clickable with its defaults (enabled, no click label, no role) wrapped
                        // around the remembered onClick.
                        Modifier clickableModifier = ClickableCalls.clickable(iconModifier, false, null, null, onClick, 7, null);
                        ReadOnlyStringMap labels = strings;
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(actionsComposer, 0);
                        CompositionLocalMap localMap = actionsComposer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(actionsComposer, clickableModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 constructor = node.getConstructor();
                        if (actionsComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        actionsComposer.startReusableNode();
                        if (actionsComposer.getInserting()) {
                            actionsComposer.createNode(constructor);
                        } else {
                            actionsComposer.useNode();
                        }
                        Composer updater = UpdaterCalls.Updater(actionsComposer);
                        UpdaterCalls.set(updater, boxPolicy, node.getSetMeasurePolicy());
                        UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = node.getSetCompositeKeyHash();
                        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                            updater.updateRememberedValue(keyHash);
                            updater.apply(keyHash, setKeyHash);
                        }
                        UpdaterCalls.set(updater, materialized, node.getSetModifier());
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        androidx.compose.ui.graphics.painter.Painter closeIcon = IconsKt.getIcClose(actionsComposer, 0);
                        long tint = IconTint.INSTANCE.getDefaultTint();
                        // The icon's content description is looked up by MessageKey.CLOSE in the
                        // given strings, and the icon uses the design system's default tint; its
                        // own modifier stays at the default.
                        IconCalls.Icon(closeIcon, labels.get(MessageKey.CLOSE), null, tint, actionsComposer, 0, 4);
                        actionsComposer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    content((RowScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, barComposer, 54), 0.0F, null, TopAppBarColorsCalls.copy(androidx.compose.material3.TopAppBarDefaults.INSTANCE.topAppBarColors(barComposer, androidx.compose.material3.TopAppBarDefaults.$stable), ColorCalls.getTransparent(), 0L, 0L, 0L, 0L, 30, null), null, barComposer, 3078, 182);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = barComposer.endRestartGroup();
        if (recomposeScope != null) {
            // The replay entry receives strings and action as they were passed and calls the bar
            // again with the force bit set.
            recomposeScope.updateScope((composerArg, changedArg) -> MyCardsTopAppBarWithFlags(strings, action, changed, composerArg, changedArg));
        }
    }

    /**
     * Adds the force bit 1 to the recorded flags before calling MyCardsTopAppBar again.
     */
    private static final Unit MyCardsTopAppBarWithFlags(ReadOnlyStringMap strings, Function1 action, int changed, Composer composer, int recomposeChanged) {
        MyCardsTopAppBar(strings, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the code area for one card: a 24 dp padded box holding a full-size Card (5 dp corners,
     * card color, 4 dp elevation). Its centre shows a progress indicator while isLoading is true,
     * otherwise the card's code bitmap, otherwise a placeholder drawable. card is not null-checked
     * and is only dereferenced behind a null test.
     */
    public static final void QrCard(UiCard card, boolean isLoading, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer qrComposer = composer.startRestartGroup(353139572);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (qrComposer.changedInstance(card) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= qrComposer.changed(isLoading) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= qrComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 0x93) == 146 && qrComposer.getSkipping()) {
            qrComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(353139572, dirty, -1, "com.melnenix.features.profile.mycards.presentation.QrCard (MyCardsScreen.kt:385)");
            }
            // The caller's modifier, which in MyCardsScreen carries the column weight, is padded
            // by 24 dp on all sides before the box is built.
            Modifier paddedModifier = PaddingCalls.padding(currentModifier, DpCalls.Dp(24));
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(qrComposer, 0);
            CompositionLocalMap localMap = qrComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(qrComposer, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (qrComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            qrComposer.startReusableNode();
            if (qrComposer.getInserting()) {
                qrComposer.createNode(constructor);
            } else {
                qrComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(qrComposer);
            UpdaterCalls.set(updater, boxPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            UpdaterCalls.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            androidx.compose.foundation.shape.RoundedCornerShape shape = RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(5));
            androidx.compose.material3.CardDefaults cardDefaults = androidx.compose.material3.CardDefaults.INSTANCE;
            int cardDefaultsStable = androidx.compose.material3.CardDefaults.$stable;
            // Default card colors with only the container color replaced by
            // AppColors.getCardColor(); the other three colors come from the defaults.
            androidx.compose.material3.CardColors colors = CardColorsCalls.copy(cardDefaults.cardColors(qrComposer, cardDefaultsStable), AppColors.getCardColor(), 0L, 0L, 0L, 14, null);
            CardElevation elevation = CardDefaultsCalls.cardElevation(DpCalls.Dp(4), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, qrComposer, cardDefaultsStable << 18 | 6, 62);
            // The Card fills the padded box; its content lambda is remembered and reads card and
            // isLoading through local copies made each time it runs.
            CardKt.Card(SizeCalls.fillMaxSize(Modifier.Companion, 0.0F, 1, null), shape, colors, elevation, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(534455676, true, new Function3() {
                public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, Composer cardComposer, int cardChanged) {
                    Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                    if ((cardChanged & 0x11) == 16 && cardComposer.getSkipping()) {
                        cardComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(534455676, cardChanged, -1, "com.melnenix.features.profile.mycards.presentation.QrCard.<anonymous>.<anonymous> (MyCardsScreen.kt:399)");
                        }
                        Alignment center = Alignment.Companion.getCenter();
                        Modifier.Companion companion = Modifier.Companion;
                        Bitmap bitmap = null;
                        Modifier innerModifier = PaddingCalls.padding(SizeCalls.fillMaxSize(companion, 0.0F, 1, null), DpCalls.Dp(24));
                        boolean loading = isLoading;
                        UiCard shownCard = card;
                        MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                        int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(cardComposer, 0);
                        CompositionLocalMap innerLocalMap = cardComposer.getCurrentCompositionLocalMap();
                        Modifier innerMaterialized = ComposedModifierKt.materializeModifier(cardComposer, innerModifier);
                        ComposeUiNode.Companion innerNode = ComposeUiNode.Companion;
                        Function0 innerConstructor = innerNode.getConstructor();
                        if (cardComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        cardComposer.startReusableNode();
                        if (cardComposer.getInserting()) {
                            cardComposer.createNode(innerConstructor);
                        } else {
                            cardComposer.useNode();
                        }
                        Composer innerUpdater = UpdaterCalls.Updater(cardComposer);
                        UpdaterCalls.set(innerUpdater, innerPolicy, innerNode.getSetMeasurePolicy());
                        UpdaterCalls.set(innerUpdater, innerLocalMap, innerNode.getSetResolvedCompositionLocals());
                        Function2 innerSetKeyHash = innerNode.getSetCompositeKeyHash();
                        if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                            innerUpdater.updateRememberedValue(innerKeyHash);
                            innerUpdater.apply(innerKeyHash, innerSetKeyHash);
                        }
                        UpdaterCalls.set(innerUpdater, innerMaterialized, innerNode.getSetModifier());
                        BoxScopeInstance innerBoxScope = BoxScopeInstance.INSTANCE;
                        // Loading takes priority: a CircularProgressIndicator with all defaults is
                        // shown even when a bitmap is already present.
                        if (loading) {
                            cardComposer.startReplaceGroup(-1201391260);
                            ProgressIndicatorCalls.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, cardComposer, 0, 31);
                            cardComposer.endReplaceGroup();
                        } else if ((shownCard != null ? shownCard.getCodeBitmap() : bitmap) != null) {
                            cardComposer.startReplaceGroup(-1201285426);
                            ImageCalls.Image(AndroidImageBitmap_androidKt.asImageBitmap(shownCard.getCodeBitmap()), null, null, null, null, 0.0F, null, 0, cardComposer, 48, 252);
                            cardComposer.endReplaceGroup();
                        } else {
                            cardComposer.startReplaceGroup(-1201095768);
                            // Fallback image from Drawables.qrPlaceholder, loaded with
                            // painterResource and drawn with no content description.
                            androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(Drawables.qrPlaceholder, cardComposer, 0), null, null, null, null, 0.0F, null, cardComposer, 48, 124);
                            cardComposer.endReplaceGroup();
                        }
                        cardComposer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    content((androidx.compose.foundation.layout.ColumnScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, qrComposer, 54), qrComposer, 196614, 16);
            qrComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = qrComposer.endRestartGroup();
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            // The replay entry receives the card, flag and possibly defaulted modifier as they
            // were captured.
            recomposeScope.updateScope((composerArg, changedArg) -> QrCardWithFlags(card, isLoading, finalModifier, changed, defaults, composerArg, changedArg));
        }
    }

    private static final Unit QrCardWithFlags(UiCard card, boolean isLoading, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        QrCard(card, isLoading, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public reader of the width state used by CardItem's card lambda. The read happens during
     * that lambda's composition, so the lambda re-runs when onCardMeasured stores a new width.
     */
    public static final int readCardWidth(MutableIntState cardWidth) {
        return getCardWidth(cardWidth);
    }

    /**
     * Forwards to CardItemContent with the caller's changed flags unchanged; CardItem's lambda
     * passes 0, so every argument is compared.
     */
    public static final void cardBody(UiCard card, int cardWidth, Composer composer, int changed) {
        CardItemContent(card, cardWidth, composer, changed);
    }

    /**
     * Public reader used by the top bar lambda in MyCardsRoot to get the current MyCardsState from
     * the view model's State.
     */
    public static final MyCardsState currentState(State stateHolder) {
        return stateValue(stateHolder);
    }

    /**
     * joinToString transform: each DefaultContent2 contributes only its value, so the sample
     * fields give "value1 - value2 - value3".
     */
    private static final CharSequence formatValue(DefaultContent2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getValue();
    }

    /**
     * Replay entry for CardInfo with the force bit 1 added to the recorded flags.
     */
    private static final Unit CardInfoWithFlags(UiCard card, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        CardInfo(card, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Text block for a card: a column aligned by style, showing the profile name in black weight
     * on one line and, when isCodeContentVisible() is true, the values of getCodeContents() joined
     * on up to two lines. isWhiteText() picks which of two AppColors is used for both lines.
     */
    public static final void CardInfo(UiCard card, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(card, "card");
        Composer infoComposer = composer.startRestartGroup(-351005603);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (infoComposer.changedInstance(card) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= infoComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Tests the two slots (card 2, modifier 16) together with the force bit; 18 means both are
        // unchanged.
        if ((dirty & 0x13) == 18 && infoComposer.getSkipping()) {
            infoComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-351005603, dirty, -1, "com.melnenix.features.profile.mycards.presentation.CardInfo (MyCardsScreen.kt:353)");
            }
            CardStyle style = card.getStyle();
            Alignment.Horizontal horizontalAlignment;
            // Column alignment follows the style: START to the start, CENTER to the centre, END to
            // the end. Any other value throws NoWhenBranchMatchedException, and a null style
            // throws NullPointerException in the switch.
            switch (style) {
                case START:
                    horizontalAlignment = Alignment.Companion.getStart();
                    break;
                case CENTER:
                    horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                    break;
                case END:
                    horizontalAlignment = Alignment.Companion.getEnd();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), horizontalAlignment, infoComposer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(infoComposer, 0);
            CompositionLocalMap localMap = infoComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(infoComposer, currentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (infoComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            infoComposer.startReusableNode();
            if (infoComposer.getInserting()) {
                infoComposer.createNode(constructor);
            } else {
                infoComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(infoComposer);
            UpdaterCalls.set(updater, columnPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            UpdaterCalls.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String title = card.getProfileName();
            long textColor = card.isWhiteText() ? AppColors.getCardColor() : AppColors.getCardTextColor();
            androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
            TextCalls.Text(title, null, textColor, 0L, null, fontWeights.getBlack(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, infoComposer, 196608,
                    3072, 122842);
            infoComposer.startReplaceGroup(-1827211013);
            // The second line is emitted inside its own replace group, so toggling visibility does
            // not shift the slots of later content.
            if (card.isCodeContentVisible()) {
                List fields = card.getCodeContents();
                infoComposer.startReplaceGroup(-1827207402);
                Object transformValue = infoComposer.rememberedValue();
                // The transform captures nothing, so it is remembered once with no key and reused
                // on every recomposition.
                if (transformValue == Composer.Companion.getEmpty()) {
                    transformValue = (Function1) field -> formatValue((DefaultContent2) field);
                    infoComposer.updateRememberedValue(transformValue);
                }
                Function1 transform = (Function1) transformValue;
                infoComposer.endReplaceGroup();
                // Uses separator " - ", empty prefix and postfix and limit -1 (no truncation), so
                // the "..." marker is never appended; an empty field list yields an empty string.
                TextCalls.Text(CollectionsKt.joinToString(fields, " - ", "", "", -1, "...", transform), null,
                        card.isWhiteText() ? AppColors.getCardColor() : AppColors.getCardTextColor(), 0L, null, fontWeights.getBlack(), null, 0L, null, null, 0L, 0, false, 2, 0,
                        null, null, infoComposer, 196608, 3072, 122842);
            }
            infoComposer.endReplaceGroup();
            infoComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = infoComposer.endRestartGroup();
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            recomposeScope.updateScope((composerArg, changedArg) -> CardInfoWithFlags(card, finalModifier, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * Replay entry for CardInfoContainer with the force bit 1 added to the recorded flags.
     */
    private static final Unit CardInfoContainerWithFlags(UiCard card, float horizontalPadding, float verticalPadding, float infoHeight, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        CardInfoContainer(card, horizontalPadding, verticalPadding, infoHeight, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * One horizontal row for a card's text. It fills the width, applies the given horizontal and
     * vertical padding, centres children vertically, and places CardInfo (height infoHeight,
     * weight 11.3) between optional weighted spacers chosen by style. For START, CENTER and END
     * the weights total 15.3 (START 11.3 : 4, CENTER 2 : 11.3 : 2, END 4 : 11.3), so the text
     * takes about 74 percent of the row inside its padding and shifts with the style.
     */
    public static final void CardInfoContainer(UiCard card, float horizontalPadding, float verticalPadding, float infoHeight, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(card, "card");
        Composer containerComposer = composer.startRestartGroup(1304293468);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (containerComposer.changedInstance(card) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= containerComposer.changed(horizontalPadding) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= containerComposer.changed(verticalPadding) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= containerComposer.changed(infoHeight) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            currentModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            currentModifier = modifier;
            dirty |= containerComposer.changed(modifier) ? 16384 : 8192;
        } else {
            currentModifier = modifier;
        }
        // 0x2493 checks the force bit and the low bit of all five slots; 9362 = 2 + 16 + 128 +
        // 1024 + 8192 means every argument is unchanged.
        if ((dirty & 0x2493) == 9362 && containerComposer.getSkipping()) {
            containerComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1304293468, dirty, -1, "com.melnenix.features.profile.mycards.presentation.CardInfoContainer (MyCardsScreen.kt:305)");
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier rowModifier = PaddingCalls.padding(SizeCalls.fillMaxWidth(currentModifier, 0.0F, 1, null), horizontalPadding, verticalPadding);
            MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), centerVertically, containerComposer, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(containerComposer, 0);
            CompositionLocalMap localMap = containerComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(containerComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (containerComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            containerComposer.startReusableNode();
            if (containerComposer.getInserting()) {
                containerComposer.createNode(constructor);
            } else {
                containerComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(containerComposer);
            UpdaterCalls.set(updater, rowPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            UpdaterCalls.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.RowScopeInstance rowScope = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
            containerComposer.startReplaceGroup(534322487);
            // START gets no leading spacer; otherwise CENTER uses weight 2, END uses 4 and any
            // other style uses 1.
            if (card.getStyle() != CardStyle.START) {
                Modifier.Companion companion = Modifier.Companion;
                CardStyle style = card.getStyle();
                float leadingWeight;
                switch (style) {
                    case CENTER:
                        leadingWeight = 2.0F;
                        break;
                    case END:
                        leadingWeight = 4.0F;
                        break;
                    default:
                        leadingWeight = 1.0F;
                        break;
                }
                SpacerKt.Spacer(RowScopeCalls.weight(rowScope, companion, leadingWeight, false, 2, null), containerComposer, 0);
            }
            containerComposer.endReplaceGroup();
            Modifier.Companion companion = Modifier.Companion;
            // dirty & 0xe passes down only card's slot, so CardInfo compares its modifier itself.
            // Defaults 0 means the weighted height modifier is always used.
            CardInfo(card, RowScopeCalls.weight(rowScope, SizeCalls.height(companion, infoHeight), 11.3F, false, 2, null), containerComposer, dirty & 0xe, 0);
            containerComposer.startReplaceGroup(534342903);
            // END gets no trailing spacer; otherwise START uses weight 4, CENTER uses 2 and any
            // other style uses 1.
            if (card.getStyle() != CardStyle.END) {
                CardStyle style = card.getStyle();
                float trailingWeight;
                switch (style) {
                    case START:
                        trailingWeight = 4.0F;
                        break;
                    case CENTER:
                        trailingWeight = 2.0F;
                        break;
                    default:
                        trailingWeight = 1.0F;
                        break;
                }
                SpacerKt.Spacer(RowScopeCalls.weight(rowScope, companion, trailingWeight, false, 2, null), containerComposer, 0);
            }
            containerComposer.endReplaceGroup();
            containerComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = containerComposer.endRestartGroup();
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            recomposeScope.updateScope((composerArg, changedArg) -> CardInfoContainerWithFlags(card, horizontalPadding, verticalPadding, infoHeight, finalModifier, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * One row item: the card's name as a small label, a Card whose height follows its own measured
     * width, and currentTime formatted by DateFormatting.formatDate as an end-aligned label below.
     * The inside of the card is drawn by cardBody using the width stored in the state.
     */
    public static final void CardItem(UiCard card, long currentTime, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(card, "card");
        Composer itemComposer = composer.startRestartGroup(366066640);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (itemComposer.changedInstance(card) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= itemComposer.changed(currentTime) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= itemComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 0x93) == 146 && itemComposer.getSkipping()) {
            itemComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(366066640, dirty, -1, "com.melnenix.features.profile.mycards.presentation.CardItem (MyCardsScreen.kt:208)");
            }
            itemComposer.startReplaceGroup(-1947824751);
            Object widthValue = itemComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Remembered once per item and starting at 0 until the first layout reports a size;
            // onCardMeasured writes into it afterwards.
            if (widthValue == composerCompanion.getEmpty()) {
                widthValue = SnapshotIntStateKt.mutableIntStateOf(0);
                itemComposer.updateRememberedValue(widthValue);
            }
            // measured card width in pixels
            MutableIntState cardWidth = (MutableIntState) widthValue;
            itemComposer.endReplaceGroup();
            // 24 dp horizontal padding on the caller's modifier, which ItemContent sets to the
            // row's full width; vertical padding stays at its default.
            Modifier columnModifier = PaddingCalls.padding(currentModifier, DpCalls.Dp(24), 0.0F, 2, null);
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), itemComposer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(itemComposer, 0);
            CompositionLocalMap localMap = itemComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(itemComposer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (itemComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            itemComposer.startReusableNode();
            if (itemComposer.getInserting()) {
                itemComposer.createNode(constructor);
            } else {
                itemComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(itemComposer);
            UpdaterCalls.set(updater, columnPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            UpdaterCalls.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String subtitle = card.getName();
            long subtitleColor = AppColors.getLabelColor();
            long subtitleSize = TextUnitKt.getSp(13);
            Modifier.Companion companion = Modifier.Companion;
            float labelPadding = 2;
            // Name label: 13 sp in the label color with 2 dp padding on all sides; other text
            // settings keep their defaults.
            TextCalls.Text(subtitle, PaddingCalls.padding(companion, DpCalls.Dp(labelPadding)), subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, itemComposer, 3120, 0, 131056);
            androidx.compose.material3.CardDefaults cardDefaults = androidx.compose.material3.CardDefaults.INSTANCE;
            float elevationValue = DpCalls.Dp(4);
            int cardDefaultsStable = androidx.compose.material3.CardDefaults.$stable;
            CardElevation elevation = CardDefaultsCalls.cardElevation(elevationValue, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, itemComposer, cardDefaultsStable << 18 | 6, 62);
            androidx.compose.foundation.shape.RoundedCornerShape shape = RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(5));
            androidx.compose.material3.CardColors colors = CardColorsCalls.copy(cardDefaults.cardColors(itemComposer, cardDefaultsStable), AppColors.getCardContainerColor(), 0L, 0L, 0L, 14, null);
            itemComposer.startReplaceGroup(-507029736);
            Object positionedValue = itemComposer.rememberedValue();
            // Remembered once with no key, because the callback only captures the remembered
            // cardWidth.
            if (positionedValue == composerCompanion.getEmpty()) {
                positionedValue = (Function1) coordinates -> onCardMeasured(cardWidth, (androidx.compose.ui.layout.LayoutCoordinates) coordinates);
                itemComposer.updateRememberedValue(positionedValue);
            }
            // onGloballyPositioned stores the Card's laid-out width. Reading that width for the
            // height below makes CardItem recompose when it changes, so the first composition uses
            // width 0 and the next one uses the measured value. For example, a pxToDp value of
            // 342.4 gives a height of 342.4 × 540 / 856 = 216 dp.
            Function1 onPositioned = (Function1) positionedValue;
            itemComposer.endReplaceGroup();
            // card height keeps the 856:540 aspect ratio of the measured width
            CardKt.Card(SizeCalls.height(OnGloballyPositionedModifierKt.onGloballyPositioned(companion, onPositioned),
                    DpCalls.Dp(DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(getCardWidth(cardWidth)), itemComposer, 0) * 540) / 856)), shape, colors, elevation, null,
                    (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1698281400, true, new Function3() {
                public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, Composer cardComposer, int cardChanged) {
                    Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                    if ((cardChanged & 0x11) == 16 && cardComposer.getSkipping()) {
                        cardComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1698281400, cardChanged, -1, "com.melnenix.features.profile.mycards.presentation.CardItem.<anonymous>.<anonymous> (MyCardsScreen.kt:233)");
                        }
                        // Reads the width inside the card's own lambda and hands it to
                        // CardItemContent, so the face is scaled from the same stored width as the
                        // height.
                        MyCardsScreen2.cardBody(card, MyCardsScreen2.readCardWidth(cardWidth), cardComposer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    content((androidx.compose.foundation.layout.ColumnScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, itemComposer, 54), itemComposer, 196608, 16);
            // currentTime comes from MyCardsState through ItemContent; a new value reaches this
            // label through the currentTime slot.
            String date = DateFormatting.formatDate(currentTime);
            long dateColor = AppColors.getLabelColor();
            long dateSize = TextUnitKt.getSp(13);
            int endAlign = TextAlignCalls.getEnd();
            // The date text fills the width so that the end text alignment places it at the
            // column's end edge, with the same 2 dp padding as the name.
            TextCalls.Text(date, PaddingCalls.padding(SizeCalls.fillMaxWidth(companion, 0.0F, 1, null), DpCalls.Dp(labelPadding)), dateColor, dateSize, null, null, null, 0L, null, TextAlignCalls.box(endAlign),
                    0L, 0, false, 0, 0, null, null, itemComposer, 3120, 0, 130544);
            itemComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = itemComposer.endRestartGroup();
        if (recomposeScope != null) {
            Modifier finalModifier = currentModifier;
            recomposeScope.updateScope((composerArg, changedArg) -> CardItemWithFlags(card, currentTime, finalModifier, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * Reads the snapshot int; a read during composition subscribes that scope to width changes.
     */
    private static final int getCardWidth(MutableIntState cardWidth) {
        return cardWidth.getIntValue();
    }

    /**
     * Writes the snapshot int, which invalidates the compositions that read it.
     */
    private static final void setWidth(MutableIntState cardWidth, int width) {
        cardWidth.setIntValue(width);
    }

    /**
     * Layout callback: takes the width in pixels from the coordinates' IntSize and stores it, so a
     * new size of the Card feeds back into its height and face on the next composition.
     */
    private static final Unit onCardMeasured(MutableIntState cardWidth, androidx.compose.ui.layout.LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "layoutCoordinates");
        setWidth(cardWidth, IntSizeCalls.getWidth(LayoutCoordinatesCalls.getSize(layoutCoordinates)));
        return Unit.INSTANCE;
    }

    /**
     * Replay entry for CardItem with the force bit 1 added to the recorded flags.
     */
    private static final Unit CardItemWithFlags(UiCard card, long currentTime, Modifier modifier, int changed, int defaults, Composer composer, int recomposeChanged) {
        CardItem(card, currentTime, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Card face scaled to the stored width: a top-start box with the card image behind a column,
     * which holds a row with the circular profile image followed by the CardInfoContainer. Every
     * padding and size here is derived from pxToDp of cardWidth.
     */
    private static final void CardItemContent(UiCard card, int cardWidth, Composer composer, int changed) {
        int dirty = changed;
        Composer contentComposer = composer.startRestartGroup(-2083813855);
        if ((changed & 6) == 0) {
            dirty = (contentComposer.changedInstance(card) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= contentComposer.changed(cardWidth) ? 32 : 16;
        }
        // Two slots, card (bits 1-3) and cardWidth (bits 4-6); 18 means both are unchanged.
        if ((dirty & 0x13) == 18 && contentComposer.getSkipping()) {
            contentComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2083813855, dirty, -1, "com.melnenix.features.profile.mycards.presentation.CardItemContent (MyCardsScreen.kt:252)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
            CompositionLocalMap boxLocalMap = contentComposer.getCurrentCompositionLocalMap();
            // The box has no modifier of its own; its children are stacked in order, so the column
            // is drawn over the image.
            Modifier boxModifier = ComposedModifierKt.materializeModifier(contentComposer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxConstructor = node.getConstructor();
            if (contentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            contentComposer.startReusableNode();
            if (contentComposer.getInserting()) {
                contentComposer.createNode(boxConstructor);
            } else {
                contentComposer.useNode();
            }
            Composer boxUpdater = UpdaterCalls.Updater(contentComposer);
            UpdaterCalls.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            UpdaterCalls.set(boxUpdater, boxModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Background card image loaded from getImageUrl with no content description, filling
            // the box.
            SingletonAsyncImageCalls.AsyncImage(card.getImageUrl(), null, SizeCalls.fillMaxSize(companion, 0.0F, 1, null), null, null, null, null, 0.0F, null, 0, false, null, contentComposer,
                    432, 0, 4088);
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), contentComposer, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
            CompositionLocalMap columnLocalMap = contentComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(contentComposer, companion);
            Function0 columnConstructor = node.getConstructor();
            if (contentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            contentComposer.startReusableNode();
            if (contentComposer.getInserting()) {
                contentComposer.createNode(columnConstructor);
            } else {
                contentComposer.useNode();
            }
            Composer columnUpdater = UpdaterCalls.Updater(contentComposer);
            UpdaterCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            UpdaterCalls.set(columnUpdater, columnModifier, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            CardStyle style = card.getStyle();
            androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement;
            // The avatar row's horizontal arrangement follows the style (start, center or end);
            // any other value throws NoWhenBranchMatchedException.
            switch (style) {
                case START:
                    horizontalArrangement = arrangement.getStart();
                    break;
                case CENTER:
                    horizontalArrangement = arrangement.getCenter();
                    break;
                case END:
                    horizontalArrangement = arrangement.getEnd();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Row padding is width/20 on both sides and width/10 on top, all taken from pxToDp of
            // cardWidth. For example, a value of 340 gives 17 dp at the sides and 34 dp on top.
            Modifier rowModifier = PaddingCalls.padding(PaddingCalls.padding(SizeCalls.fillMaxWidth(companion, 0.0F, 1, null), DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 20), 0.0F, 2,
                    null), 0.0F, DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 10), 0.0F, 0.0F, 13, null);
            MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(horizontalArrangement, centerVertically, contentComposer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
            CompositionLocalMap rowLocalMap = contentComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(contentComposer, rowModifier);
            Function0 rowConstructor = node.getConstructor();
            if (contentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            contentComposer.startReusableNode();
            if (contentComposer.getInserting()) {
                contentComposer.createNode(rowConstructor);
            } else {
                contentComposer.useNode();
            }
            Composer rowUpdater = UpdaterCalls.Updater(contentComposer);
            UpdaterCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            UpdaterCalls.set(rowUpdater, rowMaterialized, node.getSetModifier());
            androidx.compose.foundation.layout.RowScopeInstance rowScope = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
            // Profile image from getProfileImageUrl, using getProfileName as its description, in a
            // width/4 square clipped to a circle; for example, 340 gives 85 dp.
            SingletonAsyncImageCalls.AsyncImage(card.getProfileImageUrl(), card.getProfileName(), androidx.compose.ui.draw.ClipKt.clip(SizeCalls.size(companion, DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 4)), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()),
                    null, null, null, null, 0.0F, null, 0, false, null, contentComposer, 0, 0, 4088);
            // Closes the row before the info container, so the container becomes the column's
            // second child rather than part of the row.
            contentComposer.endNode();
            // The container gets horizontal padding of width/20.4, vertical padding of width/65
            // and a text height of width/6; for example, 340 gives about 16.7, 5.2 and 56.7 dp.
            // 0x6000 marks the modifier slot as already known, so CardInfoContainer neither
            // compares it nor treats it as changed.
            CardInfoContainer(card, DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 20.4F), DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 65),
                    DpCalls.Dp(DimensionsKt.pxToDp(DimensionsKt.px(cardWidth), contentComposer, 0) / 6), companion, contentComposer, dirty & 0xe | 0x6000, 0);
            // Closes the column and then the box, in reverse order of opening.
            contentComposer.endNode();
            contentComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = contentComposer.endRestartGroup();
        if (recomposeScope != null) {
            // The replay entry receives the card and the width that was passed in and calls again
            // with the force bit set.
            recomposeScope.updateScope((composerArg, changedArg) -> CardItemContentWithFlags(card, cardWidth, changed, composerArg, changedArg));
        }
    }

    private static final Unit CardItemContentWithFlags(UiCard card, int cardWidth, int changed, Composer composer, int recomposeChanged) {
        CardItemContent(card, cardWidth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
