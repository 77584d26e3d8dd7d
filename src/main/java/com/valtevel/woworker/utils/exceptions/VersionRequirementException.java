package com.valtevel.woworker.utils.exceptions;

/**
 * The server no longer accepts this version of the app.
 */
public class VersionRequirementException extends HappyException {

    public VersionRequirementException() {
        super();
    }
}
