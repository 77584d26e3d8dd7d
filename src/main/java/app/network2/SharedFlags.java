/*
 * Holds one global mutable switch, which starts as false.
 */
package app.network2;

public abstract class SharedFlags {
    public static boolean enabled = false;
}
