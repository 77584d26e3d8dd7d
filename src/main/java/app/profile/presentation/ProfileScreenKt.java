/*
 * Builds the profile screen in Jetpack Compose. ProfileRoot resolves the ProfileViewModel, from
 * Koin when none is passed, and hands launchEffectOnStart a block that calls loadProfile. It
 * routes the view model's one-shot events through handleEvent, installs a top app bar into the
 * ScaffoldState, and passes the collected ProfileState and the view model's onAction to
 * ProfileScreen. ProfileScreen draws a LazyColumn whose rows come from buildProfileList: a header
 * row, a dashboard row and ten rows of shared item content. Each composable computes change flags,
 * skips when nothing changed, and registers a lambda that re-enters it with the force bit set.
 */
package app.profile.presentation;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.dashboard.Destination2;
import app.navigation.ComposeRoute;
import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;
import app.scaffold.ScaffoldState;

import com.melnenix.core.presentation.composeEntry.TransparentComposeEntryActivity;

import designsystem.theme.ColorPalette;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.flow.Flow;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import app.compose.BackgroundCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.LazyListScopeCalls;
import app.compose.AppBarCalls;
import app.compose.BorderCalls;
import app.compose.TopAppBarDefaultsCalls;

public abstract class ProfileScreenKt {
    /**
     * These access$ bridges let lambdas and sibling classes such as ProfileTopBarTitle reach the
     * private functions below; each one only forwards its arguments.
     */
    public static Unit access$ProfileRoot$lambda$0(ScaffoldState scaffoldState, Function1 onNavigate, ProfileViewModel viewModel, int changed, int defaults, Composer composer, int flags) {
        return ProfileRoot$lambda$0(scaffoldState, onNavigate, viewModel, changed, defaults, composer, flags);
    }

    public static Unit access$PostPlaceholder$lambda$3(int changed, Composer composer, int flags) {
        return PostPlaceholder$lambda$3(changed, composer, flags);
    }

    public static Unit access$ProfileScreen$lambda$2(ProfileState state, Function1 action, int changed, Composer composer, int flags) {
        return ProfileScreen$lambda$2(state, action, changed, composer, flags);
    }

    public static Unit access$handleEvent(Function1 onNavigate, Context context, ProfileEvent event) {
        return handleEvent(onNavigate, context, event);
    }

    public static Unit access$buildProfileList(ProfileState state, Function1 action, LazyListScope $this$LazyColumn) {
        return buildProfileList(state, action, $this$LazyColumn);
    }

