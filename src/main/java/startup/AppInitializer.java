package startup;

import com.google.firebase.FirebaseApp;
import com.valtevel.woworker.AndroidApplication;

/**
 * First step of the application's start, before Koin: brings up Firebase, which crash reporting
 * and push messages rely on.
 */
public class AppInitializer {

    private final AndroidApplication application;

    public AppInitializer(AndroidApplication application) {
        this.application = application;
    }

    public void run() {
        // Returns the existing default app when the Firebase provider already made it.
        FirebaseApp.initializeApp(application);
    }
}
