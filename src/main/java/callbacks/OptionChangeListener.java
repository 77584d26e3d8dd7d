package callbacks;

/**
 * Told when the text of a poll option changes.
 */
public interface OptionChangeListener {
    void onOptionChanged();
}
