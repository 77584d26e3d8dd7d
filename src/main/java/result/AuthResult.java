/*
 * Wraps the outcome of an auth call as either an ErrorResult holding a non-null ErrorMessage or a
 * SuccessResult holding optional data of type T, and each compares by its single field.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of an auth operation: either an ErrorResult carrying a message or a SuccessResult carrying data.
 */
public sealed interface AuthResult<T> {

    final class ErrorResult<T> implements AuthResult<T> {
        private final ErrorMessage error;

        public ErrorResult(ErrorMessage error) {
            // Rejects null at construction, so getError and hashCode never see a null error.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        /**
         * component1 and getError return the same field, which supports both positional
         * destructuring and property access.
         */
        public final ErrorMessage component1() {
            return this.error;
        }

        public final ErrorMessage getError() {
            return this.error;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ErrorResult)) {
                return false;
            } else {
                // The type argument is not checked, so ErrorResult<String> and
                // ErrorResult<Integer> holding equal errors are equal.
                AuthResult.ErrorResult<?> otherError = (AuthResult.ErrorResult<?>)other;
                return Intrinsics.areEqual(this.error, otherError.error);
            }
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return (new StringBuilder()).append("ErrorResult(error=").append(this.error).append(')').toString();
        }
    }

    final class SuccessResult<T> implements AuthResult<T> {
        /**
         * May be null, unlike the error in ErrorResult.
         */
        private final T data;

        public SuccessResult(T data) {
            this.data = data;
        }

        public final T component1() {
            return this.data;
        }

        public final T getData() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SuccessResult)) {
                return false;
            } else {
                AuthResult.SuccessResult<?> otherSuccess = (AuthResult.SuccessResult<?>)other;
                return Intrinsics.areEqual(this.data, otherSuccess.data);
            }
        }

        public int hashCode() {
            // Null data hashes to 0, which matches areEqual in equals, where two null payloads
            // count as equal.
            return this.data == null ? 0 : this.data.hashCode();
        }

        public String toString() {
            // Null data prints as SuccessResult(data=null).
            return (new StringBuilder()).append("SuccessResult(data=").append(this.data).append(')').toString();
        }
    }
}
