/*
 * Contract for producing one descriptive string of library versions.
 */
package app.libversion;

public interface VersionInfoProvider {
    String describe();
}
