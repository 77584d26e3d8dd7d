/*
 * Converts microsecond counts to float seconds, e.g. 1,500,000 µs to 1.5.
 */
package app.media;

abstract class TimeUnits {
    private static final float US_PER_SEC = 1_000_000.0f;


    // Converts microseconds to seconds.
    public static float microsToSeconds(long us) {
        return us / US_PER_SEC;
    }

}
