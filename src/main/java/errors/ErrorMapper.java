package errors;

import com.valtevel.woworker.utils.exceptions.HappyException;

import result.ErrorMessage;

/**
 * Turns an error reported through an AuthCallback into the HappyException the screens show.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static HappyException toHappyException(ErrorMessage error) {
        if (error instanceof HappyException) {
            return (HappyException) error;
        }
        return new HappyException(error.getMessage());
    }
}
