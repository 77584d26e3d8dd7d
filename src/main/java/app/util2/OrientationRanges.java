/*
 * Splits angles into three inclusive, non-overlapping integer ranges, each 90 wide. For example,
 * 135 falls in range180 and not range90, while values below 45 or above 314 fall in none.
 */
package app.util2;

import kotlin.ranges.IntRange;

public abstract class OrientationRanges {

    /**
     * The upper bound is written as the next start minus 1 so that IntRange, which is inclusive,
     * does not overlap range180.
     */
    private static final IntRange range90 = new IntRange(
            45,
            135 - 1
    );

    private static final IntRange range180 = new IntRange(
            135,
            225 - 1
    );

    private static final IntRange range270 = new IntRange(
            225, 315 - 1
    );

    public static final IntRange getRange180() {
        return range180;
    }

    public static final IntRange getRange90() {
        return range90;
    }

    public static final IntRange getRange270() {
        return range270;
    }
}
