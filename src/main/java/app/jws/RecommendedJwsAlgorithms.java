/*
 * Base for providers limited to the RSA signature algorithms RS256 to RS512 and PS256 to PS512.
 */
package app.jws;

import com.nimbusds.jose.JWSAlgorithm;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RecommendedJwsAlgorithms extends AbstractJwsAlgorithmSupport {
    public static final Set<JWSAlgorithm> SUPPORTED_ALGORITHMS;

    static {
        // LinkedHashSet keeps insertion order, so listings and error messages show the RS
        // algorithms before the PS ones.
        Set<JWSAlgorithm> linkedHashSet = new LinkedHashSet<>();

        linkedHashSet.add(JWSAlgorithm.RS256);
        linkedHashSet.add(JWSAlgorithm.RS384);
        linkedHashSet.add(JWSAlgorithm.RS512);
        linkedHashSet.add(JWSAlgorithm.PS256);
        linkedHashSet.add(JWSAlgorithm.PS384);
        linkedHashSet.add(JWSAlgorithm.PS512);

        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(linkedHashSet);
    }

    /**
     * Every subclass passes this same shared set.
     */
    protected RecommendedJwsAlgorithms() {
        super(SUPPORTED_ALGORITHMS);
    }
}
