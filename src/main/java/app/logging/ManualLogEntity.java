/*
 * Immutable record of a manually written log line: an optional logId, a non-null tag, a long
 * timestamp and a non-null message. Equality and hashing cover all four fields, with the timestamp
 * compared as a primitive, so entries that differ only in time count as distinct.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ManualLogEntity {

    private final Integer logId;

    private final String tag;

    private final long timestamp;

    private final String msg;

    public ManualLogEntity(final Integer logId,
                           final String tag,
                           final long timestamp,
                           final String msg) {
        // Only the two strings are checked; the timestamp is a primitive and cannot be null, and
        // logId may be null.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.logId = logId;
        this.tag = tag;
        this.timestamp = timestamp;
        this.msg = msg;
    }

    public ManualLogEntity(Integer logId, String tag, long timestamp,
                           String msg, int $mask, DefaultConstructorMarker $constructor_marker) {
        // When bit 0 of $mask is set, logId becomes null no matter what was passed, e.g. mask 1
        // with logId 12 gives null.
        this(((($mask & 1) != 0) ? null : logId), tag, timestamp, msg);
    }

    public final Integer getLogId() {
        return this.logId;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getTag() {
        return this.tag;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ManualLogEntity)) {
            return false;
        }
        ManualLogEntity that = (ManualLogEntity) other;
        if (!Intrinsics.areEqual(this.logId, that.logId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, that.tag)) {
            return false;
        }
        // Primitive comparison: timestamps 1000 and 1001 make the entries unequal even with the
        // same tag and message.
        if (this.timestamp != that.timestamp) {
            return false;
        }
        return Intrinsics.areEqual(this.msg, that.msg);
    }


    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR, so a timestamp of 0 contributes 0
        // and large values still spread across the int range.
        return (((this.logId == null ? 0 : this.logId.hashCode()) * 31 + this.tag.hashCode()) * 31 + Long.hashCode(this.timestamp)) * 31 + this.msg.hashCode();
    }

    @Override
    public String toString() {
        return "ManualLogEntity(id=" + this.logId + ", tag=" + this.tag + ", timestamp=" + this.timestamp + ", msg=" + this.msg + ')';
    }
}
