package com.valtevel.woworker.utils.exceptions;

/**
 * The server refused the user's session or credentials.
 */
public class AuthorizationException extends HappyException {

    public AuthorizationException() {
        super();
    }

    public AuthorizationException(String message) {
        super(message);
    }
}
