package app.util3;

import com.melnenix.core.common.crypto.CryptoManager;

import org.koin.java.KoinJavaComponent;

/**
 * Static access to the app's string cipher (CryptoManager, AES-GCM through Tink, from Koin) for
 * the chat's secure credentials and the tokens the chat and meeting rooms send. Either call gives
 * "" when the text can't be handled.
 */
public final class AesCipher {

    private AesCipher() {
    }

    public static String encrypt(String value) {
        return cipher().encrypt(value);
    }

    public static String decrypt(String value) {
        return cipher().decrypt(value);
    }

    private static CryptoManager cipher() {
        return KoinJavaComponent.get(CryptoManager.class);
    }
}
