/*
 * Three-valued autoplay setting; the constants carry no data or behaviour.
 */
package ui.player;

public enum AutoplayState {
    AUTOPLAY_STATE_FOREVER,
    AUTOPLAY_STATE_AUTO,
    AUTOPLAY_STATE_NEVER
}
