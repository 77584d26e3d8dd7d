/*
 * Four directions with integer codes 0 to 3; fromValue maps a code back to its direction and
 * throws IllegalArgumentException for any other code.
 */
package app.ui2;

public enum Direction {
    LEFT(0),
    UP(1),
    RIGHT(2),
    DOWN(3);
    
    private final int value;

    private Direction(int code) {
        this.value = code;
    }

    public static Direction fromValue(int code) {
        for (Direction direction : values()) {
            if (direction.value == code) {
                return direction;
            }
        }
        throw new IllegalArgumentException();
    }
}
