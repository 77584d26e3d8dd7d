/*
 * Cuts its text down to what fits within its line limit or measured height, then appends an
 * ellipsis. Every setText turns non-breaking spaces into spaces, trims the outer spaces and
 * records the result as originalText, unless ellipsize is writing the shortened copy. Each measure
 * restores the full original text and lays it out. If it exceeds the maxLines value or the
 * available height, ellipsize finds the last visible line and, when needed, steps back one
 * character at a time until the text plus the ellipsis fits.
 */
package com.valtevel.woworker.customviews;

import app.base.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;

public class TextViewEllipsable extends AppCompatTextView {
    private String fontName;
    /**
     * False only while ellipsize sets the shortened text, so originalText keeps the full text.
     */
    private boolean trackOriginal = true;
    private CharSequence originalText;
    /**
     * Mirrors the value given to setMaxLines; 0 means no line limit is checked.
     */
    private int ellipsizeLines;
    /**
     * Set in onMeasure; when true, every setText requests a new layout so the text is measured and
     * ellipsized again.
     */
    private boolean exactWidth;
    private int ellipsisPosition;
    private CharSequence ellipsisText;
    private TextAttributes textAttributes;
    private ArrayList<TextWatcher> textWatchers;

    public TextViewEllipsable(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.textViewEllipsableAttrs);

        ellipsisPosition = typedArray.getInt(0, 0);
        ellipsisText = typedArray.getText(1);

        if (ellipsisText == null) {
            // Defaults to three periods when the styled attribute is absent.
            ellipsisText = "...";
        }

