package result;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class ResultMappingKt {
    // Keeps errors as they are and replaces any success data with an empty value.
    public static final AuthResult<Unit> discardSuccessData(AuthResult<?> result) {
        // A null result fails here rather than falling through to the type checks.
        Intrinsics.checkNotNullParameter(result, "<this>");
        AuthResult<Unit> mapped;
        // An error is rebuilt around the same message, so the caller gets an equal but new
        // instance.
        if (result instanceof AuthResult.ErrorResult) {
            mapped = new AuthResult.ErrorResult<>(((AuthResult.ErrorResult<?>)result).component1());
        } else {
            if (!(result instanceof AuthResult.SuccessResult)) {
                // Only ErrorResult and SuccessResult are handled; any other AuthResult implementation throws.
                throw new NoWhenBranchMatchedException();
            }

            ((AuthResult.SuccessResult<?>)result).component1();
            // The original payload is read but discarded; every success maps to Unit.INSTANCE.
            mapped = new AuthResult.SuccessResult<>(Unit.INSTANCE);
        }

        return mapped;
    }
}
