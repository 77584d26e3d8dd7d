package app.jws;

import Ef.k_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fixes the supported set to the six algorithms listed below.
 */
public abstract class RecommendedJwsAlgorithms extends AbstractJwsAlgorithmSupport {
    public static final Set<k_2> SUPPORTED_ALGORITHMS;

    static {
        // LinkedHashSet keeps insertion order, so error messages list algorithms in this order.
        Set<k_2> linkedHashSet = new LinkedHashSet<>();

        linkedHashSet.add(k_2.Z);
        linkedHashSet.add(k_2.o0);
        linkedHashSet.add(k_2.p0);
        linkedHashSet.add(k_2.u0);
        linkedHashSet.add(k_2.v0);
        linkedHashSet.add(k_2.w0);

        // Wrapped so the shared static set cannot be modified by subclasses or callers.
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(linkedHashSet);
    }

    protected RecommendedJwsAlgorithms() {
        super(SUPPORTED_ALGORITHMS);
    }
}
