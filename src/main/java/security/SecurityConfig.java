/*
 * Holds an optional security Provider together with a SecureRandom. Only the provider can be read
 * back.
 */
package security;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * Clase de configuración de seguridad
 *
 */
public class SecurityConfig {

    private Provider provider;
    private SecureRandom random;

    /**
     * Leaves both values null, so getProvider() returns null for a default config.
     */
    public SecurityConfig() {
        this(null, null);
    }

    public SecurityConfig(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    public Provider getProvider() {
        return this.provider;
    }

}
