package app.navigation;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

// Default implementation of the shared interaction callbacks.
public abstract class EmptyNavigationListener implements ShareCallbacks {

    @Override
    public void onUriShared(Uri param) {
        // Intentionally empty so callers only override what they need.
    }

    @Override
    public void onListUpdated(ArrayList param) {
    }

    @Override
    public void onUriOpened(Uri param) {
    }

    @Override
    public void onUriHandled(Uri param) {
    }

    @Override
    public void onLocationEvent(LocationEvent param) {
    }

    /**
     * Count arrives boxed and may be null, so implementations should not unbox it blindly.
     */
    @Override
    public void onCountChanged(Integer param) {
    }
}
