package result;

import common.NoData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class ResultMappingKt {
    // Keeps errors as they are and replaces any success data with an empty value.
    public static final AuthResult discardSuccessData(AuthResult result) {
        // A null result fails here rather than falling through to the type checks.
        Intrinsics.checkNotNullParameter(result, "<this>");
        AuthResult mapped;
        // An error is rebuilt around the same message, so the caller gets an equal but new
        // instance.
        if (result instanceof AuthResult.Error) {
            mapped = (AuthResult)(new AuthResult.Error(((AuthResult.Error)result).component1()));
        } else {
            if (!(result instanceof AuthResult.Success)) {
                // Only Error and Success are handled; any other AuthResult implementation throws.
                throw new NoWhenBranchMatchedException();
            }

            ((AuthResult.Success)result).component1();
            // The original payload is read but discarded; every success maps to NoData.INSTANCE.
            mapped = (AuthResult)(new AuthResult.Success(NoData.INSTANCE));
        }

        return mapped;
    }
}
