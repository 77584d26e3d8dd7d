package jose.support;

import com.nimbusds.jose.JOSEException;

/**
 * Turns encrypted data into a codec.EncodedValue, using the given JOSE header.
 */
public interface JweDecrypter extends CryptoProvider {
   codec.EncodedValue decrypt(JoseHeader header, byte[] data) throws JOSEException;
}
