/*
 * Builds a clickable copy of a message. Addresses found by AppUtils.extractEmails become URL
 * spans, and then every URL span is swapped for a ClickableSpan over the same range with the same
 * flags. A click passes the span's URL to a WikiTextTranslator built from the cached credentials
 * and the login. Its callback either redirects inside the app through UniversalLink, for hosts
 * under the two sample domains, or starts an ACTION_VIEW intent. Credentials sit in static fields
 * shared by all instances, so storeCredentials changes what later formatters use.
 */
package app.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.preferences.AppPreferences;
import pdfdownload.WikiTextTranslator;

import java.util.ArrayList;
import java.util.Locale;

public class LinkTextFormatter {

    private final SpannableStringBuilder text;
    /**
     * Credentials are static, shared by every instance and reloaded while either is empty or the
     * user id changes.
     */
    private static String userMail;
    private static String credentialsUserId;
    private static String userPass;
    /**
     * Built once per formatter from the credentials current at construction; every click span made
     * here sends its URL through it.
     */
    private final WikiTextTranslator handler;
    private final Activity activity;

    public LinkTextFormatter(Activity activity, ResponseLogin login, CharSequence msg) {
        this.activity = activity;
        // Loads credentials for this login's user when missing or when they belong to another id.
        if (TextUtils.isEmpty(userMail) || TextUtils.isEmpty(userPass)
                || !TextUtils.equals(credentialsUserId, login.getId())) {
            storeCredentials(login.getId());
        }

        // Runs after the credential check so that the translator gets this user's mail and
        // password rather than another user's.
        handler = new WikiTextTranslator(activity, userMail, userPass, login);
        text = new SpannableStringBuilder(msg);

        // Turn matched addresses in the text into URL spans
        ArrayList<TextMatch> emails = AppUtils.extractEmails(text.toString());
        for (TextMatch email :
                emails) {
            text.setSpan(new URLSpan(email.getUrl()), email.getStart(), email.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Collected into an array before the loop so that replacing spans does not disturb the
        // iteration; the array holds both the email spans just added and any URL spans already
        // present in msg.
        URLSpan[] sp = text.getSpans(0, msg.length(), URLSpan.class);
        for (URLSpan urlSpanOld : sp) {
            replaceSpan(text, urlSpanOld);
        }
    }

    /**
     * Yields true only when the parsed host, lower-cased with the root locale, is one of the two
     * sample domains or a subdomain of one; tel and mailto links and URLs without a host count as
     * external.
     */
    private boolean isInternalUrl(URLSpan urlSpanOld) {
        String url = urlSpanOld.getURL();
        if (url == null || url.contains("tel:") || url.contains("mailto:")) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return isHostOf(host, "portal.sample.example") || isHostOf(host, "site.sample.example");
    }

    /**
     * The dot prefix blocks lookalike hosts: "mysite.sample.example" fails for
     * "site.sample.example", while "a.site.sample.example" passes.
     */
    private static boolean isHostOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private void replaceSpan(SpannableStringBuilder text, URLSpan urlSpanOld) {
        final URLSpan urlSpan = urlSpanOld;
        // Start, end and flags are read before any change so the new span gets the old span's
        // exact range and behaviour.
        final int start = text.getSpanStart(urlSpanOld);
        final int end = text.getSpanEnd(urlSpanOld);
        final int flags = text.getSpanFlags(urlSpanOld);
        ClickableSpan span;
        if (isInternalUrl(urlSpanOld)) {
            span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // The URL is read from the original span at click time; the translator calls
                    // back with the LinkData that is then opened.
                    handler.translate(data -> redirect(data), urlSpan.getURL());
                }

                private void redirect(LinkData data) {
                    UniversalLink link = new UniversalLink("", data.getUrl());
                    link.redirection(activity);
                }
            };

            text.setSpan(span, start, end, flags);
            text.removeSpan(urlSpanOld);
        } else {
            span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handler.translate(data -> openLink(data), urlSpan.getURL());
                }

                private void openLink(LinkData data) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.getUrl()));
                    activity.startActivity(intent);
                }
            };
        }
        text.setSpan(span, start, end, flags);
        text.removeSpan(urlSpanOld);
    }

    public static void storeCredentials(String userId) {
        userMail = AppPreferences.loadString("user_mail" + userId);
        userPass = AppPreferences.loadString("user_pass" + userId);
        credentialsUserId = userId;
    }

    public SpannableStringBuilder getText() {
        return text;
    }
}
