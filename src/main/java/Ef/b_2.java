/*
 * Abstract header base that stores key and certificate parameters next to what its superclass
 * takes. It adds each parameter that is set to the object from super.e(), under the names jku,
 * jwk, x5u, x5t, x5t#S256, x5c and kid.
 */
package Ef;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class b_2 extends e_2 {
    private final URI o0;
    private final com.nimbusds.jose.jwk.JWK p0;
    private final String u0;
    private final List<String> t0;
    private final URI q0;
    private final com.nimbusds.jose.util.Base64URL r0;
    private final com.nimbusds.jose.util.Base64URL s0;

    /**
     * Both URIs and both thumbprints are kept as given.
     */
    protected b_2(a_2 alg, g_2 typ, String cty, Set<String> crit, URI jku, com.nimbusds.jose.jwk.JWK jwk, URI x5u, com.nimbusds.jose.util.Base64URL x5t, com.nimbusds.jose.util.Base64URL x5tS256, List<String> x5c, String kid, Map<String, Object> customParams, com.nimbusds.jose.util.Base64URL base64JWSCustomParams) {
        super(alg, typ, cty, crit, customParams, base64JWSCustomParams);
        this.o0 = jku;
        this.p0 = jwk;
        this.q0 = x5u;
        this.r0 = x5t;
        this.s0 = x5tS256;
        if (x5c != null) {
            // Copied into an unmodifiable list, so later changes to the caller's list don't show
            // and e() can hand the stored list out directly.
            this.t0 = Collections.unmodifiableList(new ArrayList(x5c));
        } else {
            this.t0 = null;
        }
        this.u0 = kid;
    }

    @Override
    public Sq.d_2 e() {
        // Starts from the superclass output. Parameters that are absent are left out rather than
        // written as null.
        Sq.d_2 h = super.e();
        URI jku = this.o0;
        if (jku != null) {
            h.put("jku", jku.toString());
        }
        com.nimbusds.jose.jwk.JWK jwk = this.p0;
        if (jwk != null) {
            h.put("jwk", jwk.r());
        }
        URI x5u = this.q0;
        if (x5u != null) {
            h.put("x5u", x5u.toString());
        }
        if (this.r0 != null) {
            h.put("x5t", this.r0.toString());
        }
        if (this.s0 != null) {
            h.put("x5t#S256", this.s0.toString());
        }
        List<String> x5c = this.t0;
        // An empty x5c list is left out, just like a null one.
        if (x5c != null && !x5c.isEmpty()) {
            h.put("x5c", this.t0);
        }
        String kid = this.u0;
        if (kid != null) {
            h.put("kid", kid);
        }
        return h;
    }
}
