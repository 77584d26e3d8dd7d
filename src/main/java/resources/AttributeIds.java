package resources;

/**
 * Attribute ids with named indexes into ATTRIBUTES.
 */
public abstract class AttributeIds {

    /**
     * Index constants match array positions 0 to 3.
     */
    public static final int FIRST = 0;

    public static final int SECOND = 1;

    public static final int THIRD = 2;

    public static final int FOURTH = 3;

    /** Attribute ids; FIRST to FOURTH are indexes into this array. */
    public static final int[] ATTRIBUTES = {
            2130968649,
            2130969076,
            2130969211,
            2130970085
    };
}
