/*
 * Opens a process action's URL itself instead of returning an Intent. When a login is stored, it
 * passes the URL through WikiTextTranslator, whose LinkData goes either to UniversalLink
 * redirection or to an external browser. createIntent always returns null.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.links.LinkData;

import pdfdownload.WikiTextTranslator;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;

import processaction2.ProcessActionItem;

public class UniversalLinkIntentFactory implements IntentFactory {

    private final Activity activity;
    /**
     * Reloaded on every createIntent call, so it reflects the login stored at that moment.
     */
    private ResponseLogin loginResponse;

    public UniversalLinkIntentFactory(Activity activity) {
        this.activity = activity;
    }

    private void loadLogin() {
        loginResponse = ResponseLogin.getInstance(activity);
    }

    /**
     * Matches these substrings anywhere in the URL, not only in the host; a null URL throws
     * NullPointerException.
     */
    private boolean isInternalUrl(String url) {
        return url.contains("portal.corp.example") || url.contains("site.corp.example");
    }

    private void openUniversalLink(LinkData data) {
        UniversalLink universalLink = new UniversalLink("", data.getUrl());
        universalLink.redirection(activity);
    }

    private void openInBrowser(LinkData data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(data.getUrl()));
        // Starts whichever app handles ACTION_VIEW for the URL. With no such app installed,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }

    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        loadLogin();

        // Without a stored login, nothing is opened and the call only returns null.
        if (loginResponse != null) {
            WikiTextTranslator wikiTextTranslator = new WikiTextTranslator(activity);

            if (isInternalUrl(item.getDetail().getUrl())) {
                wikiTextTranslator.translate(this::openUniversalLink, item.getDetail().getUrl());
            } else {
                wikiTextTranslator.translate(this::openInBrowser, item.getDetail().getUrl());
            }
        }

        return null;
    }

}
