package app.util2;

import oo.i_2;

public abstract class OrientationRanges {

    /**
     * Each range covers 90 values and stops one short of the next range's start, so an angle of
     * 135 falls only in range180.
     */
    private static final i_2 range90 = new i_2(
            45,
            135 - 1
    );

    private static final i_2 range180 = new i_2(
            135,
            225 - 1
    );

    private static final i_2 range270 = new i_2(
            225, 315 - 1
    );

    public static final i_2 getRange180() {
        return range180;
    }

    public static final i_2 getRange90() {
        return range90;
    }

    public static final i_2 getRange270() {
        return range270;
    }
}
