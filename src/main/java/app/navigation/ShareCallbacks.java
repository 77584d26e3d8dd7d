/*
 * Callbacks for shared, picked, opened or handled URIs, location events, list loads and updates,
 * and count changes. Being Serializable, an implementation can travel as a Bundle extra.
 */
package app.navigation;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.io.Serializable;
import java.util.ArrayList;

public interface ShareCallbacks extends Serializable {

    void onUriShared(Uri param);

    void onUriPicked(Uri param);

    void onUriOpened(Uri param);

    void onLocationEvent(LocationEvent event);

    void onListLoaded(ArrayList items_);

    void onListUpdated(ArrayList items_);

    void onUriHandled(Uri param);

    void onCountChanged(Integer count);
}
