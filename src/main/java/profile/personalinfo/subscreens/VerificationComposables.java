/*
 * Holds one composable lambda, built once from TextButtonLambda under key 1669339497, which the
 * save button uses as its content.
 */
package profile.personalinfo.subscreens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class VerificationComposables {
    public static final VerificationComposables Instance = new VerificationComposables();
    private static Function3 textButtonLambda = ComposableLambdaKt.composableLambdaInstance(1669339497, false, TextButtonLambda.Instance);

    public final Function3 getTextButtonLambda() {
        return textButtonLambda;
    }
}
