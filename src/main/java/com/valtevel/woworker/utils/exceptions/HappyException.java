package com.valtevel.woworker.utils.exceptions;

import result.ErrorMessage;

/**
 * The app's own error: every request failure, bad answer and rejected input reaches the screens as
 * one of these, and its message is the text they show. Unchecked: the parsers throw it from methods
 * that declare nothing, and their callers catch it.
 */
public class HappyException extends RuntimeException implements ErrorMessage {

    public HappyException() {
        super();
    }

    public HappyException(String message) {
        super(message);
    }
}
