/*
 * Declares suspending operations on wall metric rows: insert one, read unsent ones, update a
 * batch, delete sent ones.
 */
package app.dao;

import kotlin.coroutines.Continuation;

import data.entity.WallMetricEntity;

import java.util.List;

public interface WallMetricDao {

    Object deleteSent(Continuation<? super kotlin.Unit> $completion);

    Object getUnsent(Continuation<? super List<WallMetricEntity>> $completion);

    Object updateAll(List<WallMetricEntity> list, Continuation<? super kotlin.Unit> $completion);

    Object insert(WallMetricEntity wallMetricEntity, Continuation<? super kotlin.Unit> $completion);

}
