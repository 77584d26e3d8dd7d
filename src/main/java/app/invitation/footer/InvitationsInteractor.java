package app.invitation.footer;

import android.content.Context;

import app.event.InvitationLoader;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Loads an event date's invitations a page at a time (event_invitations) for the attached view;
 * results are dropped while no view is attached.
 */
public class InvitationsInteractor implements InvitationsPresenter, InvitationLoader.InvitationCallback {

    private final Context context;
    private InvitationsView view;
    private int page;
    private int registerPerPage;

    public InvitationsInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void setPagination(int page, int registerPerPage, int totalCount, int totalPages) {
        this.page = page;
        this.registerPerPage = registerPerPage;
    }

    @Override
    public void attachView(InvitationsView view) {
        this.view = view;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /** Asks for the page that setPagination last set. */
    public void loadInvitations(int eventId, int idEventDate) {
        ResponseLogin login = getUserData();
        if (login != null) {
            String url = RequestBuilder.buildEventPagedRequest(login.getSessionId(), eventId, idEventDate, page,
                    registerPerPage, "", ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            InvitationLoader.load(url, this);
        }
    }

    @Override
    public void onInvitation(ResponseEventInvitation response) {
        if (view != null) {
            view.onInvitationsLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }
}
