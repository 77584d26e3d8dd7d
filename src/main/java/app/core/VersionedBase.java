/*
 * Gives subclasses a fixed version number of 6 through getVersion.
 */
package app.core;

public abstract class VersionedBase {
    public int getVersion() { return 6; }
}
