package com.valtevel.woworker.utils.exceptions;

import org.json.JSONArray;

/**
 * A server error answer that also carries a "response" list with details.
 */
public class ServiceBadResponseExceptionInformative extends ServiceBadResponseException {

    private final JSONArray response;

    public ServiceBadResponseExceptionInformative(String message, JSONArray response) {
        super(message);
        this.response = response;
    }
}
