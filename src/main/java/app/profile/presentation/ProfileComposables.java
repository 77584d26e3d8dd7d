/*
 * Builds two composable lambdas once, when the class loads, and hands out the same instances
 * through its getters. One wraps ProfileIconContent and the other wraps ProfileItemContent, and
 * each key matches the one its body passes to traceEventStart.
 */
package app.profile.presentation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function4;

public final class ProfileComposables {

    public static final ProfileComposables INSTANCE = new ProfileComposables();

    private static Function2 iconContent = ComposableLambdaKt.composableLambdaInstance(-337245905, false, ProfileIconContent.INSTANCE);

    private static Function4 itemContent = ComposableLambdaKt.composableLambdaInstance(1061125991, false, ProfileItemContent.INSTANCE);

    public final Function2 getIconContent() {
        return iconContent;
    }

    public final Function4 getItemContent() {
        return itemContent;
    }
}
