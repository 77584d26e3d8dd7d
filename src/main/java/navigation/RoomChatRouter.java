/*
 * Builds an Intent for RoomChatActivity with the link identifier under "identifier".
 * DeepLinkRouter uses it for link type 21.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

public class RoomChatRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, RoomChatActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
