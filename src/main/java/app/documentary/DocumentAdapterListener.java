/*
 * Callback contract for opening or selecting a Document, and for filtering with a string of items.
 */
package app.documentary;

import android.view.View;

import com.valtevel.woworker.beans.Document;

public interface DocumentAdapterListener {
    void onOpen(Document document);

    void onMenu(Document document, View view);

    void onShare(Document document);

    void onRename(Document document, String newName, String extension);

    void onDelete(Document document);

    void onDownload(Document document);
}
