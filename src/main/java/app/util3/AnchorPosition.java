package app.util3;

/**
 * Side of a TextView a compound drawable sits on.
 */
public enum AnchorPosition {
    START,
    TOP,
    END,
    BOTTOM
}
