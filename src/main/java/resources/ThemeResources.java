/*
 * Exposes a single static int constant, THEME, kept as a resource id.
 */
package resources;

public abstract class ThemeResources {

    public static final int THEME = 2131886080;
}
