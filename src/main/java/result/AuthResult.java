package result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of an auth operation: either an Error carrying a message or a Success carrying data.
 */
public interface AuthResult {

    final class Error implements AuthResult {
        private final ErrorMessage error;

        public Error(ErrorMessage error) {
            // Rejects a null error up front, so hashCode can call error.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public final ErrorMessage component1() {
            return this.error;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Error)) {
                return false;
            } else {
                AuthResult.Error otherError = (AuthResult.Error)other;
                // Two errors are equal when their messages are equal, whatever their identity.
                return Intrinsics.areEqual(this.error, otherError.error);
            }
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return (new StringBuilder()).append("Error(error=").append(this.error).append(')').toString();
        }
    }

    final class Success implements AuthResult {
        /**
         * May be null, unlike the error in Error.
         */
        private final Object data;

        public Success(Object data) {
            this.data = data;
        }

        public final Object component1() {
            return this.data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                AuthResult.Success otherSuccess = (AuthResult.Success)other;
                // Equality compares payloads, so two Success values with equal data are
                // interchangeable.
                return Intrinsics.areEqual(this.data, otherSuccess.data);
            }
        }

        public int hashCode() {
            // A null payload hashes to 0, matching equals, which treats two null payloads as
            // equal.
            return this.data == null ? 0 : this.data.hashCode();
        }

        public String toString() {
            return (new StringBuilder()).append("Success(data=").append(this.data).append(')').toString();
        }
    }
}
