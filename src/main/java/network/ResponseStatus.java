/*
 * Maps HTTP status codes to outcome categories by inclusive ranges; 401, 408, 409, 413 and 429
 * also fall inside BAD_REQUEST's 400..499 and are declared before it.
 */
package network;

import kotlin.ranges.IntRange;

public enum ResponseStatus {
    SUCCESS(new IntRange(200, 299)),
    UNAUTHORIZED(new IntRange(401, 401)),
    REQUEST_TIMEOUT(new IntRange(408, 408)),
    CONFLICT(new IntRange(409, 409)),
    PAYLOAD_TOO_LARGE(new IntRange(413, 413)),
    TOO_MANY_REQUESTS(new IntRange(429, 429)),
    BAD_REQUEST(new IntRange(400, 499)),
    SERVER_ERROR(new IntRange(500, 599));

    private final IntRange range;

    ResponseStatus(IntRange range) {
        this.range = range;
    }

    public final IntRange getRange() {
        return this.range;
    }
}
