/*
 * Defines the error values an auth flow can report, split into credential, file and network
 * families that all expose getMessage through ErrorMessage. Each family is an abstract base
 * holding the message string, and every concrete error is a final nested class. All but two are
 * stateless singletons reached through INSTANCE, equal only to their own type and hashed to a
 * fixed constant; MsalErrorMessage and BadResponseError carry data and compare by value. Callers
 * match on the concrete class, read getMessage for text, and use toString for a debug label that
 * does not always equal the message.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public interface AuthError extends ErrorMessage {

    /**
     * Base for credential failures; it stores the text that getMessage returns, which subclasses
     * pass in through super and never change afterwards.
     */
    public abstract static class CredentialError implements AuthError {
        private final String message;

        /**
         * Private, so only classes nested inside AuthError can extend this family; outside code
         * cannot add new credential errors.
         */
        private CredentialError(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * Singleton: the constructor is private and the class is final, so INSTANCE is the only
         * object of this type, and callers use it instead of creating new ones.
         */
        public static final class GoogleIdTokenParsingError extends CredentialError {
            public static final GoogleIdTokenParsingError INSTANCE = new GoogleIdTokenParsingError();

            private GoogleIdTokenParsingError() {
                super("GoogleIdTokenParsingException");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                // Equality is by type alone; since INSTANCE is the only instance, this behaves
                // like identity.
                return other instanceof GoogleIdTokenParsingError;
            }

            @Override
            public int hashCode() {
                // A fixed constant is consistent with the type-only equals above, because every
                // equal object returns the same value.
                return -884758140;
            }

            @Override
            public String toString() {
                return "GoogleIdTokenParsingException";
            }
        }

        /**
         * Credential error wrapping free-form text; unlike the singletons, each instance holds its
         * own text, and two instances are equal when that text matches.
         */
        public static final class MsalErrorMessage extends CredentialError {
            private final String msalError;

            public MsalErrorMessage(String error) {
                // Java requires super to run first, so the string reaches the base class before
                // the null check on the next line; a null argument still makes the constructor
                // throw, so no instance with a null message is ever returned.
                super(error);
                Intrinsics.checkNotNullParameter(error, "msalError");
                this.msalError = error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof MsalErrorMessage)) return false;

                MsalErrorMessage otherMsg = (MsalErrorMessage) other;
                // Null-aware comparison of the wrapped text; for example, two instances built from
                // "timeout" are equal, while one built from "Timeout" is not.
                return Intrinsics.areEqual(msalError, otherMsg.msalError);
            }

            @Override
            public int hashCode() {
                // Derived from the same field that equals compares, so equal instances hash alike;
                // msalError is non-null once construction succeeds.
                return msalError.hashCode();
            }

            @Override
            public String toString() {
                // Debug label that embeds the text; getMessage returns the bare text without this
                // wrapper.
                return "MSALErrorMessage(msalError=" + msalError + ")";
            }
        }

        /**
         * Shares the message and toString "Unknown" with NetworkError.UnknownNetworkError, yet the
         * two are never equal because each equals checks its own type; compare by class, not by
         * text, to tell them apart.
         */
        public static final class UnknownCredentialError extends CredentialError {
            public static final UnknownCredentialError INSTANCE = new UnknownCredentialError();

            private UnknownCredentialError() {
                super("Unknown");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof UnknownCredentialError;
            }

            @Override
            public int hashCode() {
                return -657768694;
            }

            @Override
            public String toString() {
                return "Unknown";
            }
        }

        public static final class MsalUserNotFoundError extends CredentialError {
            public static final MsalUserNotFoundError INSTANCE = new MsalUserNotFoundError();

            private MsalUserNotFoundError() {
                // This message differs from toString, which returns "MSALUserNotFoundException",
                // so code that logs toString and code that shows getMessage print different
                // strings.
                super("Could not match user email with MSAL loaded accounts");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof MsalUserNotFoundError;
            }

            @Override
            public int hashCode() {
                return -52340956;
            }

            @Override
            public String toString() {
                return "MSALUserNotFoundException";
            }
        }

        public static final class NullActivityError extends CredentialError {
            public static final NullActivityError INSTANCE = new NullActivityError();

            private NullActivityError() {
                super("NullActivity");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof NullActivityError;
            }

            @Override
            public int hashCode() {
                return 1818479350;
            }

            @Override
            public String toString() {
                return "NullActivity";
            }
        }

        public static final class GetCredentialError extends CredentialError {
            public static final GetCredentialError INSTANCE = new GetCredentialError();

            private GetCredentialError() {
                super("GetCredentialException");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof GetCredentialError;
            }

            @Override
            public int hashCode() {
                return 1897065410;
            }

            @Override
            public String toString() {
                return "GetCredentialException";
            }
        }

        /**
         * Last credential singleton; like its siblings it has no field beyond the inherited
         * message, so all of its state is fixed when INSTANCE is created.
         */
        public static final class ClientEmptyError extends CredentialError {
            public static final ClientEmptyError INSTANCE = new ClientEmptyError();

            private ClientEmptyError() {
                super("ClientEmpty");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof ClientEmptyError;
            }

            @Override
            public int hashCode() {
                return -2022540542;
            }

            @Override
            public String toString() {
                return "ClientEmpty";
            }
        }
    }

    /**
     * Base for file-access failures, built the same way as CredentialError: a private constructor
     * limits subclasses to nested ones, and the stored text is what getMessage returns.
     */
    public abstract static class FileError implements AuthError {
        private final String message;

        private FileError(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return this.message;
        }

        /**
         * The only FileError subtype shown; it is a singleton compared by type, like the
         * credential singletons.
         */
        public static final class CouldNotObtainFileError extends FileError {
            public static final CouldNotObtainFileError INSTANCE = new CouldNotObtainFileError();

            private CouldNotObtainFileError() {
                super("CouldNotObtainFile");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof CouldNotObtainFileError;
            }

            @Override
            public int hashCode() {
                return 1357951646;
            }

            @Override
            public String toString() {
                return "CouldNotObtainFile";
            }
        }
    }


    /**
     * Base for network failures; apart from BadResponseError, each subtype is a stateless
     * singleton, so only BadResponseError can carry a status code.
     */
    public abstract static class NetworkError implements AuthError {
        private final String message;

        private NetworkError(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return this.message;
        }

        /**
         * Holds a message and an integer code; equality and hashing depend on both, so the same
         * text with different codes gives distinct errors.
         */
        public static final class BadResponseError extends NetworkError {
            private final String errorMessage;
            private final int code;

            public BadResponseError(String message, int code) {
                // The text is stored twice, in the base class through super and in errorMessage
                // below, and both hold the same reference; as in MsalErrorMessage, the null check
                // runs only after super returns.
                super(message);
                Intrinsics.checkNotNullParameter(message, "errorMsg");
                this.errorMessage = message;
                this.code = code;
            }

            /**
             * Reads the subclass copy; since it is the same string that was passed to super, the
             * result matches the base implementation.
             */
            @Override
            public String getMessage() {
                return this.errorMessage;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BadResponseError)) return false;

                BadResponseError otherBadResponse = (BadResponseError) other;
                if (!Intrinsics.areEqual(this.errorMessage, otherBadResponse.errorMessage)) return false;
                // Both parts must match: ("Not Found", 404) equals another ("Not Found", 404) but
                // not ("Not Found", 500).
                return this.code == otherBadResponse.code;
            }

            @Override
            public int hashCode() {
                // Combines both fields with the usual 31 multiplier; Integer.hashCode(code) is the
                // code itself, so message "a" (hash 97) with code 404 gives 97 * 31 + 404 = 3411.
                return errorMessage.hashCode() * 31 + Integer.hashCode(code);
            }

            @Override
            public String toString() {
                return "BadResponse(errorMsg=" + errorMessage + ", code=" + code + ")";
            }
        }

        /**
         * Network counterpart of UnknownCredentialError, with the same text but a different type,
         * so the two are never equal.
         */
        public static final class UnknownNetworkError extends NetworkError {
            public static final UnknownNetworkError INSTANCE = new UnknownNetworkError();

            private UnknownNetworkError() {
                super("Unknown");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof UnknownNetworkError;
            }

            @Override
            public int hashCode() {
                return -296054897;
            }

            @Override
            public String toString() {
                return "Unknown";
            }
        }

        public static final class UnauthorizedError extends NetworkError {
            public static final UnauthorizedError INSTANCE = new UnauthorizedError();

            private UnauthorizedError() {
                super("Unauthorized");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof UnauthorizedError;
            }

            @Override
            public int hashCode() {
                return 1812052175;
            }

            @Override
            public String toString() {
                return "Unauthorized";
            }
        }

        /**
         * Stateless singleton that carries no code or retry detail, so callers can branch only on
         * its type.
         */
        public static final class TooManyRequestsError extends NetworkError {
            public static final TooManyRequestsError INSTANCE = new TooManyRequestsError();

            private TooManyRequestsError() {
                super("TooManyRequests");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof TooManyRequestsError;
            }

            @Override
            public int hashCode() {
                return -721321732;
            }

            @Override
            public String toString() {
                return "TooManyRequests";
            }
        }

        public static final class VersionRequirementError extends NetworkError {
            public static final VersionRequirementError INSTANCE = new VersionRequirementError();

            private VersionRequirementError() {
                super("VersionRequirement");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof VersionRequirementError;
            }

            @Override
            public int hashCode() {
                return -1851244570;
            }

            @Override
            public String toString() {
                return "VersionRequirement";
            }
        }

        /**
         * Belongs to the network family, so callers that group errors by NetworkError also catch
         * this serialization case.
         */
        public static final class SerializationError extends NetworkError {
            public static final SerializationError INSTANCE = new SerializationError();

            private SerializationError() {
                super("Serialization");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof SerializationError;
            }

            @Override
            public int hashCode() {
                return -806516875;
            }

            @Override
            public String toString() {
                return "Serialization";
            }

        }

        public static final class ServerError extends NetworkError {
            public static final ServerError INSTANCE = new ServerError();

            private ServerError() {
                super("ServerError");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof ServerError;
            }

            @Override
            public int hashCode() {
                return -1991148214;
            }

            @Override
            public String toString() {
                return "ServerError";
            }

        }

        public static final class RequestTimeoutError extends NetworkError {
            public static final RequestTimeoutError INSTANCE = new RequestTimeoutError();

            private RequestTimeoutError() {
                super("RequestTimeout");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof RequestTimeoutError;
            }

            @Override
            public int hashCode() {
                return -944531219;
            }

            @Override
            public String toString() {
                return "RequestTimeout";
            }

        }

        public static final class PayloadTooLargeError extends NetworkError {
            public static final PayloadTooLargeError INSTANCE = new PayloadTooLargeError();

            private PayloadTooLargeError() {
                super("PayloadTooLarge");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof PayloadTooLargeError;
            }

            @Override
            public int hashCode() {
                return -1051630534;
            }

            @Override
            public String toString() {
                return "PayloadTooLarge";
            }
        }

        public static final class ConflictError extends NetworkError {
            public static final ConflictError INSTANCE = new ConflictError();

            private ConflictError() {
                super("Conflict");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof ConflictError;
            }

            @Override
            public int hashCode() {
                return -927682259;
            }

            @Override
            public String toString() {
                return "Conflict";
            }
        }

        /**
         * Its hash constant need not differ from other types' constants for correctness, because
         * equals already separates the types.
         */
        public static final class NoInternetError extends NetworkError {
            public static final NoInternetError INSTANCE = new NoInternetError();

            private NoInternetError() {
                super("NoInternet");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof NoInternetError;
            }

            @Override
            public int hashCode() {
                return -1634696515;
            }

            @Override
            public String toString() {
                return "NoInternet";
            }

        }

        /**
         * Final network singleton; a new error type in any family follows the same shape: private
         * constructor, INSTANCE, type-only equals and a fixed hashCode.
         */
        public static final class BadRequestError extends NetworkError {
            public static final BadRequestError INSTANCE = new BadRequestError();

            private BadRequestError() {
                super("BadRequest");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                return other instanceof BadRequestError;
            }

            @Override
            public int hashCode() {
                return 570689893;
            }

            @Override
            public String toString() {
                return "BadRequest";
            }
        }

    }
}
