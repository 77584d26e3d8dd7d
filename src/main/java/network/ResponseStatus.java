package network;

import oo.i_2;

/**
 * Ranges overlap, since BAD_REQUEST 400..499 contains 401, 408, 409, 413 and 429, so a lookup by
 * first match must keep the specific entries ahead of it.
 */
public enum ResponseStatus {
    SUCCESS(new i_2(200, 299)),
    UNAUTHORIZED(new i_2(401, 401)),
    REQUEST_TIMEOUT(new i_2(408, 408)),
    CONFLICT(new i_2(409, 409)),
    PAYLOAD_TOO_LARGE(new i_2(413, 413)),
    TOO_MANY_REQUESTS(new i_2(429, 429)),
    BAD_REQUEST(new i_2(400, 499)),
    SERVER_ERROR(new i_2(500, 599));

    private final i_2 range;

    ResponseStatus(i_2 range) {
        this.range = range;
    }

    public final i_2 getRange() {
        return this.range;
    }
}
