/*
 * Callback pair reporting a text action's success or error, each with a string.
 */
package app.chat;

public interface TextActionListener {
    void onSuccess(String userText);

    void onError(String text);
}
