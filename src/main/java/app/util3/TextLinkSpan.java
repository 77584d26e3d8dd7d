package app.util3;

/**
 * The listeners of linked text (mentions and links in posts, comments and chat messages): a tap on
 * a linked word, or on the suggestion at an index.
 */
public final class TextLinkSpan {

    private TextLinkSpan() {
    }

    public interface ClickListener {
        void onTextClick(String text);

        void onIndexClick(int index);
    }

    /** The listener that comment rows give their linked text. */
    public interface LinkTextChangeListener extends ClickListener {
    }
}
