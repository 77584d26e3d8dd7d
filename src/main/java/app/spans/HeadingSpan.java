package app.spans;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * The style of an HTML heading's text: bold (HtmlTagHandler sizes it with a RelativeSizeSpan).
 */
public class HeadingSpan extends StyleSpan {
    public HeadingSpan() {
        super(Typeface.BOLD);
    }
}
