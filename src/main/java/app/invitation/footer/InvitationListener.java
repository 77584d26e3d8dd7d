/*
 * Host contract for InvitationAdapter: load-more requests, row clicks, and the Activity used for
 * images and resources.
 */
package app.invitation.footer;

import android.app.Activity;

import com.valtevel.woworker.beans.Coworker;

public interface InvitationListener {
    void onLoadMore();

    void onInvitationClick(Coworker coworker);

    Activity getContext();
}
