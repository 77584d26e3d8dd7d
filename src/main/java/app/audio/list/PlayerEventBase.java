/*
 * An empty abstract base with no members, so it cannot be instantiated directly.
 */
package app.audio.list;

public abstract class PlayerEventBase {
}
