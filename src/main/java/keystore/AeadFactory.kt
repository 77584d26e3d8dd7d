package keystore

import android.app.Application
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * The app's encryption key for stored secrets: an AES-256-GCM keyset kept in the app's shared
 * preferences, itself wrapped by a master key in the Android keystore.
 */
class AeadFactory(private val application: Application) {

    fun create(): Aead {
        AeadConfig.register()
        return AndroidKeysetManager.Builder()
            .withSharedPref(application, KEYSET_NAME, PREFERENCES_NAME)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URI)
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    private companion object {
        const val KEYSET_NAME = "app_keyset"
        const val PREFERENCES_NAME = "app_keyset_prefs"
        const val MASTER_KEY_URI = "android-keystore://app_master_key"
    }
}
