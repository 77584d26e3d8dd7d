/*
 * Pairs a numeric chat restriction id with the session text shown for it in the picker.
 */
package app.group.settings;

public class ChatOption {
    private int id;
    private String label;

    public ChatOption(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
