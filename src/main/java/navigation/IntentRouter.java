/*
 * Contract shared by every link router: build an Intent from a context and the parsed link data.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

public interface IntentRouter {

    Intent createIntent(Context context, DeepLinkData data);
}
