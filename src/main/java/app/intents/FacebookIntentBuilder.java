/*
 * Turns a UserInfo value into an ACTION_VIEW intent for a Facebook page. createIntent first
 * normalises the value into the pageUrl and pageId fields. buildFacebookUrl then reads those
 * fields, so it must run after them, and picks a deep link or the web URL based on the installed
 * com.facebook.katana package.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

public class FacebookIntentBuilder implements IntentBuilder {

    private Context context;

    public String pageUrl = "";
    public String pageId = "";

    public FacebookIntentBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo userInfo) {
        if (userInfo.getValue().toLowerCase().contains("facebook")) {
            pageUrl = userInfo.getValue();
            pageId = userInfo.getValue().substring(userInfo.getValue().lastIndexOf("/") + 1);
        } else {
            pageUrl = "https://www.facebook.com/" + userInfo.getValue();
            pageId = userInfo.getValue();
        }

        if (!pageUrl.toLowerCase().startsWith("http")) {
            pageUrl = "https://" + pageUrl;
        }

        Intent facebook = new Intent(android.content.Intent.ACTION_VIEW);
        // The whole chosen URL, page id included, is lowercased before parsing.
        facebook.setData(Uri.parse(this.buildFacebookUrl(context).toLowerCase()));
        return facebook;
    }

    public String buildFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Version codes at or above 3002850 get the facewebmodal link that wraps the full page
            // URL. Lower ones get a page-id link.
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + pageUrl;
            } else {
                return "fb://page/" + pageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package isn't installed, the web URL opens instead.
            return pageUrl;
        }
    }
}
