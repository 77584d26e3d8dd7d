package com.valtevel.woworker.utils.exceptions;

/**
 * The request never got an answer: no connection, a timeout or a transport failure.
 */
public class ConnectionServiceException extends HappyException {

    public ConnectionServiceException() {
        super();
    }
}