        typedArray.recycle();
    }

    private static SpannableStringBuilder replaceNbsp(CharSequence original) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int segmentStart = 0;

        for (int i = 0; i < original.length(); ++i) {
            char c = original.charAt(i);
            if (c == '\u00A0') { // &nbsp;
                ssb.append(original.subSequence(segmentStart, i));
                ssb.append(' ');
                segmentStart = i + 1;
            }
        }
        ssb.append(original.subSequence(segmentStart, original.length()));

        return ssb;
    }

    private static SpannableStringBuilder trimSpaces(SpannableStringBuilder original) {
        int leadingSpaces = 0;

        // The counter advances only past matching spaces and not on the break, so it equals the
        // count of leading spaces; "  ab " gives 2 leading and 1 trailing, leaving "ab".
        for (int i = 0, j = original.length(); i < j; ++i, ++leadingSpaces) {
            char c = original.charAt(i);
            if (c != ' ') {
                break;
            }
        }

        int trailingSpaces = 0;

        for (int i = original.length() - 1; i >= 0; --i, ++trailingSpaces) {
            char c = original.charAt(i);
            if (c != ' ') {
                break;
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Guards the all-spaces case, where leadingSpaces equals the length.
        if (leadingSpaces < original.length()) {
            ssb.append(original.subSequence(leadingSpaces, original.length() - trailingSpaces));
        }

        return ssb;
    }

    private void ellipsize(Layout layout) {
        CharSequence originalText = this.originalText;
        int w = layout.getWidth();
        int line = Math.max(1, findVisibleLineCount(layout)) - 1;

        int width = (int) layout.getLineWidth(line);
        int end = layout.getLineEnd(line);

        // One pixel is added to cover the fraction lost when the float width is cast to int.
        int ellipsizeWidth = (int) Layout.getDesiredWidth(ellipsisText, getPaint()) + 1;

        trackOriginal = false;

        try {
            // If the ellipsis does not fit beside the last visible line, the text is shortened
            // further; otherwise it is cut at that line's end.
            if (width + ellipsizeWidth > w) {
                int offset = findEllipsisOffset(end, originalText, w, ellipsizeWidth);
                setText(originalText.subSequence(0, offset));
                append(ellipsisText);
            } else {
                setText(normalizeText(originalText.subSequence(0, end)));
                append(ellipsisText);
            }
        } finally {
            trackOriginal = true;
        }
    }

    private int findVisibleLineCount(Layout layout) {
        int parentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int count = layout.getLineCount();
        int l = 0;

        for (int i = l; i < count; i++) {
            // Returns the index of the first line whose bottom lies below the available height,
            // which equals the number of lines above it.
            if (parentHeight < layout.getLineBottom(i)) {
                return i;
            }
        }

        return layout.getLineCount();
    }

    private int findEllipsisOffset(int offset, CharSequence text, int layoutWidth, int ellipsizeWidth) {
        int o = offset;

        // Each pass lays out the shortened prefix at full width and checks its last line;
        // getOffsetBefore steps back one character without splitting a surrogate pair.
        while (o > 0) {
            CharSequence s = text.subSequence(0, o);

            Layout layout = new StaticLayout(
                    s, getPaint(),
                    layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                    1.0f, 0.0f,
                    false);

            if (layout.getLineWidth(layout.getLineCount() - 1) + ellipsizeWidth <= layoutWidth) {
                break;
            }

            o = TextUtils.getOffsetBefore(text, o);
        }

        // The offset never falls below the ellipsis length (or the text length, if shorter), so a
        // few characters stay even when nothing fits.
        if (o < ellipsisText.length()) {
            o = Math.min(ellipsisText.length(), text.length());
        }

        return o;
    }

    private void applyAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

            if (text != null && text.startsWith("#")) {
                // The resolved string is both displayed and stored as the text to restore on each
                // measure; otherwise the text inflated from the layout is kept.
                setText(originalText = AppSession.getSessionString(text.substring(1)));
            } else {
                originalText = getText();
            }

            String hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

            if (hint != null && hint.startsWith("#")) {
                setHint(AppSession.getSessionString(hint.substring(1)));
            }

            textAttributes = new TextAttributes(text, hint);
        }
    }

    private boolean exceedsMaxLines(Layout layout) {
        // A maxLines value of 0 or less disables this check, leaving only the height test.
        return layout.getLineCount() > ellipsizeLines && ellipsizeLines > 0;
    }

    private boolean exceedsHeight(Layout layout) {
        return layout.getHeight() > getMeasuredHeight() -
                getPaddingBottom() - getPaddingTop();
    }

    private int currentLineCount() {
        Layout layout = getLayout();
        return layout == null ? 0 : layout.getLineCount();
    }

    /**
     * Customize the ellipsis
     */
    public void setEllipsis(CharSequence ellipsis, int position) {
        ellipsisText = ellipsis;
        ellipsisPosition = position;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }

        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public String getFontName() {
        return fontName;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full text is restored first so every measure starts from the untruncated text, and a
        // larger size can show more of it again.
        setText(originalText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Compares the extracted mode of the spec with the EXACTLY mode constant.
        exactWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;

        try {
            Layout layout = getLayout();
            if (layout != null) {
                final int remainingLines = currentLineCount();
                // Ellipsizing needs at least ellipsizeLines lines plus overflow either in line
                // count or in height.
                if (remainingLines >= ellipsizeLines &&
                        (exceedsMaxLines(layout) ||
                        exceedsHeight(layout))) {
                    ellipsize(layout);
                }
            }
        } catch (Exception e) {
            // Failures while ellipsizing are logged under the class tag and do not propagate out
            // of measure.
            AppLogger.logException("TextViewEllipsable", "", e);
        }
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // A value is applied and recorded only when it differs from the current one.
        if (ellipsizeLines != maxLines) {
            super.setMaxLines(maxLines);
            ellipsizeLines = maxLines;
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A null argument becomes an empty string before normalization, so the stored originalText
        // is not null.
        text = normalizeText(text == null ? "" : text);
        if (trackOriginal) {
            originalText = text;
        }

        super.setText(text, type);

        // Only set once an exact-width measure has run, so it has no effect during inflation.
        if (exactWidth) {
            requestLayout();
        }
    }

    public CharSequence normalizeText(CharSequence text) {
        return trimSpaces(replaceNbsp(text));
    }
}
