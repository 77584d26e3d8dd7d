/*
 * Callback contract for the actions on one Document: open, a menu anchored on a View, share,
 * rename with a new name and extension, delete and download.
 */
package app.documentary;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;

/**
 * Implemented by the gallery-specific views the presenter picks. They render an area and accept a
 * click listener or null.
 */
public interface DocumentaryAreaContentView {

    void showArea(ResponseDocumentaryArea response);

    void setOnRefreshListener(View.OnClickListener listener);
}
