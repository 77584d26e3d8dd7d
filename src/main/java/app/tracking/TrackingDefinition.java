/*
 * Empty type whose instances identify the events passed to EventTracker.track.
 */
package app.tracking;

public class TrackingDefinition {
}
