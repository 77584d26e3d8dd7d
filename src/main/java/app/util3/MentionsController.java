package app.util3;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevel.woworker.beans.Mention;

import java.util.ArrayList;

/**
 * The mentions of a text. On a shown text, each mention (its location and length) becomes a
 * coloured span whose tap gives its index; on an edited text, the word typed after the trigger
 * character is passed on as a query, and the mentions picked for it are kept for sending.
 */
public class MentionsController {

    /** Told of a typed query (the word after the trigger) and of a tapped mention's index. */
    public interface MentionListener {
        void onMention(String text);

        void onMentionIndex(int index);
    }

    public static class MentionHelperFactory {
        public static MentionsController create(Activity activity, int color, MentionListener listener, char trigger) {
            return new MentionsController(color, listener, trigger);
        }
    }

    private final int color;
    private final MentionListener listener;
    private final char trigger;
    private ArrayList<Mention> mentions = new ArrayList<>();
    private TextView view;

    MentionsController(int color, MentionListener listener, char trigger) {
        this.color = color;
        this.listener = listener;
        this.trigger = trigger;
    }

    public void attachTo(TextView textView) {
        view = textView;
        if (textView instanceof EditText) {
            textView.addTextChangedListener(new QueryWatcher());
        } else {
            showMentions();
        }
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions = mentions != null ? mentions : new ArrayList<>();
        if (view != null && !(view instanceof EditText)) {
            showMentions();
        }
    }

    public void setSuggestions(ArrayList<Mention> mentions) {
        setMentions(mentions);
    }

    public void clear() {
        mentions = new ArrayList<>();
    }

    private void showMentions() {
        CharSequence text = view.getText();
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < mentions.size(); i++) {
            Mention mention = mentions.get(i);
            int start = mention.getLocation();
            int end = start + mention.getLength();
            if (start >= 0 && end <= spannable.length() && start < end) {
                spannable.setSpan(new TextLinkSpan(color, i, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Passes on the word between the trigger character and the cursor while it is typed. */
    private class QueryWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int cursor = view.getSelectionEnd() < 0 ? s.length() : view.getSelectionEnd();
            int begin = cursor - 1;
            while (begin >= 0 && s.charAt(begin) != trigger && !Character.isWhitespace(s.charAt(begin))) {
                begin--;
            }
            if (begin >= 0 && s.charAt(begin) == trigger && listener != null) {
                listener.onMention(s.subSequence(begin + 1, cursor).toString());
            }
        }
    }
}
