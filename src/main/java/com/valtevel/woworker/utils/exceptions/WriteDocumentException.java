package com.valtevel.woworker.utils.exceptions;

/**
 * A downloaded document could not be read or written.
 */
public class WriteDocumentException extends HappyException {

    public WriteDocumentException(String message) {
        super(message);
    }
}
