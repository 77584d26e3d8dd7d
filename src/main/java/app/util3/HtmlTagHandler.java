/*
 * Converts custom tags met during Html.fromHtml into spans: heading tags get a relative text size
 * plus a HeadingSpan, and list tags get bullet or number margins. Opening a list tag pushes a
 * TagAction onto tagStack and closing it pops; each item tag in between asks the top action to
 * leave a zero-length marker at the item's start, then on closing to swap that marker for a
 * MarginTextSpan over the item's text. SpanHelper holds the newline and marker steps that both
 * list actions share.
 */
package app.util3;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;

import app.spans.HeadingSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler {

    /**
     * The handler calls closeTag when an item opens and applyTag when it closes, so the marker
     * exists before the item text is appended.
     */
    private interface TagAction {
        void applyTag(Editable text, int indentLevel);
        void closeTag(Editable text);
    }

    private static final class BulletListTag implements TagAction {

        @Override
        public void applyTag(Editable text, int indentLevel) {
            SpanHelper.appendNewline(companion, text);

            // Expects the last EmptyContract that getSpans returns to be this item's marker;
            // without one nothing is drawn.
            EmptyContract bulletMarker = kotlin.collections.ArraysKt.lastOrNull(
                    text.getSpans(0, text.length(), EmptyContract.class)
            );
            if(bulletMarker != null) {
                String bullet = "\u2022";
                MarginTextSpan bulletSpan = new MarginTextSpan(
                        30, // عرض المسافة البادئة لكل مستوى
                        indentLevel,
                        bullet
                );
                SpanHelper.replaceMarkerSpan(companion, text, bulletMarker, bulletSpan);
            }
        }

        @Override
        public void closeTag(Editable text) {
            SpanHelper.appendNewline(companion, text);
            // إنشاء marker جديد لهذه النهاية.
            SpanHelper.attachMarker(companion, text, new EmptyContract());
        }
    }
    private static final class OrderedListTag implements TagAction {
        /**
         * Starts at 1 and advances after each item's marker is placed, so items read 1., 2., 3.;
         * every new list gets a fresh counter.
         */
        private int counter = 1;

        @Override
        public void applyTag(Editable text, int indentLevel) {
            SpanHelper.appendNewline(companion, text);
            OrderedListMarker marker = kotlin.collections.ArraysKt.lastOrNull(
                    text.getSpans(0, text.length(), OrderedListMarker.class)
            );

            if(marker != null) {
                String bullet = marker.getNumber() + ".";
                MarginTextSpan bulletSpan = new MarginTextSpan(
                        30,
                        indentLevel,
                        bullet
                );
                SpanHelper.replaceMarkerSpan(companion, text, marker, bulletSpan);
            }
        }

        @Override
        public void closeTag(Editable text) {
            SpanHelper.appendNewline(companion, text);
            SpanHelper.attachMarker(companion, text, new OrderedListMarker(counter));
            counter++;
        }
    }

    /**
     * Stateless; the static methods forward to the private ones on the helper passed in, which
     * callers supply as companion.
     */
    public static final class SpanHelper {
        private SpanHelper() {
        }

        private final void appendNewlineIfNeeded(Editable text) {
            // Only breaks the line when text is non-empty and not already ending in a newline, so
            // empty output stays empty and no blank lines pile up.
            if(text.length() > 0 && kotlin.text.StringsKt.last(text) != '\n') {
                text.append("\n");
            }
        }

        private final void replaceSpan(Spannable text, SpanMarker marker, Object newSpan) {
            // تحويل الـ marker إلى Span عادي.
            int start = text.getSpanStart(marker);
            text.removeSpan(marker);
            // The span covers everything appended since the marker; an item with no text gets no
            // span, but its marker is still removed.
            int end = text.length();

            if(start != end) {
                text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private final void setMarkerAtEnd(Spannable text, SpanMarker marker) {
            int end = text.length();
            // A zero-length SPAN_MARK_MARK span keeps its offset as text is appended after it, so
            // its start still shows where the item began.
            text.setSpan(marker, end, end, Spannable.SPAN_MARK_MARK);
        }

        public static final void appendNewline(SpanHelper $this, Editable text) {
            $this.appendNewlineIfNeeded(text);
        }

        public static final void replaceMarkerSpan(SpanHelper $this, Spannable text, SpanMarker marker, Object newSpan) {
            $this.replaceSpan(text, marker, newSpan);
        }

        public static final void attachMarker(SpanHelper $this, Spannable text, SpanMarker marker) {
            $this.setMarkerAtEnd(text, marker);
        }
    }

    public static final SpanHelper companion = new SpanHelper();
    /**
     * Open list blocks, innermost on top; size minus one is the indent level, 0 for a top-level
     * list and 1 for one nested in it.
     */
    private final Stack<TagAction> tagStack = new Stack<>();

    @Override
    public void handleTag(boolean isOpening, String tag, Editable output, XMLReader xmlReader) {
        switch(tag) {
            case "ra":
                // Item tags must sit inside an "rb" or "rc" block; peek on an empty stack throws
                // EmptyStackException.
                if(isOpening) {
                    tagStack.peek().closeTag(output);
                }else {
                    tagStack.peek().applyTag(output, tagStack.size() - 1);
                }
                break;
            case "h1span":
                applySizeSpan(isOpening, 1.88f, output);
                break;
            case "h2span":
                applySizeSpan(isOpening, 1.56f, output); // Scale for H2
                break;
            case "h3span":
                applySizeSpan(isOpening, 1.13f, output); // Scale for H3
                break;
            case "h4span":
                applySizeSpan(isOpening, 1f, output); // Scale for H4
                break;
            case "h5span":
                applySizeSpan(isOpening, 0.88f, output); // Scale for H5
                break;
            case "rb":{

                if(isOpening) {
                    BulletListTag bulletTag = new BulletListTag();
                    tagStack.push(bulletTag);
                }else {
                    tagStack.pop();
                }
                break;
            }
            case "rc":{
                if(isOpening) {
                    OrderedListTag orderedTag = new OrderedListTag();
                    tagStack.push(orderedTag);
                }
                else {
                    tagStack.pop();
                }
                break;
            }
            default:
                // تجاهل أي وسم غير معروف أو غير محدد.
                break;
        }
    }

    /**
     * Opening leaves zero-length size and heading marks at the end; closing removes the last of
     * each and lays fresh spans over the text between. Example: after "Intro" (length 5), an
     * h2span around "Title" closes at 10, giving 1.56x over offsets 5 to 10.
     */
    private final void applySizeSpan(boolean isOpening, float scale, Editable output) {
        int startIndex = output.length();

        if(isOpening) {
            // نفتح Span جديد يبدأ من هذه النقطة. ثم نعلم بنهايه التأثير بمؤشر وإنهاؤه لاحقا.
            RelativeSizeSpan relativeSpan = new RelativeSizeSpan(scale);
            output.setSpan(relativeSpan, startIndex, startIndex, Spannable.SPAN_MARK_MARK);
            output.setSpan(new HeadingSpan(), startIndex, startIndex, Spannable.SPAN_MARK_MARK);
        }else {
            // نغلق الوسم بأن نحدد النهاية ونطبق Span الحجم.
            Object[] spans = output.getSpans(0, output.length(), RelativeSizeSpan.class);

            // العنصر الأخير هو الذي يحمل علامة بداية هذا الوسم (Marker).
            RelativeSizeSpan sizeSpan = (RelativeSizeSpan) kotlin.collections.ArraysKt.lastOrNull(spans);
            int tagStart = output.getSpanStart(sizeSpan);
            output.removeSpan(sizeSpan);
            HeadingSpan headingMarker = kotlin.collections.ArraysKt.lastOrNull(
                    output.getSpans(0, output.length(), HeadingSpan.class)
            );
            output.removeSpan(headingMarker);
            int tagStop = startIndex;
            // Empty heading content gets no span, though both marks are still removed.
            if(tagStart != tagStop) {
                // تطبيق Span الحجم على نص الوسم.
                output.setSpan(new HeadingSpan(), tagStart, tagStop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new RelativeSizeSpan(scale), tagStart, tagStop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

}
