/*
 * Builds an Intent for MeetingRoomInvitationDialog with the link identifier in the "identifier"
 * extra. DeepLinkRouter uses it for link type 22.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;

public class InvitationRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, MeetingRoomInvitationDialog.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
