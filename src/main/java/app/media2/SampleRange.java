/*
 * Immutable pair of start and end times; the constructor does not check that start comes before
 * end.
 */
package app.media2;

public class SampleRange {
    private final long startTime ;
    private final long endTime ;

    public SampleRange(long startTime, long endTime) {
        this.startTime = startTime ;
        this.endTime = endTime ;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
