/*
 * Public empty subclass through which the static helpers of the package-private ArrayUtils can be
 * called from other packages.
 */
package app.arrays;

public abstract class ArrayHelpers extends ArrayUtils {
}
