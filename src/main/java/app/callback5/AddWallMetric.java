/*
 * Kotlin suspend-style callback taking a WallMetric, with the result returned as Object.
 */
package app.callback5;

import wallmetric.WallMetric;

import kotlin.coroutines.Continuation;

public interface AddWallMetric {
    Object invoke(WallMetric wallMetric, Continuation continuation);
}
