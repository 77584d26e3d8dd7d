package app.jws;

import Ef.k_2;
import Ef.n_2;
import If.a_2;

import java.util.Collections;
import java.util.Set;

/**
 * Holds an immutable view of the supported JWS algorithms plus a per-instance cache.
 */
public abstract class AbstractJwsAlgorithmSupport implements n_2 {
    private final Set<k_2> algs;
    private final a_2 cache = new a_2();

    public AbstractJwsAlgorithmSupport(Set<k_2> set) {
        // A null set is rejected at construction, so a() never returns null.
        if (set == null) {
            throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
        } else {
            // Read-only view; changes to the caller's set still show through it.
            this.algs = Collections.unmodifiableSet(set);
        }
    }

    @Override
    public Set<k_2> a() {
        return this.algs;
    }

    public a_2 getCache() {
        return this.cache;
    }
}
