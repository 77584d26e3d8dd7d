package wall;

import kotlin.coroutines.Continuation;

import wallmetric.WallMetric;

/**
 * Suspend-style metrics API; every call takes a Continuation and returns an Object result.
 */
public interface IxbeNoApi {

    Object addWallMetric(WallMetric wallMetric, Continuation continuation);

    Object getCurrentGroup(Continuation continuation);

    Object sendIxbeNo(int groupId, Continuation continuation);

    Object setGroupTimestamp(int groupId, long timestamp, Continuation continuation);

    Object getGroupTimestamp(int groupId, Continuation continuation);

}
