/*
 * Leading-margin span that reserves indent pixels and draws a label, such as a bullet or number,
 * at indent times level pixels, e.g. 30 × 1 = 30.
 */
package app.util3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class MarginTextSpan implements LeadingMarginSpan {
    private final int indent;
    private final int level;
    private final String text;

    public MarginTextSpan(int indent, int level, String string) {
        super();
        this.indent = indent;
        this.level = level;
        this.text = string;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {

        // Only the line where the span begins draws the label; wrapped lines get a blank margin.
        if(((Spanned) text).getSpanStart(this) == start) {
            int offset = indent * level;

            c.drawText(this.text, offset, baseline, p);
        }
    }


    @Override
    public int getLeadingMargin(boolean first) {
        return indent;
    }
}
