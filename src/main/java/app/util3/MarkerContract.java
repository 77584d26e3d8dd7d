package app.util3;

/**
 * A span that only marks a place in the text (HtmlTagHandler's list markers); it has no members.
 */
public interface MarkerContract {
}
