package com.valtevel.woworker.utils.exceptions;

/**
 * The server answered with an error status; the message is the server's text.
 */
public class ServiceBadResponseException extends HappyException {

    public ServiceBadResponseException(String message) {
        super(message);
    }
}
