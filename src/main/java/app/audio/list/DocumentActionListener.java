/*
 * Callbacks for clicks on audio attachments and documents, including opening, removing and showing
 * a menu.
 */
package app.audio.list;

import android.view.View;

import app.audio.AudioItem;

import com.valtevel.woworker.beans.Document;

public interface DocumentActionListener {
    void onAttachmentClick(AudioItem item, int position);

    void onDocumentClick(Document document, int index);

    void onDocumentMenu(Document document, View view);

    void onDocumentOpen(Document document);

    void onDocumentRemove(Document document);
}
