/*
 * Declares a final, member-less implementation of SpanMarker that carries no state.
 */
package app.util3;

public final class EmptyContract implements SpanMarker {
}
