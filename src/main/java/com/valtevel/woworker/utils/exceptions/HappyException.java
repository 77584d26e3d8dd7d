package com.valtevel.woworker.utils.exceptions;

import result.ErrorMessage;

/**
 * The app's own error: every request failure, bad answer and rejected input reaches the screens as
 * one of these, and its message is the text they show.
 */
public class HappyException extends Exception implements ErrorMessage {

    public HappyException() {
        super();
    }

    public HappyException(String message) {
        super(message);
    }
}
