/*
 * Receives document-open requests by file name and a notice that media loading has begun.
 */
package app.stories;

public interface DocumentListener {
    void openDocument(String document);

    void onMediaLoading();
}
