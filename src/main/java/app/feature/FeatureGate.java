/*
 * Base class whose isEnabled reports true unless a subclass overrides it.
 */
package app.feature;

public abstract class FeatureGate {
    public boolean isEnabled() {
        return true;
    }
}
