/*
 * Immutable log entry made of a tag, a numeric timestamp and a message, with value-based equality
 * and hashing over all three.
 */
package app.diagnostics.model;

import kotlin.jvm.internal.Intrinsics;

public final class ManualLog {

    private final String tag;
    private final long timestamp;


    private final String msg;

    public ManualLog(
            String tag,
            long timestamp,

            String msg
    ) {
        super();
        // Tag and message must be non-null; the timestamp is a primitive and takes any long,
        // including zero or negative values.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.tag = tag;
        this.timestamp = timestamp;
        this.msg = msg;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getTag() {
        return tag;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ManualLog)) {
            return false;
        }
        ManualLog manualLog = (ManualLog) object;
        if (!Intrinsics.areEqual(tag, manualLog.tag)) {
            return false;
        }
        if (timestamp != manualLog.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(msg, manualLog.msg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the timestamp to an int as (int)(t ^ (t >>> 32)), so a timestamp of
        // 5 contributes 5, and the three parts combine with multiplier 31.
        return (tag.hashCode() * 31 + Long.hashCode(timestamp)) * 31 + msg.hashCode();
    }

    @Override
    public String toString() {
        return "ManualLog(tag=" + tag + ", timestamp=" + timestamp + ", msg=" + msg + ')';
    }

}
