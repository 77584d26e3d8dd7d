package com.valtevel.woworker.utils.exceptions;

/**
 * The request was not sent: it carries no session to send.
 */
public class BadRequestException extends HappyException {

    public BadRequestException() {
        super();
    }
}
