/*
 * Suspend-style contract for recording wall metrics and for reading or updating per-group state:
 * the current group id, a send per group, and a group's long timestamp. Each method takes a Kotlin
 * continuation and gets its result back through it or as its return value.
 */
package wall;

import kotlin.coroutines.Continuation;

import wallmetric.WallMetric;

public interface IxbeNoApi {

    Object addWallMetric(WallMetric wallMetric, Continuation<? super kotlin.Unit> continuation);

    Object getCurrentGroup(Continuation<? super Integer> continuation);

    Object sendIxbeNo(int groupId, Continuation<? super kotlin.Unit> continuation);

    Object setGroupTimestamp(int groupId, long timestamp, Continuation<? super kotlin.Unit> continuation);

    Object getGroupTimestamp(int groupId, Continuation<? super Long> continuation);

}
