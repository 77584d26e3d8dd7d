/*
 * Base for JWS providers that holds a fixed set of supported algorithms and one JCAContext per
 * instance.
 */
package app.jws;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSProvider;
import com.nimbusds.jose.jca.JCAContext;

import java.util.Collections;
import java.util.Set;

public abstract class AbstractJwsAlgorithmSupport implements JWSProvider {
    private final Set<JWSAlgorithm> algs;
    private final JCAContext cache = new JCAContext();

    public AbstractJwsAlgorithmSupport(Set<JWSAlgorithm> set) {
        if (set == null) {
            throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
        } else {
            // A null set is rejected; the stored set is a read-only view, so later changes to the
            // passed set still show through.
            this.algs = Collections.unmodifiableSet(set);
        }
    }

    @Override
    public Set<JWSAlgorithm> a() {
        return this.algs;
    }

    /**
     * Returns the same context object on every call, so any setting made on it applies to this
     * whole instance.
     */
    public JCAContext getCache() {
        return this.cache;
    }
}
