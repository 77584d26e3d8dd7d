package jose.support;

import com.nimbusds.jose.JOSEException;

/**
 * Turns encrypted data into a com.nimbusds.jose.util.Base64URL, using the given JOSE header.
 */
public interface JweDecrypter extends CryptoProvider {
   com.nimbusds.jose.util.Base64URL decrypt(JoseHeader header, byte[] data) throws JOSEException;
}
