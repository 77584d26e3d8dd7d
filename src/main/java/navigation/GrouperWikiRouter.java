/*
 * Opens GrouperYWikiActivity for link type 26 with no extras, ignoring every DeepLinkData field.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;

public class GrouperWikiRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        return new Intent(context, GrouperYWikiActivity.class);
    }
}
