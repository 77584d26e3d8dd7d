/*
 * Immutable value holding a user id, a requested user id, a timestamp and a data string. Equality,
 * hash and text form cover all four fields, in that order.
 */
package profile.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDataEntity {
    private final String data;
    private final String requestedUserId;
    private final long timestamp;
    private final String userId;

    /**
     * Intrinsics throws on a null for any of the three strings, so the getters, equals and
     * hashCode can use them without null checks. timestamp is primitive and needs no check.
     */
    public ProfileDataEntity(String userId, String requestedUserId, long timestamp, String data) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(requestedUserId, "requestedUserId");
        Intrinsics.checkNotNullParameter(data, "data");
        this.userId = userId;
        this.requestedUserId = requestedUserId;
        this.timestamp = timestamp;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final String getRequestedUserId() {
        return this.requestedUserId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // A same-reference test returns early. The fields are then compared in the order hashCode
        // combines them, stopping at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileDataEntity)) {
            return false;
        }
        ProfileDataEntity entity = (ProfileDataEntity) other;
        if (!Intrinsics.areEqual(this.userId, entity.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestedUserId, entity.requestedUserId)) {
            return false;
        }
        if (this.timestamp != entity.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, entity.data)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int result = this.userId.hashCode();
        // A 31-multiplier fold over the same four fields, so equal entities hash equally.
        // Long.hashCode mixes the high and low 32 bits of timestamp.
        return (((((result * 31) + this.requestedUserId.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + this.data.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ProfileDataEntity(userId=" + this.userId + ", requestedUserId=" + this.requestedUserId + ", timestamp=" + this.timestamp + ", data=" + this.data + ")";
    }
}
