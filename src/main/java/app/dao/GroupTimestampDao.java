/*
 * Declares suspending access to group timestamps: store one, find the group with the newest
 * timestamp, or read one group's timestamp.
 */
package app.dao;

import kotlin.coroutines.Continuation;

import data.entity.GroupTimestampEntity;

public interface GroupTimestampDao {

    Object insert(GroupTimestampEntity groupTimestampEntity, Continuation<? super kotlin.Unit> $completion);

    Object getCurrentGroup(Continuation<? super Integer> $completion);

    Object getGroupTimestamp(int groupId, Continuation<? super Long> $completion);

}
