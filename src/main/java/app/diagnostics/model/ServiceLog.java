/*
 * Immutable record of one request: its type, a numeric timestamp, the endpoint, and the request
 * and response text. All four strings must be non-null, and equality, hashing and text form cover
 * every field.
 */
package app.diagnostics.model;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceLog {
    private final String reqType;
    private final long timestamp;
    private final String endpoint;
    private final String request;
    private final String response;

    public ServiceLog(
            String reqType,
            long timestamp,
            String endpoint,
            String request,
            String response
    ) {
        super();
        // The response must be non-null too, so the caller must supply some string even when a
        // call produced no response.
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        this.reqType = reqType;
        this.timestamp = timestamp;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final String getReqType() {
        return reqType;
    }

    public final String getRequest() {
        return request;
    }

    public final String getResponse() {
        return response;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ServiceLog)) {
            return false;
        }
        ServiceLog serviceLog = (ServiceLog) object;
        if (!Intrinsics.areEqual(reqType, serviceLog.reqType)) {
            return false;
        }
        // Timestamps compare as exact longs; two entries for the same call differing by one unit
        // are unequal.
        if (timestamp != serviceLog.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(endpoint, serviceLog.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(request, serviceLog.request)) {
            return false;
        }
        if (!Intrinsics.areEqual(response, serviceLog.response)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as the other models, with the timestamp reduced by Long.hashCode
        // to (int)(t ^ (t >>> 32)); overflow wraps.
        return ((((reqType.hashCode() * 31 + Long.hashCode(timestamp)) * 31 + endpoint.hashCode()) * 31 + request.hashCode()) * 31 + response.hashCode());
    }

    @Override
    public String toString() {
        // Request and response are printed in full with no truncation, so long payloads make long
        // strings.
        return "ServiceLog(reqType=" + reqType + ", timestamp=" + timestamp + ", endpoint=" + endpoint + ", request=" + request + ", response=" + response + ')';
    }

}
