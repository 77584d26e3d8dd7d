/*
 * Application entry point that, at process start, publishes itself in a static field and runs
 * startup initialization and dependency injection. It then starts audio tracking and sets up
 * logging, the session, crash reporting, a third-party SDK, notification channels and an in-app
 * update check. The order in onCreate matters. instance is set first because getAppContext returns
 * it and setupUpdateListener uses it. Koin starts before KoinJavaComponent.get resolves the
 * tracker. logBuffer exists before appendLog is registered as the external logger.
 */
package com.valtevel.woworker;

import app.base.ApplicationExtKt;
import app.base.KoinSetup;
import app.preferences.AppPreferences;
import app.util3.AppSession;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.identity.client.Logger;

import com.valtevel.woworker.customviews.ColorUtils;

import notifications.ChannelFactory;

import sdk.SdkClient;

import startup.AppInitializer;

import tracker.AudioPlayerTracker;

import org.koin.java.KoinJavaComponent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class AndroidApplication extends MultiDexApplication {

	/**
	 * Null until onCreate assigns it, so getAppContext returns null if called earlier.
	 */
	public static AndroidApplication instance;
	public static int startupCount;
	/**
	 * Collects messages forwarded by the identity client's Logger; StringBuffer synchronizes each
	 * single append call.
	 */
	private StringBuffer logBuffer;
	private Activity currentActivity = null;

	private void setupUpdateListener() {
		// The stored APP_VERSION entry is cleared before the update query is started.
		AppPreferences.remove("APP_VERSION");

		// Only a success listener is attached, so if the query fails, update_app keeps whatever
		// value an earlier run stored.
		AppUpdateManagerFactory.create(getAppContext())
				.getAppUpdateInfo()
				.addOnSuccessListener(AndroidApplication::storeUpdateFlag);
	}

	private void enableCrashlytics() {
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
	}

	private void configureThirdPartySdk() {
		SdkClient.getInstance().setPackageName("com.example.staffapp");
	}

	private void createNotificationChannels() {
		// NotificationChannel exists only from API 26, so older devices get no channels here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			nManager.createNotificationChannel(
					ChannelFactory.create("channel_sound", "All notifications", NotificationManager.IMPORTANCE_DEFAULT)
			);

			// The second channel has low importance and is built with sound, lights and vibration
			// turned off.
			NotificationChannel noSoundChannel = ChannelFactory.create(
					"channel_no_sound", "Muted notifications", NotificationManager.IMPORTANCE_LOW
			);
			noSoundChannel.setDescription("no sound");
			noSoundChannel.setSound(null, null);
			noSoundChannel.enableLights(false);
			noSoundChannel.setLightColor(ColorUtils.getColor(this, R.color.colorPrimary700));
			noSoundChannel.enableVibration(false);

			nManager.createNotificationChannel(noSoundChannel);
		}
	}

	public static Context getAppContext() { return AndroidApplication.instance; }

	// Remembers whether an update is available and the update type 1 is allowed for it
	private static void storeUpdateFlag(AppUpdateInfo i) {
		// E.g. availability 2 with type 1 allowed stores true; availability 2 with type 1 refused,
		// or any other availability, stores false and overwrites an earlier true.
		boolean allowed = false;

		if (i.updateAvailability() == 2 &&
				i.isUpdateTypeAllowed(1)) {
			allowed = true;
		}

		AppPreferences.saveBoolean("update_app", allowed);
	}

	/**
	 * Matches the external logger callback; the tag, level and final flag are ignored, and only
	 * the message plus a newline is kept.
	 */
	private void appendLog(String ignored, Logger.LogLevel ll, String msg, boolean ip) {
		logBuffer.append(msg).append('\n');
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs secondary dex files while the base context is attached, so classes in them can
		// be loaded once onCreate runs.
		MultiDex.install(this);
	}

	public Activity getCurrentActivity() { return currentActivity; }
	public void setCurrentActivity(Activity a) { currentActivity = a; }

	@Override
	public void onCreate() {
		instance = this;

		AppInitializer t = new AppInitializer(this);
		t.run();

		KoinSetup.initKoin(this);
		// The audio player's queue and stored tracks follow the player for the whole process.
		AudioPlayerTracker audioPlayerTracker = KoinJavaComponent.get(AudioPlayerTracker.class);
		audioPlayerTracker.initTracking();
		super.onCreate();

		ApplicationExtKt.validateApplication(this);

		logBuffer = new StringBuffer();

		// Allows every operation on the main thread
		StrictMode.ThreadPolicy threadPolicy =
				new StrictMode.ThreadPolicy.Builder()
							.permitAll()
							.build();

		StrictMode.setThreadPolicy(threadPolicy);

		Logger.getInstance().setExternalLogger(this::appendLog);

		MultiDex.install(this);
		AppSession.init(getApplicationContext());

		enableCrashlytics();
		configureThirdPartySdk();
		createNotificationChannels();
		setupUpdateListener();
	}
}
