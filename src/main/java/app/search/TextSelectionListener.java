/*
 * A pair of callbacks reporting text being selected or removed.
 */
package app.search;

public interface TextSelectionListener {
    void onTextSelected(String text);
    void onTextRemoved(String text);
}
