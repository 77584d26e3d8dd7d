package app.util3;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A mention in a text, drawn in the given colour; a tap tells the listener the mention's index.
 */
public class TextLinkSpan extends ClickableSpan {

    /** Told of a typed mention query (text) or a tapped mention (its index in the list). */
    public interface ClickListener {
        void onTextClick(String text);

        void onIndexClick(int index);
    }

    /** The same two calls, for the binders that listen to mention texts. */
    public interface LinkTextChangeListener extends ClickListener {
    }

    private final int color;
    private final int index;
    private final MentionsController.MentionListener listener;

    public TextLinkSpan(int color, int index, MentionsController.MentionListener listener) {
        this.color = color;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onMentionIndex(index);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
    }
}
