/*
 * Opens a UserInfo value as a URL with ACTION_VIEW.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

public class WebIntentBuilder implements IntentBuilder {

    private Context context;

    public WebIntentBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo userInfo) {
        String url = userInfo.getValue();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // Activity.
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return web;
    }
}
