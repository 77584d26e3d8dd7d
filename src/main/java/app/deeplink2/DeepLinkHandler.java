/*
 * Base for deep-link handlers; by default it accepts no link and builds no intent.
 */
package app.deeplink2;

import navigation.DeepLinkData;

import android.content.Context;
import android.content.Intent;

public abstract class DeepLinkHandler {

    public boolean canHandle(String link) {
        return false;
    }

    public Intent buildIntent(DeepLinkData data, Context ctx) {
        return null;
    }
}
