/*
 * An immutable holder of three strings, set once in the constructor and read through getters;
 * nothing here splits or formats a date, and each part is stored as given, null included.
 */
package dates;

/**
 * A formatted date split in three lines (day, month, time).
 */
public class DateParts {

    private final String firstPart;
    private final String secondPart;
    private final String thirdPart;

    public DateParts(String firstPart, String secondPart, String thirdPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }
}
