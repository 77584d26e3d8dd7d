package com.valtevel.woworker.utils.exceptions;

/**
 * An answer came but held nothing the screen can use.
 */
public class UnknownException extends HappyException {

    public UnknownException() {
        super();
    }
}
