/*
 * Reports the Kotlin runtime version, or null when Kotlin classes are absent at runtime.
 */
package app.libversion;

import kotlin.KotlinVersion;

public abstract class VersionLookup {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
