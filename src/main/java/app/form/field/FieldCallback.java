/*
 * Callbacks for cancelling, confirming, opening a document by URL and reporting a changed index.
 */
package app.form.field;

public interface FieldCallback {

    void onCancel();

    void onConfirm();

    void openDocument(String url);

    void onIndexChanged(int index);
}
