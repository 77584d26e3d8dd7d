/*
 * Subclass of FeatureGate that adds no members of its own.
 */
package app.swipe;

import app.feature.FeatureGate;

public class ModeChecker extends FeatureGate {
}
