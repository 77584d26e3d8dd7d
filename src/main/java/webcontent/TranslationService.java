package webcontent;

import android.content.Context;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import api.request.ProfileRequest2;
import app.links.LinkData;
import app.links.LinkListener;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import pdfdownload.WikiTextTranslator.PlaceholderText;

/**
 * Fills the {name} placeholders of a link with the user's values: the login's own (user_id,
 * session_id, and the stored user_mail and user_pass) at once, the rest from the user
 * information items of the user's profile, by key, once it is fetched.
 */
public class TranslationService implements ProfileRequest2.ProfileWithContextCallback {
    protected final Context context;
    protected final String email;
    protected final String password;
    protected final ResponseLogin session;

    private PlaceholderText pending;
    private LinkListener pendingListener;

    public TranslationService(Context context, String email, String password, ResponseLogin session) {
        this.context = context;
        this.email = email;
        this.password = password;
        this.session = session;
    }

    /**
     * The text to resolve; null without a login, as there is nothing to fill it with.
     */
    public String translate(String text) {
        return session != null ? text : null;
    }

    /**
     * Fills the placeholders the login answers; the others stay in the returned placeholder list.
     */
    public PlaceholderText resolvePlaceholders(PlaceholderText text) {
        ArrayList remaining = new ArrayList();
        String resolved = text.getText();
        for (Object placeholder : text.getPlaceholders()) {
            String value = loginValue(nameOf((String) placeholder));
            if (value != null) {
                text.putValue(nameOf((String) placeholder), value);
                resolved = resolved.replace((String) placeholder, value);
            } else {
                remaining.add(placeholder);
            }
        }
        text.setText(resolved);
        text.setPlaceholders(remaining);
        return text;
    }

    /**
     * Fetches the user's profile and hands the link to the listener once its user information
     * filled the remaining placeholders.
     */
    public void fetchPlaceholders(PlaceholderText text, LinkListener listener) {
        pending = text;
        pendingListener = listener;
        String request = RequestBuilder.buildUserIdRequest(session.getId(), session.getSessionId(),
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
        ProfileRequest2.fetchProfileWithContext(request, text, listener, this);
    }

    @Override
    public void onProfileWithContextLoaded(ResponseProfile response, PlaceholderText text, LinkListener listener) {
        String resolved = text.getText();
        for (Object placeholder : text.getPlaceholders()) {
            String value = profileValue(response, nameOf((String) placeholder));
            text.putValue(nameOf((String) placeholder), value);
            resolved = resolved.replace((String) placeholder, value);
        }
        text.setText(resolved);
        text.setPlaceholders(new ArrayList());
        listener.onLink(new LinkData(resolved));
    }

    /**
     * Without the profile the link goes out with the placeholders it could not fill.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (pendingListener != null) {
            pendingListener.onLink(new LinkData(pending.getText()));
        }
    }

    private static String nameOf(String placeholder) {
        return placeholder.substring(1, placeholder.length() - 1);
    }

    private String loginValue(String name) {
        switch (name) {
            case "user_id":
                return session.getId();
            case "session_id":
                return session.getSessionId();
            case "user_mail":
                return email;
            case "user_pass":
                return password;
            default:
                return null;
        }
    }

    private static String profileValue(ResponseProfile profile, String key) {
        if (profile != null && profile.getUserInfo() != null) {
            for (Object item : profile.getUserInfo()) {
                UserInfo userInfo = (UserInfo) item;
                if (key.equals(userInfo.getKey())) {
                    return userInfo.getValue() != null ? userInfo.getValue() : "";
                }
            }
        }
        return "";
    }
}
