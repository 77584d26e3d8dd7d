package com.valtevel.woworker.utils.exceptions;

/**
 * The server refused the request because the item is not assigned to the user.
 */
public class NotAssignedException extends HappyException {

    public NotAssignedException() {
        super();
    }
}
