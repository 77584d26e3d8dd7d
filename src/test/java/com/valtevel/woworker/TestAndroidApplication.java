package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;
import android.security.keystore.KeyGenParameterSpec;

import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app as the tests start it: the Android keystore, which Robolectric lacks, is an in-memory
 * one (AES keys only, which is what the app's Tink master key is), installed before the app starts.
 */
public class TestAndroidApplication extends AndroidApplication {

    static {
        // Crashlytics' handler, which each test's app installs, ends the process (System.exit) on an
        // uncaught error when no handler was there before it, as a device would end the app: in the
        // tests' one JVM, an error left on a background thread is printed instead, as Java does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
    }

    @Override
    public void onCreate() {
        // The main thread's Choreographer comes first: Robolectric keeps one vsync time for all
        // Choreographers and hands it to the first made that sees it pass, and the audio player's
        // ExoPlayer, built as the app starts, makes one on its own thread (media3's frame release
        // helper). With frames held back (ShadowChoreographer.setPaused) the main thread would
        // otherwise wait for its next frame forever, behind its traversal's sync barrier.
        android.view.Choreographer.getInstance();
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeystoreProvider());
        }
        // Both come before the last test's state goes: setting them up idles the main looper, where
        // work that test left may still land, and it runs there with that test's Koin.
        // Robolectric binds a service to no binder unless told which: Firebase Sessions' lifecycle
        // client is bound to its real service, as on a device.
        Intent sessions = new Intent(this, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(getPackageName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(sessions, sessions.getComponent(),
                Robolectric.setupService(SessionLifecycleService.class).onBind(sessions));
        // Android creates the manifest's content providers before the Application's onCreate
        // (some libraries take their context from them); Robolectric only on first use.
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Robolectric makes a new app for each test in the same process: the last test's Koin and
        // WorkManager go next, and so do the sign-in library's logger and the config DataStore
        // (its values are encrypted with the last app's keyset, which this app can't read).
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        // and so does the work it left running in the app's process-wide scope (its stores' readers
        // would read this test's data with the last test's keys).
        kotlinx.coroutines.JobKt.cancelChildren(app.scope.AppScope.INSTANCE.getScope().getCoroutineContext(), null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        // and so do the stores the app keeps for the process: the login cache and DbHelper (which
        // holds the last app's Koin store).
        com.valtevel.woworker.dto.response.ResponseLogin.clearInstance();
        // and the AsyncTasks its screens left waiting (the chat's availability check, a minute on,
        // would refresh the last test's chat in this test's app, before its Koin has started).
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("AsyncTask #")) {
                thread.interrupt();
            }
        }
        try {
            java.lang.reflect.Field logger = com.microsoft.identity.client.Logger.class.getDeclaredField("mExternalLogger");
            logger.setAccessible(true);
            logger.set(com.microsoft.identity.client.Logger.getInstance(), null);
            java.lang.reflect.Field dbHelper = app.storage2.DbHelper.class.getDeclaredField("instance");
            dbHelper.setAccessible(true);
            dbHelper.set(null, null);
            // and the event listeners and callbacks the last test's screens left registered.
            java.lang.reflect.Field listeners = events.EventBus.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((java.util.List<?>) listeners.get(null)).clear();
            java.lang.reflect.Field callbacks = app.callbacks.CallbackRegistry.class.getDeclaredField("callbacks");
            callbacks.setAccessible(true);
            ((java.util.List<?>) callbacks.get(null)).clear();
            // and the push validators they left (an open screen holds back the pushes it shows).
            java.lang.reflect.Field validators = validation.ValidatorRegistry.class.getDeclaredField("validators");
            validators.setAccessible(true);
            ((java.util.List<?>) validators.get(null)).clear();
            // and the chat client the last test's shell started (it keeps that test's screen and config).
            java.lang.reflect.Field chat = app.chat.ChatController.class.getDeclaredField("instance");
            chat.setAccessible(true);
            chat.set(null, null);
            // and the audio player service it left running (a play control would only reload its player).
            java.lang.reflect.Field audio = com.melnenix.core.media.audioplayer.presentation.service.AudioPlayerService.class.getDeclaredField("running");
            audio.setAccessible(true);
            audio.set(null, false);
            // and the what's-up screen it left open, which would hold back this test's (WhatsupNavigator).
            java.lang.reflect.Field whatsup = com.valtevel.woworker.ui.whatsup.WhatsupActivity.class.getDeclaredField("isStopped");
            whatsup.setAccessible(true);
            whatsup.set(null, true);
            // and Compose's main-thread dispatcher (one for the process): the dispatch it had posted went
            // with the last test's looper, and it would wait for it for ever (nothing recomposed).
            Object compose = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain().get(kotlinx.coroutines.CoroutineDispatcher.Key);
            for (String posted : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                java.lang.reflect.Field scheduled = compose.getClass().getDeclaredField(posted);
                scheduled.setAccessible(true);
                scheduled.set(compose, false);
            }
            java.lang.reflect.Field config = app.config4.ConfigModuleKt.class.getDeclaredField("configDataStore$delegate");
            config.setAccessible(true);
            java.lang.reflect.Field dataStore = config.get(null).getClass().getDeclaredField("INSTANCE");
            dataStore.setAccessible(true);
            dataStore.set(config.get(null), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // and the language store AppSession took from the first test's Koin (a static field): it is
        // this app's, whose server texts the screens show.
        try {
            java.lang.reflect.Field storage = app.util3.AppSession.class.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, org.koin.java.KoinJavaComponent.get(app.messages.SessionStorage.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class KeystoreProvider extends Provider {
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        KeystoreProvider() {
            super("AndroidKeyStore", 1.0, "in-memory Android keystore for tests");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", AesGenerator.class.getName());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KeystoreProvider.KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KeystoreProvider.KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KeystoreProvider.KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KeystoreProvider.KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KeystoreProvider.KEYS.containsKey(alias); }
        @Override public int engineSize() { return KeystoreProvider.KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KeystoreProvider.KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            size = ((KeyGenParameterSpec) spec).getKeySize() > 0 ? ((KeyGenParameterSpec) spec).getKeySize() : 256;
        }
        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[size / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KeystoreProvider.KEYS.put(alias, key);
            return key;
        }
    }
}
