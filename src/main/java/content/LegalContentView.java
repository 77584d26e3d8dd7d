/*
 * Builds its two children in code. The first is a bold 18 sp title, hidden until setLegal brings a
 * non-empty title, and the second is the body text. setContent shows a text with no title, and
 * setLegal shows a version's title and text.
 */
package content;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Legal;

/**
 * The body of a legal text inside the legal screen's scroll view: a plain terms text, or a
 * legal version with its title above its text. The texts are HTML, and their links open.
 */
public class LegalContentView extends LinearLayout {
    private final TextView titleView;
    private final TextView textView;

    public LegalContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // This is 16 dp in pixels for the current screen, for example 32 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(GONE);
        textView = new TextView(context);
        // Without a movement method, links parsed from the HTML would show but would not respond
        // to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        // Hides any title left behind by an earlier setLegal on the same view.
        titleView.setVisibility(GONE);
        // A null content shows an empty body. COMPACT mode separates block elements with single
        // line breaks.
        textView.setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
    }

    public void setLegal(Legal legal) {
        titleView.setText(legal.getTitle());
        titleView.setVisibility(TextUtils.isEmpty(legal.getTitle()) ? GONE : VISIBLE);
        String text = legal.getText();
        textView.setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
    }
}