    /**
     * Draws a full-width box 250 dp tall with a 1 dp border in swatch 14 and the word Post
     * centered inside it. It takes no arguments, so changed == 0 with a skipping composer is
     * enough to skip it.
     */
    private static final void PostPlaceholder(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1796652541);
        if (changed == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1796652541, changed, -1,
                        "com.melnenix.features.profile.main.presentation.PostPlaceholder (ProfileScreen.kt:167)");
            }
            Modifier modifier = BorderCalls.border(SizeCalls.height(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), DpCalls.Dp(250)), DpCalls.Dp(1), ColorPalette.getSwatch14(), null, 4, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The key hash, the composition local map and the materialized modifier are read
            // before the node is emitted, because they are written into that node right
            // afterwards.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // A null applier means there is no node tree to attach to, so invalidApplier handles
            // that case before any node is created.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On the first composition a new layout node is created; on later passes the existing
            // node at this position is reused and only its properties are updated below.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when it differs from the remembered
            // one, which avoids a redundant set on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialized, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            TextCalls.Text("Post", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 6, 0,
                    131070);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endScope = restartComposer.endRestartGroup();
        if (endScope != null) {
            // The restart lambda captures the original changed value; PostPlaceholder$lambda$3
            // adds the force bit before re-entering.
            endScope.updateScope((restart, flags) -> access$PostPlaceholder$lambda$3(changed, restart, flags));
        }
    }

    private static final Unit PostPlaceholder$lambda$3(int changed, Composer composer, int flags) {
        PostPlaceholder(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Composable entry for the screen. defaults carries one bit per optional parameter: 1 for
     * scaffoldState, 2 for onNavigate and 4 for viewModel. A set bit marks that argument's change
     * field as fixed instead of comparing the argument.
     */
    public static final void ProfileRoot(ScaffoldState scaffoldState, Function1 onNavigate, ProfileViewModel viewModel, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Composer restartComposer = composer.startRestartGroup(-1317477610);
        // Each parameter owns a three-bit field in dirty above the force bit at bit 0:
        // scaffoldState at 0x6, onNavigate at 0x30 and viewModel at 0x380. Within a field, 2, 16
        // or 128 means unchanged and 4, 32 or 256 means changed; a field is filled in only when
        // the caller left it empty.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(scaffoldState) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(onNavigate) ? 32 : 16;
        }
        ProfileViewModel resolvedViewModel;
        // An omitted viewModel is counted as unchanged here because the real instance is resolved
        // further down, inside the defaults block.
        if ((changed & 0x180) == 0) {
            int viewModelFlags;
            if ((defaults & 4) == 0) {
                resolvedViewModel = viewModel;
                if (restartComposer.changed(viewModel)) {
                    viewModelFlags = 256;
                } else {
                    viewModelFlags = 128;
                }
            } else {
                resolvedViewModel = viewModel;
                viewModelFlags = 128;
            }
            dirty |= viewModelFlags;
        } else {
            resolvedViewModel = viewModel;
        }
        // Skip test: 0x93 masks the force bit plus the low bit of each field, and 146 is 2|16|128.
        // Example: if all three arguments are unchanged, dirty gives 146 and the body is skipped
        // while skipping is allowed. A new scaffoldState contributes 4 instead of 2, the masked
        // value becomes 144, and the body runs.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // startDefaults and endDefaults bracket the default-value computation, so a restart
            // can skip it and keep the earlier result.
            restartComposer.startDefaults();
            // A forced restart with valid defaults reuses the values from the previous pass. The
            // viewModel field is cleared so the passed-back instance carries no change information
            // from this pass.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else if ((defaults & 4) != 0) {
                // No view model passed in: resolve it through Koin
                restartComposer.startReplaceableGroup(-1614864554);
                // Without a LocalViewModelStoreOwner there is no ViewModelStore to hold the view
                // model, so the call fails with IllegalStateException.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = CreationExtrasExtKt.defaultExtras(owner);
                Scope scope = KoinApplicationKt.currentKoinScope(restartComposer, 0);
                // Koin looks up or creates ProfileViewModel in the owner's store, using the
                // current Koin scope and default creation extras, so the same owner yields the
                // same instance across recompositions.
                ViewModel resolved = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), owner.getViewModelStore(), null, extras,
                        null, scope, null);
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (ProfileViewModel) resolved;
                dirty &= ~0x380;
            }
            ProfileViewModel vm = resolvedViewModel;
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1317477610, dirty, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileRoot (ProfileScreen.kt:60)");
            }
            // The Android Context is read here because handleEvent needs it to show toasts and
            // start activities.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            State state = vm.getState();
            restartComposer.startReplaceGroup(-1881597290);
            // The start block captures vm and is remembered per view model, so a different vm
            // rebuilds it.
            boolean startInvalid = restartComposer.changed(vm);
            Object startBlock = restartComposer.rememberedValue();
            if (startInvalid || startBlock == Composer.Companion.getEmpty()) {
                startBlock = (Function0) () -> ProfileRoot$lambda$start(vm);
                restartComposer.updateRememberedValue(startBlock);
            }
            Function0 onStart = (Function0) startBlock;
            restartComposer.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, restartComposer, 0);
            Flow events = vm.getEvents();
            restartComposer.startReplaceGroup(-1881594535);
            // onNavigate's change is read from its dirty field instead of calling changed again.
            // The non-short-circuit | makes sure changed(context) still runs on every pass, which
            // keeps the composer's slots in step.
            boolean eventInvalid = (dirty & 0x70) == 32 | restartComposer.changed(context);
            Object eventBlock = restartComposer.rememberedValue();
            if (eventInvalid || eventBlock == Composer.Companion.getEmpty()) {
                // The handler captures onNavigate and context, so it is rebuilt whenever either of
                // them changes; every event from vm.getEvents goes through handleEvent.
                eventBlock = (Function1) event -> access$handleEvent(onNavigate, context, (ProfileEvent) event);
                restartComposer.updateRememberedValue(eventBlock);
            }
            Function1 onEvent = (Function1) eventBlock;
            restartComposer.endReplaceGroup();
            ObserveAsEventsKt.ObserveAsEvents(events, null, null, onEvent, restartComposer, 0, 6);
            // The top bar reaches ScaffoldState as a remembered composable lambda with a fixed
            // key, so it is not recreated on each pass; its title and navigation icon read state
            // and vm through ProfileTopBarTitle and ProfileTopBarNavigationIcon. In the flags
            // passed to initState, dirty << 21 & 0x1c00000 moves scaffoldState's change field from
            // 0xE into the 0x1C00000 slot, and 6 marks the first argument as static.
            scaffoldState.initState(ComposableLambdaKt.rememberComposableLambda(-48675636, true, new Function2() {
                public final void invoke(Composer topBarComposer, int topBarChanged) {
                    if ((topBarChanged & 3) == 2 && topBarComposer.getSkipping()) {
                        topBarComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-48675636, topBarChanged, -1,
                                    "com.melnenix.features.profile.main.presentation.ProfileRoot.<anonymous> (ProfileScreen.kt:85)");
                        }
                        TopAppBarDefaults appBarDefaults = TopAppBarDefaults.INSTANCE;
                        long containerColor = ColorPalette.getSwatch30();
                        long titleColor = ColorPalette.getSwatch26();
                        // Three colors come from the palette; mask 18 sets the bits of the second
                        // and fifth color parameters, so the zeros passed in those positions are
                        // replaced by defaults.
                        TopAppBarColors colors = TopAppBarDefaultsCalls.topAppBarColors(containerColor, 0L, ColorPalette.getSwatch01(), titleColor, 0L, topBarComposer, TopAppBarDefaults.$stable << 15, 18);
                        AppBarCalls.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1039316336, true, new ProfileTopBarTitle(state), topBarComposer, 54), null,
                                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1530808722, true, new ProfileTopBarNavigationIcon(vm), topBarComposer, 54), null, 0.0F, null, colors, null, topBarComposer,
                                390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), null, null, null, 0, 0L, 0L, restartComposer, dirty << 21 & 0x1c00000 | 6, 126);
            // The State value is read here, in ProfileRoot's own scope, so a new ProfileState
            // recomposes ProfileRoot and reaches ProfileScreen as an argument.
            ProfileState profileState = collectProfileState(state);
            restartComposer.startReplaceGroup(-1881544241);
            resolvedViewModel = vm;
            // onAction is wrapped in a function reference bound to the current vm and remembered
            // per vm. ProfileScreen therefore gets the same action object across passes and can
            // skip when the state is unchanged.
            boolean actionInvalid = restartComposer.changed(resolvedViewModel);
            Object actionBlock = restartComposer.rememberedValue();
            if (actionInvalid || actionBlock == Composer.Companion.getEmpty()) {
                final class OnActionReference extends FunctionReferenceImpl implements Function1 {
                    OnActionReference(Object receiver) {
                        super(1, receiver, ProfileViewModel.class, "onAction",
                                "onAction(Lcom/melnenix/features/profile/main/presentation/ProfileAction;)V", 0);
                    }

                    /**
                     * Forwards each action to the bound view model's onAction; the check rejects a
                     * null action.
                     */
                    public final void invoke(ProfileAction p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((ProfileViewModel) this.receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object action) {
                        invoke((ProfileAction) action);
                        return Unit.INSTANCE;
                    }
                }
                actionBlock = new OnActionReference(resolvedViewModel);
                restartComposer.updateRememberedValue(actionBlock);
            }
            KFunction onAction = (KFunction) actionBlock;
            restartComposer.endReplaceGroup();
            ProfileScreen(profileState, (Function1) onAction, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda passes back resolvedViewModel rather than the original argument. A
        // restart after Koin resolution takes the defaults-skipping path and reuses that instance
        // instead of resolving again.
        ScopeUpdateScope endScope = restartComposer.endRestartGroup();
        if (endScope != null) {
            ProfileViewModel restartViewModel = resolvedViewModel;
            endScope.updateScope((restart, flags) -> access$ProfileRoot$lambda$0(scaffoldState, onNavigate, restartViewModel, changed, defaults, restart, flags));
        }
    }

    /**
     * Reads the current value of the view model's State; the cast assumes that value is always a
     * ProfileState.
     */
    private static final ProfileState collectProfileState(State state) {
        return (ProfileState) state.getValue();
    }

    /**
     * Runs through launchEffectOnStart and asks the view model to load the profile.
     */
    private static final Unit ProfileRoot$lambda$start(ProfileViewModel viewModel) {
        viewModel.loadProfile();
        return Unit.INSTANCE;
    }

    /**
     * Maps each ProfileEvent to a side effect. NavigateUp, and Navigate with a non-ComposeRoute
     * destination, go to onNavigate as NavEvent values. A ComposeRoute destination instead starts
     * TransparentComposeEntryActivity with an intent built for it, and ShowToast shows a toast.
     * Any other event type throws NoWhenBranchMatchedException.
     */
    private static final Unit handleEvent(Function1 onNavigate, Context context, ProfileEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (Intrinsics.areEqual(event, ProfileEvent.NavigateUp.INSTANCE)) {
            onNavigate.invoke(NavEvent.NavigateUp.instance);
        } else if (event instanceof ProfileEvent.Navigate) {
            ProfileEvent.Navigate navigate = (ProfileEvent.Navigate) event;
            if (navigate.getDestination() instanceof ComposeRoute) {
                context.startActivity(TransparentComposeEntryActivity.Companion.createIntent(context, navigate.getDestination()));
            } else {
                onNavigate.invoke(new NavEvent.Navigate(navigate.getDestination()));
            }
        } else {
            if (!(event instanceof ProfileEvent.ShowToast)) {
                throw new NoWhenBranchMatchedException();
            }
            showToast(context, ((ProfileEvent.ShowToast) event).getMessage());
        }
        return Unit.INSTANCE;
    }

    private static final Unit ProfileRoot$lambda$0(ScaffoldState scaffoldState, Function1 onNavigate, ProfileViewModel viewModel, int changed, int defaults, Composer composer, int flags) {
        // Restart entry: changed | 1 sets the force bit, so the next ProfileRoot pass runs its
        // body instead of skipping and takes the path that keeps earlier defaults.
        ProfileRoot(scaffoldState, onNavigate, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Stateless part of the screen: it draws the list from state and sends user actions through
     * action, so it works with any state and handler.
     */
    public static final void ProfileScreen(ProfileState state, Function1 action, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer restartComposer = composer.startRestartGroup(-995068662);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(action) ? 32 : 16;
        }
        // 0x13 masks the force bit and the low bits of both fields, and 18 is 2|16, meaning state
        // and action are both unchanged. Because changed(state) uses ProfileState.equals, a new
        // but equal state still counts as unchanged and the list is skipped.
        if ((dirty & 0x13) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-995068662, dirty, -1,
                        "com.melnenix.features.profile.main.presentation.ProfileScreen (ProfileScreen.kt:126)");
            }
            // The column fills the available height on the swatch 11 background.
            Modifier modifier = SizeCalls.fillMaxHeight(BackgroundCalls.background(Modifier.Companion, ColorPalette.getSwatch11(), null, 2, null), 0.0F, 1, null);
            restartComposer.startReplaceGroup(-360106116);
            // The content lambda captures both state and action, so it is rebuilt when either of
            // them differs.
            boolean contentInvalid = restartComposer.changed(state) | (dirty & 0x70) == 32;
            Object contentBlock = restartComposer.rememberedValue();
            if (contentInvalid || contentBlock == Composer.Companion.getEmpty()) {
                contentBlock = (Function1) listScope -> access$buildProfileList(state, action, (LazyListScope) listScope);
                restartComposer.updateRememberedValue(contentBlock);
            }
            Function1 content = (Function1) contentBlock;
            restartComposer.endReplaceGroup();
            LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, content, restartComposer, 0, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endScope = restartComposer.endRestartGroup();
        if (endScope != null) {
            endScope.updateScope((restart, flags) -> access$ProfileScreen$lambda$2(state, action, changed, restart, flags));
        }
    }

    /**
     * Declares the rows in order: header, dashboard, then ten rows that all use the same item
     * content from ProfileComposables. The count of ten is fixed and does not depend on state. The
     * header and dashboard lambdas use the same keys that their classes pass to traceEventStart.
     */
    private static final Unit buildProfileList(ProfileState state, Function1 action, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        LazyListScopeCalls.item($this$LazyColumn, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(1932176798, true, new ProfileHeaderItem(state)), 3, null);
        LazyListScopeCalls.item($this$LazyColumn, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(2106424149, true, new ProfileDashboardItem(state, action)), 3, null);
        LazyListScopeCalls.items($this$LazyColumn, 10, null, null, ProfileComposables.INSTANCE.getItemContent(), 6, null);
        return Unit.INSTANCE;
    }

    private static final Unit ProfileScreen$lambda$2(ProfileState state, Function1 action, int changed, Composer composer, int flags) {
        ProfileScreen(state, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void access$PostPlaceholder(Composer composer, int changed) {
        PostPlaceholder(composer, changed);
    }

    public static final ProfileState access$collectProfileState(State state) {
        return collectProfileState(state);
    }

    /**
     * Shows message as a toast with duration 1, the long duration. String.valueOf gives the text
     * "null" when message is null, and otherwise whatever message's toString returns.
     */
    private static final void showToast(Context context, Destination2 message) {
        Toast.makeText(context, String.valueOf(message), 1).show();
    }
}
