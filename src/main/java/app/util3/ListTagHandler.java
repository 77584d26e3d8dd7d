/*
 * Renders lists as plain text: each opening li adds a newline, a tab and a bullet, and each
 * closing ul adds a newline; other tags change nothing.
 */
package app.util3;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul") && !opening) {
            output.append("\n"); // Close <ul> with a newline
        }
        if (tag.equals("li") && opening) {
            output.append("\n\t•");
        }
    }
}
