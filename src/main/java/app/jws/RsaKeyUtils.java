/*
 * Reports an RSA private key's size as the bit length of its modulus, for example 2048.
 */
package app.jws;

import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;

public abstract class RsaKeyUtils {
    public static int getRsaKeySize(PrivateKey privateKey) {
        // This check also catches null. The method returns -1 for a key that isn't RSA or when
        // reading the modulus throws.
        if (!(privateKey instanceof RSAPrivateKey)) {
            return -1;
        }

        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) privateKey;
        try {
            return rsaPrivateKey.getModulus().bitLength();
        } catch (Exception e) {
            return -1;
        }
    }
}
