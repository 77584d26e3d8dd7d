/*
 * Result outcomes with integer codes: 1 marks success, 0 a bad response, negatives other failures.
 */
package network;

public enum ResultCode {
    SUCCESS(1),
    BAD_RESPONSE(0),
    UNAUTHORIZED(-1),
    VERSION_REQUIREMENT(-2);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
