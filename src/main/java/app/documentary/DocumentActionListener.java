/*
 * Fragment that shows one documentary area. It inflates the VideoFabMenuBinding, builds a
 * DocumentaryAreaPresenter from its arguments, and then serves as that presenter's
 * DocumentaryAreaScreen. The presenter reports the gallery type, which picks the RecyclerView
 * layout here, and whether the add button may show. The fragment only renders what the presenter
 * reports: loading, errors, empty state and header. Pull-to-refresh and an OK result from
 * AddDocumentActivity both ask the presenter to fetch the area again. The binding and presenter
 * exist only after onCreateView, so every method that touches them assumes the view has been
 * created.
 */
package app.documentary;

import com.valtevel.woworker.beans.Document;

public interface DocumentActionListener {

    void onOpenDocument(Document doc);

    void onFilter(String itemsStr);

    void onSelectDocument(Document doc);
}
