/*
 * Immutable marker span holding the number an ordered list item shows, e.g. 3 becomes "3.".
 */
package app.util3;

public final class OrderedListMarker implements SpanMarker {

    private final int number;

    public final int getNumber() {
        return number;
    }

    public OrderedListMarker(int number) {
        super();
        this.number = number;
    }

}
