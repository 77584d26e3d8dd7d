/*
 * Immutable record of one service call: request type, timestamp, endpoint, and the request and
 * response bodies as text, plus an optional logId. The constructor rejects null for the four
 * strings. equals, hashCode and toString cover all six fields, so two calls with the same content
 * at the same moment are considered equal.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceLogEntity {

    private final Integer logId;

    private final String reqType;

    private final long timestamp;

    private final String endpoint;

    private final String request;

    private final String response;

    public ServiceLogEntity(final Integer logId,
                            final String reqType,
                            final long timestamp,
                            final String endpoint,
                            final String request,
                            final String response) {
        // Checks run before assignment, so a null reqType, endpoint, request or response throws
        // and no partially filled instance is created; logId is left unchecked and may be null.
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        this.logId = logId;
        this.reqType = reqType;
        this.timestamp = timestamp;
        this.endpoint = endpoint;
        this.request = request;
        this.response = response;
    }

    public ServiceLogEntity(Integer logId, String reqType, long timestamp, String endpoint,
                            String request, String response, int $mask,
                            DefaultConstructorMarker $constructor_marker) {
        // Defaulting constructor: with bit 0 of $mask set, logId is replaced by null, e.g. mask 1
        // and logId 5 yields a null logId. All other arguments are forwarded unchanged.
        this(((($mask & 1) != 0) ? null : logId), reqType, timestamp, endpoint, request, response);
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getReqType() {
        return this.reqType;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getResponse() {
        return this.response;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Compares all six fields; timestamp is compared as a primitive long, the rest through Intrinsics.b.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceLogEntity)) {
            return false;
        }
        ServiceLogEntity that = (ServiceLogEntity) other;
        if (!Intrinsics.areEqual(this.logId, that.logId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reqType, that.reqType)) {
            return false;
        }
        if (this.timestamp != that.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, that.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, that.request)) {
            return false;
        }
        return Intrinsics.areEqual(this.response, that.response);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with multiplier 31, with the timestamp mixed
        // in through Long.hashCode. A null logId adds 0, which keeps the hash consistent with
        // equals, where two null logIds compare equal.
        return (((((this.logId == null ? 0 : this.logId.hashCode()) * 31 + this.reqType.hashCode()) * 31 + Long.hashCode(this.timestamp)) * 31 + this.endpoint.hashCode()) * 31 + this.request.hashCode()) * 31 + this.response.hashCode();
    }

    @Override
    public String toString() {
        // The full request and response bodies are embedded, so the string grows with their size.
        return "ServiceLogEntity(id=" + this.logId + ", reqType=" + this.reqType + ", timestamp=" + this.timestamp + ", endpoint=" + this.endpoint + ", request=" + this.request + ", response=" + this.response + ')';
    }
}
