/*
 * Turns text into a LinkData for a listener, resolving placeholders written in curly braces.
 * translate trims the text, decodes encoded brackets and asks a LoginRequestCall built from
 * credentials and session for a translation. The result is delivered directly, delivered after
 * synchronous placeholder resolution, or handed to fetchPlaceholders when placeholders remain. The
 * short constructor reads the values saved under user_mail and user_pass plus the current user's
 * id; the long one takes them from the caller.
 */
package pdfdownload;

import android.content.Context;

import ui.externalcontent.LoginRequestCall;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.links.LinkData;
import app.links.LinkListener;

import app.preferences.AppPreferences;

import webcontent.TranslationService;

public class WikiTextTranslator {

    private String email;
    private String password;
    private final ResponseLogin session;
    private final Context context;

    public WikiTextTranslator(Context context, String email, String password, ResponseLogin session) {
        this.context = context;
        this.email = email;
        this.password = password;
        this.session = session;
    }

    public WikiTextTranslator(Context context) {
        this.context = context;
        this.session = ResponseLogin.getInstance(context);
        // Without a session both credentials stay null and are passed on as such.
        if (session != null) {
            this.email = AppPreferences.loadString("user_mail" + session.getId());
            this.password = AppPreferences.loadString("user_pass" + session.getId());
        }
    }

    public void translate(final LinkListener listener, String text) {
        text = text.trim();
        text = replaceEncodedBraces(text);

        final TranslationService callback = new LoginRequestCall(context, email, password, session);
        String translation = callback.translate(text);
        // A null translation still reaches the listener as an empty LinkData, so the listener is
        // not left without a call on this path.
        if (translation != null) {
            final ArrayList placeholders = extractPlaceholders(translation);
            if (placeholders.isEmpty()) {
                listener.onLink(new LinkData(translation));
            } else {
                PlaceholderText callbackGetTextProperty = callback.resolvePlaceholders(
                        new PlaceholderText(translation, placeholders)
                );

                // If resolution leaves no placeholders the resolved text is delivered at once;
                // otherwise the listener is handed to fetchPlaceholders.
                if (callbackGetTextProperty.getPlaceholders().isEmpty()) {
                    listener.onLink(new LinkData(callbackGetTextProperty.getText()));
                } else {
                    callback.fetchPlaceholders(callbackGetTextProperty, listener);
                }
            }
        } else {
            listener.onLink(new LinkData(""));
        }
    }

    /**
     * Decodes percent-encoded square and curly brackets, in lower- and uppercase hex, into curly
     * braces, so '%5Bname%5D' becomes '{name}' and counts as a placeholder.
     */
    private String replaceEncodedBraces(String text) {
        text = text.replaceAll("%5b", "{")
                .replaceAll("%5b".toUpperCase(), "{")
                .replaceAll("%5d", "}")
                .replaceAll("%5d".toUpperCase(), "}")
                .replaceAll("%7b", "{")
                .replaceAll("%7b".toUpperCase(), "{")
                .replaceAll("%7d", "}")
                .replaceAll("%7d".toUpperCase(), "}");
        return text;
    }

    /**
     * Pairs each '{' with the first '}' after it, e.g. 'a {x} b {y}' gives '{x}' and '{y}'. An
     * unclosed brace adds nothing; nesting overlaps, so '{a{b}' gives '{a{b}' and '{b}'.
     */
    private ArrayList extractPlaceholders(String text){
        ArrayList<String> placeholders = new ArrayList<>();
        int start = text.indexOf("{");
        while (start != -1) {
            int endIndex = text.indexOf("}", start);
            if (endIndex > 0) {
                endIndex++;
                placeholders.add(text.substring(start, endIndex));
            }
            // Searching resumes one past the current '{', not past the matched '}', which is why
            // nested braces overlap.
            start++;
            start = text.indexOf("{", start);
        }

        return placeholders;
    }

    /**
     * Serializable carrier of the text, the placeholders still open and the values found for them;
     * its raw collections hold strings as used here.
     */
    public static class PlaceholderText implements Serializable {
        private String text;
        private ArrayList placeholders;
        private Map values;

        public PlaceholderText(String text, ArrayList placeholders) {
            this.text = text;
            this.placeholders = placeholders;
            this.values = new HashMap<>();
        }

        public Map getValues() {
            return values;
        }

        public ArrayList getPlaceholders() {
            return placeholders;
        }

        public String getText() {
            return text;
        }

        public void setPlaceholders(ArrayList placeholders) {
            this.placeholders = placeholders;
        }

        public void putValue(String key, String value) {
            this.values.put(key, value);
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
